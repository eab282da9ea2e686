package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.PropertyView_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/** 
 * This class provides editable access to the property values of
 * <strong>PropertyView</strong> repository items.
 * @see atg.web.viewmapping.r2j.PropertyView
 * @generated
 *
 */
public abstract class _PropertyView_Impl
	implements PropertyView_PV, Serializable {
	
	//-----------------------------------------------------------------------
	// Objects of this class are never reported as removed.
	public boolean isRemoved()
		throws EJBException
	{
		return false;
	}

	
	/**
	 * This method return the repository item descriptor name
	 * for <strong>PropertyView</strong> objects. */
	public String _getItemDescriptorName() {
		return "propertyView";
	}
	
	/**
	 * This method retrieves the interface class
	 * for <strong>PropertyView</strong> objects. */
	public Class _getObjectInterfaceClass() {
		return PropertyView.class;
	}

	/**
	 * This method assigns all property values directly on the object.
	 * @param pInto the object to which the property values are assigned
	 */
	public void copyTo(PropertyView pInto) 
		throws EJBException {
		pInto.setApplicationName(getApplicationName());
		pInto.setAttributes(getAttributes());
		pInto.setComponentType(getComponentType());
		pInto.setContainerFamily(getContainerFamily());
		pInto.setDescription(getDescription());
		if (!getHasIsComponentPropertyView()) {
			pInto.setHasIsComponentPropertyView(false);
		} else {
			pInto.setIsComponentPropertyView(isIsComponentPropertyView());
		}
		if (!getHasIsDefault()) {
			pInto.setHasIsDefault(false);
		} else {
			pInto.setIsDefault(isIsDefault());
		}
		if (!getHasIsReadOnly()) {
			pInto.setHasIsReadOnly(false);
		} else {
			pInto.setIsReadOnly(isIsReadOnly());
		}
		pInto.setMode(getMode());
		pInto.setName(getName());
		pInto.setType(getType());
		pInto.setUri(getUri());
		pInto.setViewComponent(getViewComponent());
	}

} //_PropertyView_Impl
