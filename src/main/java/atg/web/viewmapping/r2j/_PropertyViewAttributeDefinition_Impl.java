package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.PropertyViewAttributeDefinition_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Shared base for the bean and repository variants. The item descriptor name returned here must
 * match the name the homes use.
 */
public abstract class _PropertyViewAttributeDefinition_Impl
  implements PropertyViewAttributeDefinition_PV, Serializable
{
  public boolean isRemoved() throws EJBException {
    // Default for objects with no repository item. The repository variant overrides it to ask the
    // item.
    return false;
  }
  public String _getItemDescriptorName() {
    return "propertyViewAttributeDefinition";
  }
  public Class _getObjectInterfaceClass() {
    return PropertyViewAttributeDefinition.class;
  }


  /**
   * A utility method to copy the properties of this PropertyViewAttributeDefinition
   * object to another PropertyViewAttributeDefinition object.  Note that only
   * the properties are copied; the id is not.
   * @param destination the object to copy the attributes to
   * @throws EJBException if any errors occured while copying the Object
   */
  public void copyTo(PropertyViewAttributeDefinition destination) throws EJBException
  {
    // Only defaultValue and description are copied, so the destination keeps its own id. A null
    // destination throws NullPointerException.
    destination.setDefaultValue(getDefaultValue ());
    destination.setDescription(getDescription ());
  }
}



// EOF
