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
 * <p>This is a Repository based implementation for the
 * <code>atg.web.viewmapping.r2j.PropertyViewMapping</code> remote interface.
 */
public class _PropertyViewMapping_ReposImpl extends _PropertyViewMapping_Impl implements RepositoryItemWrapper, RJRepositoryObject
{
  
  private static final long serialVersionUID = 1L;
  public boolean isNewlyCreated()
  {
    return mNewlyCreated;
  }
  ;

  /**
   * Constructor that takes a repository item and a newly-created flag.  Only used internally.
   */
  _PropertyViewMapping_ReposImpl (RepositoryItem pItem, boolean pNewlyCreated)
  {
    // Keeps the item as the mutable copy only when it is newly created and already mutable.
    // Otherwise mMutableItem stays null until prepareInstanceForWrite fetches one.
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem) {
      mMutableItem = (MutableRepositoryItem)mItem;
    }
  }
  ;

  /**
   * Constructor that takes a repository item.  Only used internally.
   */
  _PropertyViewMapping_ReposImpl (RepositoryItem pItem)
  {
    // Leaves mNewlyCreated false and mMutableItem null, so the first write goes through
    // prepareInstanceForWrite and writeInstance treats the item as existing.
    mItem = pItem;
  }
  ;
  public String toString()
  {
    return super.toString() + "[item=" + mItem + "]";
  }
  ;

  /**
   * Returns the underlying repository item.
   */
  public RepositoryItem _getRepositoryItem()
  {
    return mItem;
  }
  ;
  RepositoryItem mItem;
  MutableRepositoryItem mMutableItem;
  boolean mNewlyCreated;

  public Object getPropertyValue (String propertyName)
  {
    // Reads always use mItem, even after a separate mutable item has been obtained.
    return RJSupport.getPropertyValue(mItem, propertyName);
  }
  ;
  public void setPropertyValue (String propertyName, Object value) throws EJBException
  {
    // Makes sure a mutable item exists, then writes to mMutableItem and
    // passes null where the typed setters pass the interface name.
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }
  ;
  public Map getAttributeValues () throws EJBException
  {
    // Map values are wrapped as AttributeValue objects through the AttributeValue repository home
    // factory.
    return RJSupport.getRepositoryItemMapPropertyValue(mItem, "attributeValues", _AttributeValueHome_ReposImpl.sFactory, AttributeValue.class);
  }
  ;

  /**
   * Setter that sets the <code>attributeValues</code> property
   */
  public void setAttributeValues (Map value) throws EJBException
  {
    // Makes sure a mutable item exists before any property is changed.
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemMapPropertyValue(mMutableItem, value, "attributeValues", "atg.web.viewmapping.r2j.PropertyViewMapping", AttributeValue.class);
  }
  ;
  public Map getComponentAttributeValues () throws EJBException
  {
    return RJSupport.getRepositoryItemMapPropertyValue(mItem, "componentAttributeValues", _AttributeValueHome_ReposImpl.sFactory, AttributeValue.class);
  }
  ;

  /**
   * Setter that sets the <code>componentAttributeValues</code> property
   */
  public void setComponentAttributeValues (Map value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemMapPropertyValue(mMutableItem, value, "componentAttributeValues", "atg.web.viewmapping.r2j.PropertyViewMapping", AttributeValue.class);
  }
  ;
  public PropertyView getComponentPropertyView () throws EJBException
  {
    return (PropertyView) RJSupport.getRepositoryItemPropertyValue(mItem, "componentPropertyView", _PropertyViewHome_ReposImpl.sFactory);
  }
  ;

  /**
   * Setter that sets the <code>componentPropertyView</code> property
   */
  public void setComponentPropertyView (PropertyView value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "componentPropertyView", "atg.web.viewmapping.r2j.PropertyViewMapping");
  }
  ;
  public String getDescription () throws EJBException
  {
    return (String) RJSupport.getPropertyValue(mItem, "description");
  }
  ;

  /**
   * Setter that sets the <code>description</code> property
   */
  public void setDescription (String value) throws EJBException
  {
    prepareInstanceForWrite();
    // The value is converted with toObject before it is stored on the mutable item.
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "description", "atg.web.viewmapping.r2j.PropertyViewMapping");
  }
  ;
  public String getId () throws EJBException
  {
    return (String) RJSupport.getPropertyValue(mItem, "id");
  }
  ;

  /**
   * Setter that sets the <code>id</code> property
   */
  public void setId (String value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "id", "atg.web.viewmapping.r2j.PropertyViewMapping");
  }
  ;
  public PropertyView getPropertyView () throws EJBException
  {
    return (PropertyView) RJSupport.getRepositoryItemPropertyValue(mItem, "propertyView", _PropertyViewHome_ReposImpl.sFactory);
  }
  ;

  /**
   * Setter that sets the <code>propertyView</code> property
   */
  public void setPropertyView (PropertyView value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "propertyView", "atg.web.viewmapping.r2j.PropertyViewMapping");
  }
  ;

  /**
   * Checks if this instance represents a removed repository item.
   * @return true if the repository item on which this instance is based has been deleted.
   */
  public boolean isRemoved () throws EJBException
  {
    return RJSupport.isRemoved(mItem);
  }
  ;
  public void writeInstance() throws EJBException
  {
    prepareInstanceForWrite();
    // mNewlyCreated tells the repository whether to add the item or update it.
    RJSupport.writeInstance(_PropertyViewMappingHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, "atg.web.viewmapping.r2j.PropertyViewMapping");
    // Cleared only after a successful write, so later calls update instead of adding again. If
    // writeInstance throws, the flag stays true.
    mNewlyCreated = false;
  }
  ;
  public void prepareInstanceForWrite () throws EJBException
  {
    // Fetches the mutable item only once. Later calls, and every setter, reuse it.
    if (mMutableItem == null) {
      mMutableItem = RJSupport.prepareInstanceForWrite(_PropertyViewMappingHome_ReposImpl.sRepository, mItem, mMutableItem, "atg.web.viewmapping.r2j.PropertyViewMapping");
    }
  }
  ;

  /**
   * Returns true if this instance represents a mutable item.  It is also true
   * if the underlying item was just created, but has not been written to
   * persistent storage.
   */
  public boolean _isMutable () {
    return mMutableItem != null;
  }
  ;
  /**
   * Returns the repository-implementation home.
   */
  public EJBLocalHome getEJBLocalHome()
  {
    return ViewMappingHomes.reposImpl.mPropertyViewMappingHome;
  }
  ;
  /**
   * Returns the bean-implementation home.
   */
  public EJBLocalHome _getBeanHome()
  {
    return ViewMappingHomes.beanImpl.mPropertyViewMappingHome;
  }
  ;
  /**
   * Returns the repository id of the underlying item.
   */
  public Object getPrimaryKey()
  {
    // Requires a non-null mItem. The key is the repository id, not the bean itself.
    return mItem.getRepositoryId();
  }
  ;
  /**
   * Specialized isIdentical
   */
  public boolean isIdentical (EJBLocalObject obj)
  {
    // Only another repository-backed PropertyViewMapping can be identical; identity is decided by
    // isSameInstance on the two items.
    if (obj instanceof _PropertyViewMapping_ReposImpl) {
      return RJSupport.isSameInstance(mItem,((_PropertyViewMapping_ReposImpl)obj).mItem);
    }
    return false;
  }
  ;
    /**
     * Compares two beans for equality.  Two beans are
     * considered equal if their underlying repository items are equal.
     */
    public boolean equals (Object obj)
    {
        // equals and hashCode both delegate to mItem, so they stay consistent. Both throw if mItem
        // is null.
        if (obj instanceof _PropertyViewMapping_ReposImpl) {
            return mItem.equals(((_PropertyViewMapping_ReposImpl) obj).mItem);
        }
 
        return false;
    }
 
    /**
     * Obtains a hash code for this bean based on the underlying
     * repository item.
     */
    public int hashCode ()
    {
        return mItem.hashCode();
    }
  /**
   * code for deleting instances
   */
  public void remove() throws EJBException
  {
    prepareInstanceForWrite();
    // "propertyViewMapping" is the item descriptor name used for removal. It must match the
    // repository definition.
    RJSupport.removeInstance(_PropertyViewMappingHome_ReposImpl.sRepository, mMutableItem, "propertyViewMapping", "atg.web.viewmapping.r2j.PropertyViewMapping");
  }
  ;

}
