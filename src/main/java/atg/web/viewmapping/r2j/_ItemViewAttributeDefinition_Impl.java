package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.ItemViewAttributeDefinition_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Base implementation of a Java type generated from the
 * ItemViewAttributeDefinition repository item.
 */
public abstract class _ItemViewAttributeDefinition_Impl
 implements ItemViewAttributeDefinition_PV, Serializable {
  
      
  /**
   * Returns false unless a subclass overrides it; a bean has no backing item that could be
   * removed.
   */
  public boolean isRemoved() throws EJBException {
    return false;
  } 
  
  /**
   * Must match the descriptor name the homes pass to RJSupport, "itemViewAttributeDefinition".
   */
  public String _getItemDescriptorName() {
    return "itemViewAttributeDefinition";
  }
  
  public Class _getObjectInterfaceClass() {
    return ItemViewAttributeDefinition.class;
  }

  
  /**
   * Copies the defaultValue and description properties of this entity
   * to another instance.
   */
  public void copyTo(ItemViewAttributeDefinition destination)
    throws EJBException
  {
    // Copying property: defaultValue
    destination.setDefaultValue(getDefaultValue());
    // Copying property: description
    destination.setDescription(getDescription());
  }

}
