/*
 * Holds behaviour common to PropertyViewMapping implementations such as
 * _PropertyViewMapping_BeanImpl: a fixed item descriptor name, the interface class, a removal flag
 * that is always false, and copyTo.
 */
package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.PropertyViewMapping_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _PropertyViewMapping_Impl implements PropertyViewMapping_PV, Serializable
{
  public boolean isRemoved() throws EJBException { return false; }

  public String _getItemDescriptorName() { return "propertyViewMapping"; }

  public Class _getObjectInterfaceClass() { return PropertyViewMapping.class; }

  /**
   * Copies the values from this PropertyViewMapping instance to another PropertyViewMapping object.
   */
  public void copyTo(PropertyViewMapping destination) throws EJBException {
    // Copies five properties through the destination's setters and leaves its id untouched; the
    // map and view values are passed exactly as the getters return them.
    destination.setAttributeValues(getAttributeValues());
    destination.setComponentAttributeValues(getComponentAttributeValues());
    destination.setComponentPropertyView(getComponentPropertyView());
    destination.setDescription(getDescription());
    destination.setPropertyView(getPropertyView());
  }

}
