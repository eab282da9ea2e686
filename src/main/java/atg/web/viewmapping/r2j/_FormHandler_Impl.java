/*
 * Shared base for both FormHandler forms, giving the formHandler descriptor name, the FormHandler
 * interface class and a default removed flag of false.
 */
package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.FormHandler_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _FormHandler_Impl
  implements FormHandler_PV, Serializable
{
  public boolean isRemoved()
    throws EJBException
  {
    return false;
  }

  public String _getItemDescriptorName()
  {
    return "formHandler";
  }

  public Class _getObjectInterfaceClass()
  {
    return FormHandler.class;
  }


  /**
   * Copies every property except id, and this code hands over the attributes map itself rather
   * than a copy.
   */
  public void copyTo(FormHandler destination)
    throws EJBException
  {
    destination.setAttributes(getAttributes());
    destination.setDescription(getDescription());
    destination.setName(getName());
    destination.setPath(getPath());
  }
}
