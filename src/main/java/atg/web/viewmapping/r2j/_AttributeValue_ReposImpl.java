/*
 * Repository-backed AttributeValue that reads id and value straight from a wrapped RepositoryItem
 * and writes through a mutable item obtained on demand. Reads use mItem, while every setter,
 * writeInstance and remove first call prepareInstanceForWrite. That call fills mMutableItem once
 * using the repository held in _AttributeValueHome_ReposImpl.sRepository, so that home must have
 * been constructed first. writeInstance passes mNewlyCreated to RJSupport and then clears it, so
 * later writes are treated as writes of an existing item.
 */
package atg.web.viewmapping.r2j;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJRepositoryObject;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class _AttributeValue_ReposImpl
  extends _AttributeValue_Impl
  implements RepositoryItemWrapper, RJRepositoryObject
{
  private static final long serialVersionUID = 1L;

  RepositoryItem mItem;

  /**
   * Stays null until a write is prepared, unless the item was newly created and already mutable.
   * Once set it is never reset, and _isMutable reports whether it is set.
   */
  MutableRepositoryItem mMutableItem;

  boolean mNewlyCreated;

  public boolean isNewlyCreated() {
    return mNewlyCreated;
  }

  /**
   * A newly created item that is already a MutableRepositoryItem is used directly for writes, so
   * prepareInstanceForWrite has nothing left to fetch.
   */
  _AttributeValue_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated)
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    if (mNewlyCreated && (mItem instanceof MutableRepositoryItem))
      mMutableItem = (MutableRepositoryItem)mItem;
  }

  /**
   * Leaves mNewlyCreated false and mMutableItem null, so the item is treated as existing and made
   * writable on its first write.
   */
  _AttributeValue_ReposImpl(RepositoryItem pItem)
  {
    mItem = pItem;
  }
  public String toString()
  {
    return super.toString() + "[item=" + mItem + "]";
  }

  public RepositoryItem _getRepositoryItem()
  {
    return mItem;
  }

  public Object getPropertyValue(String propertyName)
  {
    return RJSupport.getPropertyValue(mItem, propertyName);
  }
  public void setPropertyValue(String propertyName, Object value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }

  public String getId() throws EJBException {
    return (String) RJSupport.getPropertyValue(mItem, "id");
  }
  public void setId(String value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "id", "atg.web.viewmapping.r2j.AttributeValue");
  }
  public String getValue() throws EJBException {
    return (String) RJSupport.getPropertyValue(mItem, "value");
  }
  public void setValue(String value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "value", "atg.web.viewmapping.r2j.AttributeValue");
  }

  @Override
  public boolean isRemoved()
    throws EJBException
  {
    return RJSupport.isRemoved(mItem);
  }

  @Override
  public void writeInstance()
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.writeInstance(_AttributeValueHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, "atg.web.viewmapping.r2j.AttributeValue");
    mNewlyCreated = false;
  }

  @Override
  public void prepareInstanceForWrite()
    throws EJBException
  {
    if (mMutableItem == null)
      mMutableItem = RJSupport.prepareInstanceForWrite(_AttributeValueHome_ReposImpl.sRepository, mItem, mMutableItem, "atg.web.viewmapping.r2j.AttributeValue");
  }

  public boolean _isMutable()
  {
    return (mMutableItem != null);
  }

  public EJBLocalHome getEJBLocalHome()
  {
    return ViewMappingHomes.reposImpl.mAttributeValueHome;
  }

  public EJBLocalHome _getBeanHome()
  {
    return ViewMappingHomes.beanImpl.mAttributeValueHome;
  }

  public Object getPrimaryKey()
  {
    return mItem.getRepositoryId();
  }

  /**
   * Only another repository wrapper can be identical, so a bean-form AttributeValue always gives
   * false. The check itself is left to RJSupport.isSameInstance on the two wrapped items.
   */
  public boolean isIdentical(EJBLocalObject obj)
  {
    if (obj instanceof _AttributeValue_ReposImpl)
      return RJSupport.isSameInstance(mItem, ((_AttributeValue_ReposImpl)obj).mItem);
    else
      return false;
  }

  /**
   * Equality and hashCode both delegate to the wrapped item, so two wrappers around equal items
   * are equal and hash alike.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof _AttributeValue_ReposImpl)
      return mItem.equals(((_AttributeValue_ReposImpl)obj).mItem);
    else
      return false;
  }

  @Override
  public int hashCode()
  {
    return mItem.hashCode();
  }

  public void remove()
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.removeInstance(_AttributeValueHome_ReposImpl.sRepository, mMutableItem, "attributeValue", "atg.web.viewmapping.r2j.AttributeValue");
  }
}
