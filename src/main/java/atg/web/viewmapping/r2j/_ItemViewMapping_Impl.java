package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.ItemViewMapping_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Shared base of the bean and repository-backed forms. Both report the same item descriptor name
 * and interface class from here.
 */
public abstract  class _ItemViewMapping_Impl
  implements ItemViewMapping_PV,
             Serializable

{

  // ===============================================
  // Generated methods from the Enterprise Beans
  // ===============================================
  /**
   * Determines if the instance has been removed.
   * @return always false in this base implementation.
   * @exception EJBException Thrown if an unexpected exception occurs.
   */
  public boolean isRemoved() throws EJBException
  {
    return false;
  }

  /**
   * Gets the item descriptor name of this bean.
   * @return Item descriptor name of this bean.
   */
  public String _getItemDescriptorName()
  {
    // Must match the item descriptor name used by the repository form.
    // _ItemViewMapping_ReposImpl.remove passes the same literal.
    return "itemViewMapping";
  }

  /**
   * Gets the interface class for this bean - used by routines
   * that need the class of an implementation.  This
   * class is available on both the reposImpl and beanImpl
   * objects.
   * @return the ItemViewMapping interface class.
   */
  public Class _getObjectInterfaceClass()
  {
    return ItemViewMapping.class;
  }

  /**
   * Copies the contents from this instance to another object.
   * It will call the setter method to change the fields.
   * The id is not copied.
   * @param pEnterpriseBean the instance to copy into
   */
  public void copyTo(ItemViewMapping pEnterpriseBean)
    throws EJBException
  {
    // Copy this bean's fields to another of the same type
    pEnterpriseBean.setAttributeValues(getAttributeValues());
    pEnterpriseBean.setDescription(getDescription());
    pEnterpriseBean.setDisplayName(getDisplayName());
    pEnterpriseBean.setName(getName());
    // Maps and the view are handed over exactly as the getters return them, not copied. With a
    // bean source, both instances therefore end up sharing the same map objects.
    pEnterpriseBean.setPropertyMappings(getPropertyMappings());
    pEnterpriseBean.setView(getView());
  }
}
