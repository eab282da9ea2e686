package atg.web.viewmapping.r2j;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJRepositoryObject;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

/**
 *
 * This is a repository-backed implementation of ItemViewMapping.
 *
 */

public class _ItemViewMapping_ReposImpl
  extends _ItemViewMapping_Impl
  implements RepositoryItemWrapper,
             RJRepositoryObject
{
  private static final long serialVersionUID = 1L;
  RepositoryItem   mItem;
  MutableRepositoryItem    mMutableItem;
  /**
   * Passed to RJSupport.writeInstance and cleared only after that call returns. Only the first
   * successful write treats the item as new; if the write throws, the flag stays set.
   */
  boolean  mNewlyCreated; // this instance is a newly Created RepositoryItem.

  public boolean isNewlyCreated()
  {
    return mNewlyCreated;
  }

  /**
   * Constructor for use by the home.
   *
   * @param pItem the backing repository item
   * @param pNewlyCreated whether the item was newly created
   */
  _ItemViewMapping_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated)
  {
    // The item is used as the write target directly only when it is both newly created and
    // mutable. In every other case mMutableItem stays null until prepareInstanceForWrite runs.
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;

    // A newly created mutable item can be written to directly.
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem)
      mMutableItem = (MutableRepositoryItem) mItem;
  }

  /**
   * Constructor for use by the home.
   *
   * @param pItem the backing repository item
   */
  _ItemViewMapping_ReposImpl(RepositoryItem pItem )
  {
    // Leaves mMutableItem null and mNewlyCreated false, so _isMutable returns false until the
    // first setter or write.
    mItem = pItem;
  }

  public String toString()
  {
    return super.toString() +
      "[item=" + mItem + "]";
  }

  public RepositoryItem _getRepositoryItem()
  {
    return mItem;
  }

  /**
   * Retrieve the value of the property on the backing ReposItem.
   *
   * @param name the property to retrieve.
   */
  public Object getPropertyValue(String name)
  {
    // Reads always go through mItem, even after a mutable item has been obtained for writing.
    return RJSupport.getPropertyValue(mItem, name);
  }

  /**
   * Sets the given property to the given value.
   *
   * @param name the property to set
   * @param value the value to assign to property
   */
  public void setPropertyValue(String name, Object value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, value, name, null);
  }

  // =========================================
  //   RJEnterpriseBean Interface
  // =========================================

  /**
   * Gets the value of attributeValues property.
   */
  public Map getAttributeValues()
    throws EJBException
  {
  // Map values are wrapped through the AttributeValue repository factory. The element class must
  // match the ComponentType declared for attributeValues in the bean info.
  return RJSupport.
      getRepositoryItemMapPropertyValue(mItem,
                                        "attributeValues",
                                        atg.web.viewmapping.r2j._AttributeValueHome_ReposImpl.sFactory,
                                        atg.web.viewmapping.r2j.AttributeValue.class);
  }
  /**
   * Sets the value of the property attributeValues.
   * @param pAttributeValues the value to set attributeValues
   * @throws EJBException If the value cannot be set
   */
  public void setAttributeValues(Map pAttributeValues)
      throws EJBException
  {
    // Runs first because mMutableItem is null for items that were not newly created, and the write
    // below needs it.
    prepareInstanceForWrite();

    RJSupport.setRepositoryItemMapPropertyValue(mMutableItem,
                                            pAttributeValues,
                                            "attributeValues",
                                            "atg.web.viewmapping.r2j.ItemViewMapping",
                                            atg.web.viewmapping.r2j.AttributeValue.class);
  }

  /**
   * Gets the value of description property.
   */
  public String getDescription()
    throws EJBException
  {
  return
     (String)
      RJSupport.getPropertyValue(mItem, "description");
  }
  /**
   * Sets the value of the property description.
   * @param pDescription the value to set description
   * @throws EJBException If the value cannot be set
   * @beandoc
   *   attribute: methodOf atg.web.viewmapping.r2j.ItemViewMapping
   */
  public void setDescription(String pDescription)
      throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(mMutableItem,
                              RJSupport.toObject(pDescription),
                              "description",
                              "atg.web.viewmapping.r2j.ItemViewMapping");
  }

  /**
   * Gets the value of displayName property.
   */
  public String getDisplayName()
    throws EJBException
  {
  return
     (String)
      RJSupport.getPropertyValue(mItem, "displayName");
  }
  /**
   * Sets the value of the property displayName.
   * @param pDisplayName the value to set displayName
   * @throws EJBException If the value cannot be set
   * @beandoc
   *   attribute: methodOf atg.web.viewmapping.r2j.ItemViewMapping
   */
  public void setDisplayName(String pDisplayName)
      throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(mMutableItem,
                              RJSupport.toObject(pDisplayName),
                              "displayName",
                              "atg.web.viewmapping.r2j.ItemViewMapping");
  }

  /**
   * Gets the value of id property.
   */
  public String getId()
    throws EJBException
  {
  return
     (String)
      RJSupport.getPropertyValue(mItem, "id");
  }
  /**
   * Sets the value of the property id.
   * @param pId the value to set id
   * @throws EJBException If the value cannot be set
   * @beandoc
   *   attribute: primaryKey
   *   attribute: methodOf atg.web.viewmapping.r2j.ItemViewMapping
   *   primaryKey
   */
  public void setId(String pId)
      throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(mMutableItem,
                              RJSupport.toObject(pId),
                              "id",
                              "atg.web.viewmapping.r2j.ItemViewMapping");
  }

  /**
   * Gets the value of name property.
   */
  public String getName()
    throws EJBException
  {
  return
     (String)
      RJSupport.getPropertyValue(mItem, "name");
  }
  /**
   * Sets the value of the property name.
   * @param pName the value to set name
   * @throws EJBException If the value cannot be set
   * @beandoc
   *   attribute: methodOf atg.web.viewmapping.r2j.ItemViewMapping
   */
  public void setName(String pName)
      throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(mMutableItem,
                              RJSupport.toObject(pName),
                              "name",
                              "atg.web.viewmapping.r2j.ItemViewMapping");
  }

  /**
   * Gets the value of propertyMappings property.
   */
  public Map getPropertyMappings()
    throws EJBException
  {
  return RJSupport.
      getRepositoryItemMapPropertyValue(mItem,
                                        "propertyMappings",
                                        atg.web.viewmapping.r2j._PropertyViewMappingHome_ReposImpl.sFactory,
                                        atg.web.viewmapping.r2j.PropertyViewMapping.class);
  }
  /**
   * Sets the value of the property propertyMappings.
   * @param pPropertyMappings the value to set propertyMappings
   * @throws EJBException If the value cannot be set
   */
  public void setPropertyMappings(Map pPropertyMappings)
      throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setRepositoryItemMapPropertyValue(mMutableItem,
                                            pPropertyMappings,
                                            "propertyMappings",
                                            "atg.web.viewmapping.r2j.ItemViewMapping",
                                            atg.web.viewmapping.r2j.PropertyViewMapping.class);
  }

  /**
   * Gets the value of view property.
   */
  public ItemView getView()
    throws EJBException
  {
  // The referenced item is wrapped through the ItemView repository factory rather than returned
  // raw.
  return
     (ItemView)
      RJSupport.getRepositoryItemPropertyValue(mItem, "view", atg.web.viewmapping.r2j._ItemViewHome_ReposImpl.sFactory);
  }
  /**
   * Sets the value of the property view.
   * @param pView the value to set view
   * @throws EJBException If the value cannot be set
   * @beandoc
   *   attribute: methodOf atg.web.viewmapping.r2j.ItemViewMapping
   */
  public void setView(ItemView pView)
      throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setRepositoryItemPropertyValue(mMutableItem,
                              pView,
                              "view",
                              "atg.web.viewmapping.r2j.ItemViewMapping");
  }

  /**
   * Determines if the backing repository item has been removed.
   * @return true if the backing repository item is removed.
   * @exception EJBException Thrown if an unexpected exception occurs.
   */
  public boolean isRemoved() throws EJBException
  {
    return RJSupport.isRemoved(mItem);
  }

  // =========================================
  //   RJRepositoryObject Implementation
  // =========================================

  /**
   * Writes the state of this instance back into the repository.
   */
  public void writeInstance() throws EJBException
  {
    // Makes sure a mutable item exists before it is handed to the repository, since a loaded item
    // may never have had a setter called.
    prepareInstanceForWrite();

    RJSupport.writeInstance(_ItemViewMappingHome_ReposImpl.sRepository,
                            mMutableItem,
                            mNewlyCreated,
                            "atg.web.viewmapping.r2j.ItemViewMapping");
    mNewlyCreated = false;
  }

  /**
   * Obtains a mutable item for writing if there is none yet.
   */
  public void prepareInstanceForWrite() throws EJBException
  {
    // Only the first call obtains a mutable item; later calls keep it. Every setter then writes to
    // the same mutable item until writeInstance.
    if (mMutableItem == null)
      mMutableItem = RJSupport.prepareInstanceForWrite(_ItemViewMappingHome_ReposImpl.sRepository,
                                                     mItem,
                                                     mMutableItem,
                                                     "atg.web.viewmapping.r2j.ItemViewMapping");
  }

  /**
   * Indicates whether this implementation can be modified.
   */
  public boolean _isMutable()
  {
    // False for a loaded item until a setter, writeInstance or remove has prepared it for writing.
    return mMutableItem != null;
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
    return ViewMappingHomes.reposImpl.mItemViewMappingHome;
  }

  /**
   * Returns the bean home interface for this object.
   */
  public EJBLocalHome _getBeanHome()
  {
    return ViewMappingHomes.beanImpl.mItemViewMappingHome;
  }

  /**
   * Returns the repository id of the backing item.
   *
   */
  public Object getPrimaryKey()
  {
      // Unlike the bean form, the primary key is the backing item's repository id.
      return mItem.getRepositoryId();
  }

  /**
   * Returns true if two EJBObjects represent the same underlying
   * data instance.
   */
  public boolean isIdentical(EJBLocalObject obj)
  {
    // Only another repository-backed mapping can be identical. A bean holding the same id always
    // returns false here.
    if (obj instanceof _ItemViewMapping_ReposImpl)
    {
    return RJSupport.isSameInstance(mItem, ((_ItemViewMapping_ReposImpl)obj).mItem);
    }

    return false;
  }

  /**
   * Returns true if both objects wrap equal repository items.
   */
  public boolean equals(Object obj)
  {
    // equals and hashCode both delegate to mItem, so two wrappers of equal items collide as hash
    // keys, as required.
    if (obj instanceof _ItemViewMapping_ReposImpl)
    {
      return mItem.equals(((_ItemViewMapping_ReposImpl)obj).mItem);
    }

    return false;
  }

  /**
   * Returns the hash code of the backing repository item.
   */
  public int hashCode()
  {
    return mItem.hashCode();
  }

  /**
   * Removes the instance from the repository.
   */
  public void remove() throws EJBException
  {
    // Removal needs the mutable item. The descriptor name passed here must match
    // _getItemDescriptorName.
    prepareInstanceForWrite();

    RJSupport.removeInstance(_ItemViewMappingHome_ReposImpl.sRepository,
                                      mMutableItem,
                                      "itemViewMapping",
                                      "atg.web.viewmapping.r2j.ItemViewMapping");
  }
}
