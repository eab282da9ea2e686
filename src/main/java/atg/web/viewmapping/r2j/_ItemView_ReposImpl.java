package atg.web.viewmapping.r2j;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

//--------------------------------------------------------------------------------
/**
 * Server-side implementation of ItemView, backed by a repository item.
 * @beaninfo
 */
public class _ItemView_ReposImpl
  extends atg.web.viewmapping.r2j._ItemView_Impl
  implements atg.repository.tojava.runtime.RepositoryItemWrapper,
             atg.repository.tojava.runtime.RJRepositoryObject
{
  /**
   * Instances are serializable through _ItemView_Impl; changing this value makes previously
   * serialized instances unreadable.
   */
  private static final long serialVersionUID = 1;

  /**
   * This is the wrapped item. Every getter reads from it, and equals, hashCode and getPrimaryKey
   * dereference it, so it must not be null.
   */
  RepositoryItem mItem;
  /**
   * Stays null until a mutable version is obtained. All writes go through this field, and
   * _isMutable reports whether it is set.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * Passed to RJSupport.writeInstance and cleared once the first write returns normally.
   */
  boolean mNewlyCreated;

  public boolean isNewlyCreated()
  { return mNewlyCreated; }

  _ItemView_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated)
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    // A newly created mutable item is written to directly. Otherwise mMutableItem stays null, and
    // the first setter obtains it through prepareInstanceForWrite.
    if (mNewlyCreated && (mItem instanceof MutableRepositoryItem))
      mMutableItem = (MutableRepositoryItem) mItem;
  }

  /**
   * Wraps an existing item, so mNewlyCreated stays false. The object is read-only until the first
   * setter, writeInstance or remove.
   */
  _ItemView_ReposImpl(RepositoryItem pItem)
  { mItem = pItem; }

  @Override
  public String toString()
  { return super.toString() + "[item=" + mItem + "]"; }

  public RepositoryItem _getRepositoryItem()
  { return mItem; }
  public Object getPropertyValue(String pPropertyName)
    { return atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, pPropertyName); }
  /**
   * Like the typed setters, this obtains the mutable item first if needed.
   */
  public void setPropertyValue(String pPropertyName, Object pValue)
    throws EJBException
      { prepareInstanceForWrite(); atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, pValue, pPropertyName, null/*classname*/); }

  /**
   * @g3 <applicationName>
   */
  @Override
  public String getApplicationName()
         throws EJBException
  { return (String) atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, "applicationName"); }

  /**
   * @g3 -propertyName(applicationName)
   */
  @Override
  public void setApplicationName(String pApplicationName)
         throws EJBException
  {
    // This must run before the write below, because mMutableItem is null for an item wrapped
    // read-only. Every other setter follows the same order.
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, atg.repository.tojava.runtime.RJSupport.toObject(pApplicationName), 
                                "applicationName", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * @g3 <attributes>
   */
  @Override
  public java.util.Map getAttributes()
         throws EJBException
  { return atg.repository.tojava.runtime.RJSupport.getRepositoryItemMapPropertyValue(mItem, "attributes", 
             _ItemViewAttributeDefinitionHome_ReposImpl.sFactory, ItemViewAttributeDefinition.class); }

  /**
   * @g3 -propertyName(attributes)
   */
  @Override
  public void setAttributes(java.util.Map pAttributes)
         throws EJBException
  {
    prepareInstanceForWrite();
    // The map's values are written as ItemViewAttributeDefinition items. The getter rebuilds them
    // through that type's factory.
    atg.repository.tojava.runtime.RJSupport.setRepositoryItemMapPropertyValue(mMutableItem, pAttributes, "attributes", 
                               "atg.web.viewmapping.r2j.ItemView", ItemViewAttributeDefinition.class);
  }

  /**
   * @g3 <description>
   */
  @Override
  public String getDescription()
         throws EJBException
  { return (String) atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, "description"); }

  /**
   * @g3 -propertyName(description)
   */
  @Override
  public void setDescription(String pDescription)
         throws EJBException
  {
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, atg.repository.tojava.runtime.RJSupport.toObject(pDescription), 
                                "description", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * @g3 <id>
   */
  @Override
  public String getId()
         throws EJBException
  { return (String) atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, "id"); }

  /**
   * @g3 -propertyName(id)
   */
  @Override
  public void setId(String pId)
         throws EJBException
  {
    // The id is writable here, although copyTo never copies it.
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, atg.repository.tojava.runtime.RJSupport.toObject(pId), 
                                "id", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * @g3 <mode>
   */
  @Override
  public MapMode getMode()
         throws EJBException
  { return (MapMode) atg.repository.tojava.runtime.RJSupport.getRepositoryItemPropertyValue(mItem, "mode", 
             _MapModeHome_ReposImpl.sFactory); }

  /**
   * @g3 -propertyName(mode)
   */
  @Override
  public void setMode(MapMode pMode)
         throws EJBException
  {
    prepareInstanceForWrite();
    // mode holds a reference to a MapMode item, so it goes through the item-reference helper
    // rather than toObject.
    atg.repository.tojava.runtime.RJSupport.setRepositoryItemPropertyValue(mMutableItem, pMode, "mode", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * @g3 <name>
   */
  @Override
  public String getName()
         throws EJBException
  { return (String) atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, "name"); }

  /**
   * @g3 -propertyName(name)
   */
  @Override
  public void setName(String pName)
         throws EJBException
  {
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, atg.repository.tojava.runtime.RJSupport.toObject(pName), 
                                "name", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * @g3 <uri>
   */
  @Override
  public String getUri()
         throws EJBException
  { return (String) atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, "uri"); }

  /**
   * @g3 -propertyName(uri)
   */
  @Override
  public void setUri(String pUri)
         throws EJBException
  {
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, atg.repository.tojava.runtime.RJSupport.toObject(pUri), 
                                "uri", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * @g3 <viewComponent>
   */
  @Override
  public String getViewComponent()
         throws EJBException
  { return (String) atg.repository.tojava.runtime.RJSupport.getPropertyValue(mItem, "viewComponent"); }

  /**
   * @g3 -propertyName(viewComponent)
   */
  @Override
  public void setViewComponent(String pViewComponent)
         throws EJBException
  {
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.setPropertyValue(mMutableItem, atg.repository.tojava.runtime.RJSupport.toObject(pViewComponent), 
                                "viewComponent", "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * Returns whether the underlying repository item has been removed.
   * @g3 -final
   */
  @Override
  public boolean isRemoved()
           throws EJBException
  { return atg.repository.tojava.runtime.RJSupport.isRemoved(mItem); }

  /**
   * Writes the modified state of this object back to the repository.
   * @g3 -final
   * @exception EJBException
   */
  @Override
  public void writeInstance() throws EJBException
  { 
    // Makes sure a mutable item exists even when no setter has run, so the write always has an
    // item to pass.
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.writeInstance(_ItemViewHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, 
                               "atg.web.viewmapping.r2j.ItemView");
    // Cleared only after the write returns. If the write throws, the flag stays true for the next
    // write.
    mNewlyCreated = false;
  }

  /**
   * Obtains a mutable version of the repository item if there is none yet. Called by
   * the setters before a property is changed.
   * @g3 -final
   * @exception EJBException
   */
  @Override
  public void prepareInstanceForWrite()
        throws EJBException
  { 
    // The mutable item is obtained at most once. Later calls do nothing, so every setter can call
    // this without repeating the lookup.
    if (mMutableItem == null)
      mMutableItem = atg.repository.tojava.runtime.RJSupport.prepareInstanceForWrite(_ItemViewHome_ReposImpl.sRepository, 
                         mItem, mMutableItem, "atg.web.viewmapping.r2j.ItemView");
  }

  /**
   * Returns true once a mutable version of the repository item is held, so that
   * properties on this object may be changed.
   * @g3 -final
   * @return true if the properties on this object may be changed
   */
  @Override
  public boolean _isMutable()
  { return mMutableItem != null; }

  /**
   * Returns the local home for the repository item version of ItemView.
   * @g3 -final -poms
   * @return an instance of the local home for this repository item
   */
  public EJBLocalHome getEJBLocalHome()
  { return ViewMappingHomes.reposImpl.mItemViewHome; }

  /**
   * Returns the local home for the bean version of ItemView.
   * @g3 -final -poms
   * @return an instance of the local home for the corresponding bean
   */
  public EJBLocalHome _getBeanHome()
  { return ViewMappingHomes.beanImpl.mItemViewHome; }

  /**
   * Returns the repository id of the wrapped item.
   */
  public Object getPrimaryKey()
  { return mItem.getRepositoryId(); }

  /**
   * This method returns true if the object passed in is the same as this local object.
   * @g3 -final
   * @param obj The object you are testing
   * @return true if this is the same object
   */
  public boolean isIdentical(EJBLocalObject obj)
  { 
    // Identity is decided by the wrapped items. A bean instance, or any other type, is never
    // identical to this one.
    if (obj instanceof _ItemView_ReposImpl)
      return atg.repository.tojava.runtime.RJSupport.isSameInstance(mItem, ((_ItemView_ReposImpl)obj).mItem);
    else
      return false;
  }

  /**
   * Two wrappers of the same item are equal even when they are different objects. hashCode below
   * uses the same item, so equals and hashCode stay consistent.
   */
  @Override
  public boolean equals(Object pBean)
  {
    if (pBean instanceof _ItemView_ReposImpl)
      return mItem.equals(((_ItemView_ReposImpl)pBean).mItem);
    else
      return false;
  }

  @Override
  public int hashCode()
  { return mItem.hashCode(); }

  /**
   * Removes a repository item.
   * @g3 -final
   * @exception EJBException when an error occurs
   */
  public void remove()
        throws EJBException
  { 
    // Removal needs the mutable item. The descriptor name "itemView" matches
    // _getItemDescriptorName.
    prepareInstanceForWrite();
    atg.repository.tojava.runtime.RJSupport.removeInstance(_ItemViewHome_ReposImpl.sRepository, mMutableItem, "itemView", 
                    "atg.web.viewmapping.r2j.ItemView");
  }


}
