package atg.web.viewmapping.r2j;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJRepositoryObject;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

/**
 * A repository implementation of a Java type generated from the
 * ItemMapping repository item.
 */
public class _ItemMapping_ReposImpl 
  extends _ItemMapping_Impl
       implements RepositoryItemWrapper,
                  RJRepositoryObject {

  private static final long serialVersionUID = 1L;

  // The repository item wrapped by this object
  RepositoryItem  mItem;
  /**
   * Null until a write needs it or a mutable item was passed in as newly created; _isMutable
   * reports exactly this. Setters write here, getters keep reading mItem.
   */
  MutableRepositoryItem mMutableItem;
  boolean mNewlyCreated;

  /**
   * True only for an instance created with pNewlyCreated set, until the first writeInstance clears
   * it.
   */
  public boolean isNewlyCreated() {
    return mNewlyCreated;
  }
  
  // Constructs and initializes an instance.
  _ItemMapping_ReposImpl (RepositoryItem pItem, 
             boolean                    pNewlyCreated) {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    // Only a newly created item that is already mutable is used directly for writing; any other
    // item gets its mutable form lazily in prepareInstanceForWrite.
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem)
      mMutableItem = (MutableRepositoryItem) mItem;
  }
  
    /**
     * Leaves mNewlyCreated false and mMutableItem null, so the first write goes through
     * prepareInstanceForWrite.
     */
    _ItemMapping_ReposImpl (RepositoryItem pItem) {
    mItem = pItem;
  }
  
  public String toString() {
    return super.toString() + "[item=" + mItem + "]";
  }
  
  /**
   * Gets the underlying repository item.
   */
  public RepositoryItem _getRepositoryItem() {
    return mItem;
  }
  
  /**
   * Gets the property value for the specified property (could be a virtual
   * property).
   */
  public Object getPropertyValue(String propertyName) {
    return RJSupport.getPropertyValue(mItem, propertyName);
  }
  
  /**
   * Sets the property value for the specified property (could be a virtual
   * property).
   */
  public void setPropertyValue(String propertyName, Object value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }
  
  /**
   * Gets the value of the "attributes" property.
   */
  public Map getAttributes()
    throws EJBException
  {
    // Map values come back wrapped by the AttributeValue factory, not as raw repository items.
    return RJSupport.getRepositoryItemMapPropertyValue(mItem, "attributes", _AttributeValueHome_ReposImpl.sFactory, AttributeValue.class);
  }

  /**
   * Sets the value of the "attributes" property.
   */
  public void setAttributes(Map value)
    throws EJBException
  {
    // Each setter makes sure mMutableItem exists first, since the write below goes to it rather
    // than to mItem.
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemMapPropertyValue(mMutableItem, value, "attributes", "atg.web.viewmapping.r2j.ItemMapping", AttributeValue.class);
  }

  /**
   * Gets the value of the "description" property.
   */
  public String getDescription()
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "description");
  }

  /**
   * Sets the value of the "description" property.
   */
  public void setDescription(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "description", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Gets the value of the "formHandler" property.
   */
  public FormHandler getFormHandler()
    throws EJBException
  {
    // The referenced item is wrapped by the FormHandler factory before it is returned.
    return (FormHandler) RJSupport.getRepositoryItemPropertyValue(mItem, "formHandler", _FormHandlerHome_ReposImpl.sFactory);
  }

  /**
   * Sets the value of the "formHandler" property.
   */
  public void setFormHandler(FormHandler value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "formHandler", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Gets the value of the "id" property.
   */
  public String getId()
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "id");
  }

  /**
   * Sets the value of the "id" property.
   */
  public void setId(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "id", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Gets the value of the "isReadOnly" property.
   */
  public boolean isIsReadOnly()
    throws EJBException
  {
    // Yields a primitive, so an unset value and an explicit false can't be told apart here;
    // getHasIsReadOnly makes that distinction.
    return RJSupport.toBoolean("atg.web.viewmapping.r2j.ItemMapping", "isReadOnly",
            RJSupport.getPropertyValue(mItem, "isReadOnly"));
  }

  /**
   * Returns true if a value has been set for the "isReadOnly" property; false otherwise.
   */
  public boolean getHasIsReadOnly()
    throws EJBException
  {
    // A null stored value means the property has never been set or was cleared.
    return RJSupport.getPropertyValue(mItem, "isReadOnly") != null;
  }
  
  /**
   * Sets the value of the "isReadOnly" property.
   */
  public void setIsReadOnly(boolean value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "isReadOnly", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Sets whether or not the "isReadOnly" property has a value.
   */
  public void setHasIsReadOnly(boolean value)
    throws EJBException
  {
    // Only clearing has an effect; passing true stores nothing, and a value appears only through
    // setIsReadOnly.
    if (!value) {
      prepareInstanceForWrite();
      RJSupport.setPropertyValue(mMutableItem, null, "isReadOnly", "atg.web.viewmapping.r2j.ItemMapping");
    }

  }

  /**
   * Gets the value of the "itemName" property.
   */
  public String getItemName()
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "itemName");
  }

  /**
   * Sets the value of the "itemName" property.
   */
  public void setItemName(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "itemName", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Gets the value of the "itemPath" property.
   */
  public String getItemPath()
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "itemPath");
  }

  /**
   * Sets the value of the "itemPath" property.
   */
  public void setItemPath(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "itemPath", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Gets the value of the "mode" property.
   */
  public MapMode getMode()
    throws EJBException
  {
    return (MapMode) RJSupport.getRepositoryItemPropertyValue(mItem, "mode", _MapModeHome_ReposImpl.sFactory);
  }

  /**
   * Sets the value of the "mode" property.
   */
  public void setMode(MapMode value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "mode", "atg.web.viewmapping.r2j.ItemMapping");
  }

  /**
   * Gets the value of the "name" property.
   */
  public String getName()
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "name");
  }

  /**
   * Sets the value of the "name" property.
   */
  public void setName(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "name", "atg.web.viewmapping.r2j.ItemMapping");
  }


  /**
   * Gets the value of the "viewMappings" property.
   */
  public List getViewMappings()
    throws EJBException
  {
    // List elements are wrapped by the ItemViewMapping factory.
    return RJSupport.getRepositoryItemListPropertyValue(mItem, "viewMappings", _ItemViewMappingHome_ReposImpl.sFactory, ItemViewMapping.class);
  }

  /**
   * Sets the value of the "viewMappings" property.
   */
  public void setViewMappings(List value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemListPropertyValue(mMutableItem, value, "viewMappings", "atg.web.viewmapping.r2j.ItemMapping", ItemViewMapping.class);
  }


  /**
   * Gets whether the bean object has been removed.
   */
  public boolean isRemoved()
    throws EJBException
  {
    return RJSupport.isRemoved(mItem);
  }

  /**
   * Finalizes user's changes
   */
  public void writeInstance() 
    throws EJBException
  {
    prepareInstanceForWrite();
    // The newly-created flag is passed so a first write and a later update can be handled
    // differently.
    RJSupport.writeInstance(_ItemMappingHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, "atg.web.viewmapping.r2j.ItemMapping");
    // Cleared after the first write, so every later writeInstance passes false.
    mNewlyCreated = false;
  }
  
  /**
   * Prepares instance for write by forcing creation of mutable representation.
   */
  public void prepareInstanceForWrite() 
    throws EJBException
  {
    // The mutable item is fetched at most once. Later calls keep the existing one, and
    // mMutableItem is always null when passed here.
    if (mMutableItem == null) mMutableItem = RJSupport.prepareInstanceForWrite(_ItemMappingHome_ReposImpl.sRepository, mItem, mMutableItem, "atg.web.viewmapping.r2j.ItemMapping");
  }
  
  public boolean _isMutable() {
    return mMutableItem != null;
  }
  
  /**
   * Gets the home for this EJB.
   */
  public EJBLocalHome getEJBLocalHome() {
    return ViewMappingHomes.reposImpl.mItemMappingHome;
  }
  
  /**
   * Gets the bean EJB home for this EJB.
   */
  public EJBLocalHome _getBeanHome() {
    return ViewMappingHomes.beanImpl.mItemMappingHome;
  }
  
  /**
   * Gets the primary key for this EJB.  This is the repository Id
   * of the underlying repository item, which is a java.lang.String.
   */
  public Object getPrimaryKey() {
    // The repository id of the wrapped item, a String.
    return mItem.getRepositoryId();
  }
  
  /**
   * Tests whether the specified object wraps the same repository item
   * instance as this object.
   */
  public boolean isIdentical(EJBLocalObject obj) {
    // Any other EJBLocalObject, including wrappers of other types, is never identical.
    if (obj instanceof _ItemMapping_ReposImpl)
      return RJSupport.isSameInstance(mItem, ((_ItemMapping_ReposImpl) obj).mItem);
    else return false;
  }
  
  public boolean equals(Object obj) {
    // Compares wrapped items with equals, while isIdentical uses RJSupport.isSameInstance.
    // hashCode must stay consistent with this.
    if (obj instanceof _ItemMapping_ReposImpl)
      return mItem.equals(((_ItemMapping_ReposImpl) obj).mItem);
    else return false;
  }
  
  public int hashCode() {
    return mItem.hashCode();
  }
  
  public void remove()
    throws EJBException
  {
    prepareInstanceForWrite();
    // Runs on the mutable item; "itemMapping" is the item descriptor name used for the removal.
    RJSupport.removeInstance(_ItemMappingHome_ReposImpl.sRepository, mMutableItem, "itemMapping", "atg.web.viewmapping.r2j.ItemMapping");
  }
}
