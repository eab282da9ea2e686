/*
 * Presents one repository item as a typed ItemViewAttributeDefinition object. Getters read the
 * wrapped item mItem through RJSupport by property name. Setters, writeInstance and remove first
 * call prepareInstanceForWrite, which fills mMutableItem once using the repository held statically
 * on _ItemViewAttributeDefinitionHome_ReposImpl, so that field must be set before any write.
 * writeInstance stores the mutable item and then clears the newly-created flag, while equality,
 * hashing and the primary key all come from mItem.
 */
package atg.web.viewmapping.r2j;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;

public class _ItemViewAttributeDefinition_ReposImpl extends atg.web.viewmapping.r2j._ItemViewAttributeDefinition_Impl
  implements atg.repository.tojava.runtime.RepositoryItemWrapper, atg.repository.tojava.runtime.RJRepositoryObject
{
  private static final long serialVersionUID = 1L;

  /* package */ RepositoryItem mItem;
  /* package */ MutableRepositoryItem mMutableItem;
  /* package */ boolean mNewlyCreated;

  /**
   * True from construction with pNewlyCreated until writeInstance returns; if that write throws,
   * the flag stays true, so the next write again passes true to RJSupport.writeInstance.
   */
  public boolean
  isNewlyCreated(
  )
  {
    return mNewlyCreated;
  }

  /* package */
  _ItemViewAttributeDefinition_ReposImpl(
    RepositoryItem pItem,
    boolean pNewlyCreated
  )
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    // A new item that is already mutable becomes mMutableItem directly, so prepareInstanceForWrite
    // later skips its repository call. An existing item, or a new one that is not a
    // MutableRepositoryItem, leaves mMutableItem null until the first write.
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem) {
      mMutableItem = (MutableRepositoryItem)mItem;
    }
  }

  /* package */
  _ItemViewAttributeDefinition_ReposImpl (
    RepositoryItem pItem
  )
  {
    // Leaves mNewlyCreated false and mMutableItem null, so the first write goes through
    // prepareInstanceForWrite.
    mItem = pItem;
  }

  public String
  toString(
  )
  {
    return super.toString() + "[item=" + mItem + "]";
  }

  public RepositoryItem
  _getRepositoryItem (
  )
  {
    return mItem;
  }

  public java.lang.Object
  getPropertyValue(
    java.lang.String pName
  )
  {
    // Reads use mItem even after a separate mutable item has been prepared.
    return RJSupport.getPropertyValue(mItem, pName);
  }

  public void
  setPropertyValue(
    java.lang.String pName,
    java.lang.Object pValue
  )
    throws EJBException
  {
    prepareInstanceForWrite();
    // Unlike the typed setters, this passes the value without RJSupport.toObject and gives null in
    // place of the type name.
    RJSupport.setPropertyValue(mMutableItem, pValue, pName, null);
  }

  public java.lang.String
  getDefaultValue(
  )
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "defaultValue");
  }


  public void
  setDefaultValue(
    java.lang.String pDefaultValue
  )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(pDefaultValue), "defaultValue", "atg.web.viewmapping.r2j.ItemViewAttributeDefinition");
  }

  public java.lang.String
  getDescription(
  )
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "description");
  }


  public void
  setDescription(
    java.lang.String pDescription
  )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(pDescription), "description", "atg.web.viewmapping.r2j.ItemViewAttributeDefinition");
  }

  public java.lang.String
  getId(
  )
    throws EJBException
  {
    return (java.lang.String) RJSupport.getPropertyValue(mItem, "id");
  }


  public void
  setId(
    java.lang.String pId
  )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(pId), "id", "atg.web.viewmapping.r2j.ItemViewAttributeDefinition");
  }

  public boolean
  isRemoved(
  )
    throws EJBException
  {
    return RJSupport.isRemoved(mItem);
  }

  public void
  writeInstance (
  )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.writeInstance(
      _ItemViewAttributeDefinitionHome_ReposImpl.sRepository,
      mMutableItem,
      mNewlyCreated,
      "atg.web.viewmapping.r2j.ItemViewAttributeDefinition"
      );
    mNewlyCreated = false;
  }

  public void
  prepareInstanceForWrite (
  )
    throws EJBException
  {
    // Because of the null check, preparation runs at most once per wrapper, and the mMutableItem
    // argument below is null whenever it is passed.
    if (mMutableItem == null) {
      mMutableItem = RJSupport.prepareInstanceForWrite(
        _ItemViewAttributeDefinitionHome_ReposImpl.sRepository,
        mItem,
        mMutableItem,
        "atg.web.viewmapping.r2j.ItemViewAttributeDefinition"
        );
    }
  }

  public boolean
  _isMutable(
  )
  {
    return (mMutableItem != null);
  }

  public javax.ejb.EJBLocalHome
  getEJBLocalHome(
  )
  {
    return ViewMappingHomes.reposImpl.mItemViewAttributeDefinitionHome;
  }

  public javax.ejb.EJBLocalHome
  _getBeanHome(
  )
  {
    return ViewMappingHomes.beanImpl.mItemViewAttributeDefinitionHome;
  }

  public java.lang.Object
  getPrimaryKey(
  )
  {
    return mItem.getRepositoryId();
  }

  public boolean
  isIdentical(
    javax.ejb.EJBLocalObject pObj
  )
  {
    if (pObj instanceof _ItemViewAttributeDefinition_ReposImpl) {
      return RJSupport.isSameInstance(mItem, ((_ItemViewAttributeDefinition_ReposImpl)pObj).mItem);
    }
    return false;
  }

  public boolean
  equals(
    java.lang.Object pObj
  )
  {
    if (pObj instanceof _ItemViewAttributeDefinition_ReposImpl) {
      // Two wrappers are equal when their items are equal, which matches hashCode; isIdentical
      // instead asks RJSupport.isSameInstance.
      return mItem.equals(((_ItemViewAttributeDefinition_ReposImpl)pObj).mItem);
    }
    return false;
  }

  public int
  hashCode(
  )
  {
    return mItem.hashCode();
  }

  public void
  remove(
  )
    throws EJBException
  {
    // Removal acts on mMutableItem, so it must be prepared first; the item type name tells
    // RJSupport what kind of item is removed.
    prepareInstanceForWrite();
    RJSupport.removeInstance(
      _ItemViewAttributeDefinitionHome_ReposImpl.sRepository,
      mMutableItem,
      "itemViewAttributeDefinition",
      "atg.web.viewmapping.r2j.ItemViewAttributeDefinition"
      );
  }
}
