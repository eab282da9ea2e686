package atg.web.viewmapping.r2j;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJRepositoryObject;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

/**
 * Wraps one repository item. Reads go to mItem. Writes go to mMutableItem, which stays null until
 * it is set either by the constructor or by prepareInstanceForWrite.
 */
public class _PropertyViewAttributeDefinition_ReposImpl extends _PropertyViewAttributeDefinition_Impl
  implements RepositoryItemWrapper, RJRepositoryObject
{
  private static final long serialVersionUID = 1L;
  RepositoryItem mItem;
  MutableRepositoryItem mMutableItem;
  boolean mNewlyCreated;

  public boolean isNewlyCreated() {
    return mNewlyCreated;
  }

  /**
   * The mutable item is taken directly only for a newly created item that is already a
   * MutableRepositoryItem. Otherwise it is obtained on the first write.
   */
  _PropertyViewAttributeDefinition_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated) {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem) {
      mMutableItem = (MutableRepositoryItem)mItem;
    }
  }
  
  /**
   * This constructor leaves mNewlyCreated false and mMutableItem null.
   */
  _PropertyViewAttributeDefinition_ReposImpl(RepositoryItem pItem) {
    mItem = pItem;
  }

  public String toString() {
    return super.toString() + "[item=" + mItem + "]"; 
  }

  public RepositoryItem _getRepositoryItem() {
    return mItem;
  }


  /**
   * Gets the value of the given property as an object. 
   * This method is useful in the case where the name of a property
   * is not known at compilation time.  Performance may not be as 
   * fast as accessing the property through an explicit method.
   * For example, if the name of the name of the property is 
   * known at compile time you may write the following:
   * int price = getPrice();
   * Otherwise the following might be used:
   * int price = getPropertyValue("price");
   * @param propertyName the name of the property
   * @return the value of the property
   */

  public Object getPropertyValue(String propertyName) 
  {
    return RJSupport.getPropertyValue(mItem, propertyName);
  }

  /**
   * Sets the value of the given property as an object.
   * This method is useful in the case where the name of a property
   * is not known at compilation time.  Performance may not be as 
   * fast as accessing the property through an explicit method.
   * For example, if the name of the name of the property is 
   * known at compile time you may write the following:
   * setPrice(154);
   * Otherwise the following might be used:
   * setPropertyValue("price", new Integer(154));
   * @param propertyName the name of the property
   * @param value the value of the property
   * @throws EJBException if any errors occured while setting the property
   */

  public void setPropertyValue(String propertyName, Object value) 
    throws EJBException
  {
    // Unlike the typed setters, this passes null where they pass the class name.
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }


  public String getDefaultValue() throws EJBException 
  {
    return (String)
      RJSupport.getPropertyValue
      (mItem, "defaultValue");
  }


  public void setDefaultValue(String value) throws EJBException 
  {
    // Must run before the set so that mMutableItem is available. The same holds for the other
    // typed setters.
    prepareInstanceForWrite();
    RJSupport.setPropertyValue
      (mMutableItem,
       RJSupport.toObject(value),
       "defaultValue", 
       "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
  }


  public String getDescription() throws EJBException 
  {
    return (String)
      RJSupport.getPropertyValue
      (mItem, "description");
  }


  public void setDescription(String value) throws EJBException 
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue
      (mMutableItem,
       RJSupport.toObject(value),
       "description", 
       "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
  }


  public String getId() throws EJBException 
  {
    return (String)
      RJSupport.getPropertyValue
      (mItem, "id");
  }


  public void setId(String value) throws EJBException 
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue
      (mMutableItem,
       RJSupport.toObject(value),
       "id", 
       "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
  }


  public boolean isRemoved() throws EJBException {
    return RJSupport.isRemoved(mItem);
  }

  /**
   * This method is used to write any pending changes that were
   * made to the underlying repository item.
   * @throws EJBException Error occurred during write.
   *      This usually means there was an error talking to the repository
   */ 
  public void writeInstance() throws EJBException {
    // Runs first so that mMutableItem is set before the write.
    prepareInstanceForWrite();
    RJSupport.writeInstance
      (_PropertyViewAttributeDefinitionHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, 
        "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
    // Cleared only after a successful write, so later writes are not treated as creating the item.
    // If the write throws, the flag stays true.
    mNewlyCreated = false;
  }

  /**
   * This method is used to ensure that the mutable version of
   * the underlying repository item is available.  
   * @throws EJBException Error occurred during write.
   *      This usually means there was an error talking to the repository
   */ 
  public void prepareInstanceForWrite() throws EJBException {
    // The mutable item is fetched at most once and then reused for every later write.
    if (mMutableItem == null) {
      mMutableItem = RJSupport.prepareInstanceForWrite
        (_PropertyViewAttributeDefinitionHome_ReposImpl.sRepository, mItem, 
         mMutableItem, "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
    }
  }

  public boolean _isMutable() {
    // Becomes true once a mutable item has been obtained, either from the constructor or from a
    // write.
    return mMutableItem != null;
  }

  public EJBLocalHome getEJBLocalHome() {
    return ViewMappingHomes.reposImpl.mPropertyViewAttributeDefinitionHome;
  }

  public EJBLocalHome _getBeanHome() {
    return ViewMappingHomes.beanImpl.mPropertyViewAttributeDefinitionHome;
  }

  /**
   * Returns the primary key of the repository item.
   * @return the primary key.
   */
  public Object getPrimaryKey() {
    // The primary key is the repository id of the wrapped item.
    return mItem.getRepositoryId();
  }

  /**
   * Tests repository items for identity. 
   * @param obj the object to test against.
   * @return boolean if the item obj represents is the same item 
   *        associated with this bean.
   */
  public boolean isIdentical(EJBLocalObject obj) {
    if (obj instanceof _PropertyViewAttributeDefinition_ReposImpl) {
      // Identity is decided by RJSupport.isSameInstance, whereas equals below uses mItem.equals.
      // Only other instances of this class can match.
      return RJSupport.isSameInstance
        (mItem, ((_PropertyViewAttributeDefinition_ReposImpl)obj).mItem);
    }
    return false;
  }

  /**
   * Tests repository items for equality.
   * @param obj the object to test against.
   * @return boolean if the item obj represents equals the item 
   *        associated with this bean.
   */ 
  public boolean equals(Object obj) {
    if (obj instanceof _PropertyViewAttributeDefinition_ReposImpl) {
      // Equality and hashCode both delegate to mItem, which keeps them consistent for use as hash
      // keys.
      return mItem.equals(((_PropertyViewAttributeDefinition_ReposImpl)obj).mItem);
    }
    return false;
  }

  /** 
   * Gets the hashCode for this instance.
   * @return the hashCode for this instance.
   */
  public int hashCode() {
    return mItem.hashCode();
  }

  /**
   * Removes the repository item associated with this bean.
   * @exception EJBException an error occurred while removing the item
   */
  public void remove() throws EJBException {
    // Makes sure the mutable item exists, because removal operates on mMutableItem.
    prepareInstanceForWrite();
    RJSupport.removeInstance
      (_PropertyViewAttributeDefinitionHome_ReposImpl.sRepository, mMutableItem, "propertyViewAttributeDefinition", 
      "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
  }

}


// EOF
