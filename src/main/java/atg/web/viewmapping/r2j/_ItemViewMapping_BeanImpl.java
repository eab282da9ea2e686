package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 *
 * This is a light-weight implementation of ItemViewMapping.
 *
 */

public class _ItemViewMapping_BeanImpl
  extends _ItemViewMapping_Impl
  implements RJBeanObject
{
  /**
   * Kept fixed so serialized instances stay readable after recompiling. Change it only when the
   * field layout changes incompatibly.
   */
  private static final long serialVersionUID = 1L;
  Map          mAttributeValues;
  String       mDescription;
  String       mDisplayName;
  String       mId;
  String       mName;
  Map          mPropertyMappings;
  ItemView     mView;


  /**
   * Both map properties start as empty HashMaps, so their getters return non-null on a fresh bean.
   * The setters can still replace them with null, which the getters then return unchanged.
   */
  public _ItemViewMapping_BeanImpl ()
  {
    mAttributeValues = new HashMap();
    mPropertyMappings = new HashMap();
  }

  /**
   * Gets the value of attributeValues property.
   *
   * @beandoc
   *   defaultValueClass: java.util.HashMap
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   */
  public Map getAttributeValues()
  {
    // Returns the held map itself, not a copy, so changes made by the caller change this bean.
    return mAttributeValues;
  }

  public void setAttributeValues(Map pAttributeValues)
  {
    // Keeps a reference to the caller's map, so later changes to that map show through this bean.
    mAttributeValues = pAttributeValues;
  }

  /**
   * Gets the value of description property.
   *
   * @beandoc
   *   methodOf: atg.web.viewmapping.r2j.ItemViewMapping
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   */
  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String pDescription)
  {
    mDescription = pDescription;
  }

  /**
   * Gets the value of displayName property.
   *
   * @beandoc
   *   methodOf: atg.web.viewmapping.r2j.ItemViewMapping
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   */
  public String getDisplayName()
  {
    return mDisplayName;
  }

  public void setDisplayName(String pDisplayName)
  {
    mDisplayName = pDisplayName;
  }

  /**
   * Gets the value of id property.
   *
   * @beandoc
   *   methodOf: atg.web.viewmapping.r2j.ItemViewMapping
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   *   primaryKey
   */
  public String getId()
  {
    return mId;
  }

  public void setId(String pId)
  {
    mId = pId;
  }

  /**
   * Gets the value of name property.
   *
   * @beandoc
   *   methodOf: atg.web.viewmapping.r2j.ItemViewMapping
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   */
  public String getName()
  {
    return mName;
  }

  public void setName(String pName)
  {
    mName = pName;
  }

  /**
   * Gets the value of propertyMappings property.
   *
   * @beandoc
   *   defaultValueClass: java.util.HashMap
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   */
  public Map getPropertyMappings()
  {
    return mPropertyMappings;
  }

  public void setPropertyMappings(Map pPropertyMappings)
  {
    mPropertyMappings = pPropertyMappings;
  }

  /**
   * Gets the value of view property.
   *
   * @beandoc
   *   methodOf: atg.web.viewmapping.r2j.ItemViewMapping
   *   attribute: template.writable(true)
   *   attribute: template.required(false)
   *   attribute: template.hidden(false)
   *   attribute: template.expert(false)
   *   attribute: template.queryable(true)
   *   attribute: template.readable(true)
   */
  public ItemView getView()
  {
    return mView;
  }

  public void setView(ItemView pView)
  {
    mView = pView;
  }

  // =========================================
  //   RJBeanObject Implementation
  // =========================================

  /**
   * Does nothing for a bean instance.
   */
  public void writeInstance() throws EJBException
  {
  }

  /**
   * Does nothing for a bean instance.
   */
  public void prepareInstanceForWrite() throws EJBException
  {
  }

  /**
   * Indicates that this implementation can be modified.
   */
  public boolean _isMutable()
  {
    // Always true, because a bean instance has no backing item and its setters always write
    // straight to fields.
    return true;
  }

  // =========================================
  //   EJBObject Implementation
  // =========================================


  /**
   * Returns the local home interface of this object.
   *
   */
  public EJBLocalHome getEJBLocalHome()
  {
    return ViewMappingHomes.beanImpl.mItemViewMappingHome;
  }

  /**
   * Not Supported - EJBLocalObjects do not have a primary key
   *
   */
  public Object getPrimaryKey() throws EJBException
  {
    // A bean has no repository id. The id property lives in getId, and the result here comes
    // entirely from RJSupport.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  /**
   * Returns true if two EJBObjects represent the same underlying
   * data instance.
   */
  public boolean isIdentical(EJBLocalObject obj)
  {
    // Reference identity only: two beans with equal field values, including the same id, are not
    // identical.
    return (obj == this);
  }

  /**
   * Removes an instance, we cannot support this
   */
  public void remove() throws RemoveException
  {
  }

  // =========================================
  //   Other Interfaces
  // =========================================

  /**
   * Returns the repository-backed home interface for this object.
   */
  public EJBLocalHome _getRepositoryHome()
  {
    // Points to the repository-backed home for the same type. copyTo can carry this bean's fields
    // into an instance created there, except the id.
    return ViewMappingHomes.reposImpl.mItemViewMappingHome;
  }

}
