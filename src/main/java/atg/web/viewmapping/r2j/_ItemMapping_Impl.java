/*
 * Base for item-mapping implementations. It fixes the descriptor name and interface class, and
 * reports the item as never removed. copyTo pushes every property into another ItemMapping through
 * that object's setters.
 */
package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.ItemMapping_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _ItemMapping_Impl implements ItemMapping_PV, Serializable {

  public boolean isRemoved()
    throws EJBException
  {
      return false;
  }
  
  public String _getItemDescriptorName()
  {
      return "itemMapping";
  }

    /**
     * Gets the interface class for the object whose state this class represents.
     */
    public Class _getObjectInterfaceClass()
    {
        return ItemMapping.class;
    }    
 
  public void copyTo(ItemMapping pDest)
    throws EJBException
  {
    // The same Map and List references are handed over, so whether source and destination then
    // share them depends on the destination's setters.
    pDest.setAttributes(getAttributes());
    pDest.setDescription(getDescription());
    pDest.setFormHandler(getFormHandler());
    // An unset source clears the destination's flag, which in the bean also resets the value.
    // Otherwise setIsReadOnly both copies the value and marks it set.
    if (getHasIsReadOnly() == false)
      pDest.setHasIsReadOnly(false);
    else
        pDest.setIsReadOnly(isIsReadOnly());
    pDest.setItemName(getItemName());
    pDest.setItemPath(getItemPath());
    pDest.setMode(getMode());
    pDest.setName(getName());
    pDest.setViewMappings(getViewMappings());
  }
  
}
