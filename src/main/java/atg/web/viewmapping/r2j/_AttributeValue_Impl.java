/*
 * Shared base for both AttributeValue forms, supplying the attributeValue descriptor name, the
 * AttributeValue interface class and a removed flag that defaults to false.
 */
package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.AttributeValue_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _AttributeValue_Impl
  implements AttributeValue_PV, Serializable
{
  public boolean isRemoved()
    throws EJBException
  {
    return false;
  }

  public String _getItemDescriptorName()
  {
    return "attributeValue";
  }

  public Class _getObjectInterfaceClass()
  {
    return AttributeValue.class;
  }


  /**
   * Copies only value, so the destination keeps its own id.
   */
  public void copyTo(AttributeValue destination)
    throws EJBException
  {
    destination.setValue(getValue());
  }
}
