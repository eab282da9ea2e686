/*
 * Adapts one repository item to the PropertyView bean interface, so callers use typed getters and
 * setters instead of raw repository properties. Every getter reads the wrapped item mItem through
 * RJSupport. Every write path (each setter, the clearing branch of the setHas methods,
 * writeInstance and remove) first calls prepareInstanceForWrite, which gets a mutable item from
 * the PropertyView home's shared repository once and caches it in mMutableItem. writeInstance
 * stores that mutable item, passes the newly-created flag along, and clears the flag when it
 * returns. Identity, equality, hashing and the primary key all come from the wrapped item, so two
 * wrappers around equal items compare equal.
 */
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

//-------------------------------------
// Class: _PropertyView_ReposImpl
//-------------------------------------

public class _PropertyView_ReposImpl
extends _PropertyView_Impl
  implements RepositoryItemWrapper, RJRepositoryObject {

  private static final long serialVersionUID = 1L;

  //-----------------------------
  // instance vars
  //-----------------------------

  RepositoryItem        mItem;
  /**
   * Mutable form of the item that all writes use. It stays null until prepareInstanceForWrite
   * fills it, unless the two-argument constructor received a newly created item that is already
   * mutable. _isMutable reports whether it is set.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * True only when the object is built with pNewlyCreated true, and only until a writeInstance
   * call returns normally; the one-argument constructor leaves it false. It is handed to
   * RJSupport.writeInstance on each write.
   */
  boolean               mNewlyCreated;

  //-----------------------------
  // method: isNewlyCreated
  //-----------------------------
  
  public boolean isNewlyCreated ()
  {
    // Turns false after the first writeInstance that returns normally, so a caller can tell
    // whether the item has been written through this wrapper.
    return (mNewlyCreated);
  }
  

  //-----------------------------
  // constructors
  //-----------------------------

  /**
   * Wraps an item that may be newly created; a newly created mutable item
   * is used directly for writes.
   */

  _PropertyView_ReposImpl (RepositoryItem pItem, boolean pNewlyCreated)
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    
    // Only a newly created item that is already mutable is used for writes as it is, which skips
    // the repository fetch in prepareInstanceForWrite. For example, pNewlyCreated true with an
    // immutable item, or false with a mutable one, leaves mMutableItem null, and the first write
    // fetches a mutable item.
    if ( mNewlyCreated && (mItem instanceof MutableRepositoryItem) ) {
      mMutableItem = (MutableRepositoryItem) mItem;
    }
  }
    
    
  /**
   * Wraps an existing repository item.
   */

  _PropertyView_ReposImpl (RepositoryItem pItem)
  {
    // Leaves mNewlyCreated false and mMutableItem null. The first write therefore goes to the
    // repository for a mutable item, and writeInstance passes false for the newly-created flag.
    mItem = pItem;
  }


  //-----------------------------
  // method: toString
  //-----------------------------

  public String toString ()
  {
    // Appends the wrapped item to the superclass text, so log output shows which repository item
    // this view wraps.
    return (super.toString() + "[item=" + mItem + "]");
  }


  //-----------------------------
  // method: _getRepositoryItem, getPropertyValue, setPropertyValue
  //-----------------------------

  public RepositoryItem _getRepositoryItem ()
  {
    // Returns mItem, never mMutableItem, even after a write has been prepared.
    return (mItem);
  }

  public Object getPropertyValue (String propertyName)
  {
    // Untyped read by property name. Unlike the typed getters below, it applies no cast, so the
    // caller gets whatever RJSupport returns for that property.
    return (RJSupport.getPropertyValue(mItem, propertyName));
  }

  public void setPropertyValue (String propertyName, Object value)
    throws EJBException
  {
    // Like the typed setters, this obtains the mutable item first. It passes null where they pass
    // the view name.
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }


  //-----------------------------
  // method: getApplicationName
  //-----------------------------

  public String getApplicationName ()
    throws EJBException
  {
    // The typed string getters read mItem and cast the result to String. A property stored with
    // another type makes the cast throw ClassCastException.
    return ((String) RJSupport.getPropertyValue(mItem, "applicationName"));
  }

  //-----------------------------
  // method: setApplicationName
  //-----------------------------

  public void setApplicationName (String value)
    throws EJBException
  {
    // Needed before the write because mMutableItem may still be null here; after the first call,
    // the cached mutable item is reused.
    prepareInstanceForWrite();

    // Each typed setter passes the property name and the PropertyView interface name, and runs the
    // value through RJSupport.toObject before it is stored.
    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "applicationName",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getAttributes
  //-----------------------------

  public Map getAttributes ()
    throws EJBException
  {
    // Reads attributes as a map of repository items; the attribute definition home's factory wraps
    // each one as a PropertyViewAttributeDefinition.
    return (RJSupport.getRepositoryItemMapPropertyValue(
      mItem,
      "attributes",
      _PropertyViewAttributeDefinitionHome_ReposImpl.sFactory,
      PropertyViewAttributeDefinition.class));
  }

  //-----------------------------
  // method: setAttributes
  //-----------------------------

  public void setAttributes (Map value)
    throws EJBException
  {
    prepareInstanceForWrite();

    // Replaces the attributes map as a whole; the class argument names
    // PropertyViewAttributeDefinition as the expected element type.
    RJSupport.setRepositoryItemMapPropertyValue(
      mMutableItem,
      value,
      "attributes",
      "atg.web.viewmapping.r2j.PropertyView",
      PropertyViewAttributeDefinition.class);
  }


  //-----------------------------
  // method: getComponentType
  //-----------------------------

  public String getComponentType ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "componentType"));
  }

  //-----------------------------
  // method: setComponentType
  //-----------------------------

  public void setComponentType (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "componentType",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getContainerFamily
  //-----------------------------

  public String getContainerFamily ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "containerFamily"));
  }

  //-----------------------------
  // method: setContainerFamily
  //-----------------------------

  public void setContainerFamily (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "containerFamily",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getDescription
  //-----------------------------

  public String getDescription ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "description"));
  }

  //-----------------------------
  // method: setDescription
  //-----------------------------

  public void setDescription (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "description",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getId
  //-----------------------------

  public String getId ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "id"));
  }

  //-----------------------------
  // method: setId
  //-----------------------------

  public void setId (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "id",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: isIsComponentPropertyView
  //-----------------------------

  public boolean isIsComponentPropertyView ()
    throws EJBException
  {
    // RJSupport.toBoolean, which also receives the view and property names, turns the stored value
    // into a primitive boolean. getHasIsComponentPropertyView tells whether any value is stored at
    // all.
    return (
      RJSupport
        .toBoolean(
          "atg.web.viewmapping.r2j.PropertyView",
          "isComponentPropertyView", 
          RJSupport.getPropertyValue(mItem, "isComponentPropertyView")));
  }

  //-----------------------------
  // method: getHasIsComponentPropertyView
  //-----------------------------

  public boolean getHasIsComponentPropertyView ()
    throws EJBException
  {
    // Separates an unset property from a stored one: it returns false only when the stored value
    // is null, for example after setHasIsComponentPropertyView(false).
    return (RJSupport.getPropertyValue(mItem, "isComponentPropertyView") != null);
  }

  //-----------------------------
  // method: setIsComponentPropertyView
  //-----------------------------

  public void setIsComponentPropertyView (boolean value)
    throws EJBException
  {
    prepareInstanceForWrite();

    // The primitive goes through RJSupport.toObject before it is stored, the same conversion the
    // string setters use.
    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "isComponentPropertyView",
      "atg.web.viewmapping.r2j.PropertyView");
  }

  //-----------------------------
  // method: setHasIsComponentPropertyView
  //-----------------------------

  public void setHasIsComponentPropertyView (boolean value)
    throws EJBException
  {
    // Only false has an effect: it clears the stored value to null, so
    // getHasIsComponentPropertyView returns false. Passing true does nothing, because a value
    // appears only through setIsComponentPropertyView.
    if ( !value ) {
      // Clearing is a write like any other, so the mutable item is obtained first.
      prepareInstanceForWrite();
      RJSupport.setPropertyValue(
        mMutableItem,
        null,
        "isComponentPropertyView",
        "atg.web.viewmapping.r2j.PropertyView");
    }
  }


  //-----------------------------
  // method: isIsDefault
  //-----------------------------

  public boolean isIsDefault ()
    throws EJBException
  {
    // Same conversion as isIsComponentPropertyView, applied to the isDefault property.
    return (
      RJSupport.toBoolean("atg.web.viewmapping.r2j.PropertyView", "isDefault", RJSupport.getPropertyValue(mItem, "isDefault")));
  }

  //-----------------------------
  // method: getHasIsDefault
  //-----------------------------

  public boolean getHasIsDefault ()
    throws EJBException
  {
    // Returns false only when isDefault is stored as null, for example after
    // setHasIsDefault(false).
    return (RJSupport.getPropertyValue(mItem, "isDefault") != null);
  }

  //-----------------------------
  // method: setIsDefault
  //-----------------------------

  public void setIsDefault (boolean value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "isDefault",
      "atg.web.viewmapping.r2j.PropertyView");
  }

  //-----------------------------
  // method: setHasIsDefault
  //-----------------------------

  public void setHasIsDefault (boolean value)
    throws EJBException
  {
    // Mirrors setHasIsComponentPropertyView: only false has an effect and clears isDefault to
    // null, while true leaves the stored value untouched.
    if ( !value ) {
      prepareInstanceForWrite();
      RJSupport.setPropertyValue(
        mMutableItem,
        null,
        "isDefault",
        "atg.web.viewmapping.r2j.PropertyView");
    }
  }


  //-----------------------------
  // method: isIsReadOnly
  //-----------------------------

  public boolean isIsReadOnly ()
    throws EJBException
  {
    return (
      RJSupport
        .toBoolean(
          "atg.web.viewmapping.r2j.PropertyView",
          "isReadOnly", 
          RJSupport.getPropertyValue(mItem, "isReadOnly")));
  }

  //-----------------------------
  // method: getHasIsReadOnly
  //-----------------------------

  public boolean getHasIsReadOnly ()
    throws EJBException
  {
    // Returns false only when isReadOnly is stored as null, for example after
    // setHasIsReadOnly(false).
    return (RJSupport.getPropertyValue(mItem, "isReadOnly") != null);
  }

  //-----------------------------
  // method: setIsReadOnly
  //-----------------------------

  public void setIsReadOnly (boolean value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "isReadOnly",
      "atg.web.viewmapping.r2j.PropertyView");
  }

  //-----------------------------
  // method: setHasIsReadOnly
  //-----------------------------

  public void setHasIsReadOnly (boolean value)
    throws EJBException
  {
    // Same rule as the other setHas methods: only false writes, and it stores null under
    // isReadOnly.
    if ( !value ) {
      prepareInstanceForWrite();
      RJSupport.setPropertyValue(
        mMutableItem,
        null,
        "isReadOnly",
        "atg.web.viewmapping.r2j.PropertyView");
    }
  }


  //-----------------------------
  // method: getMode
  //-----------------------------

  public MapMode getMode ()
    throws EJBException
  {
    // mode holds a reference to another repository item, which the MapMode home's factory wraps
    // before the cast to MapMode.
    return ((MapMode) RJSupport.getRepositoryItemPropertyValue(
      mItem, "mode", _MapModeHome_ReposImpl.sFactory));
  }

  //-----------------------------
  // method: setMode
  //-----------------------------

  public void setMode (MapMode value)
    throws EJBException
  {
    prepareInstanceForWrite();

    // Stores the MapMode reference. Unlike the scalar setters, it passes the value without
    // RJSupport.toObject.
    RJSupport.setRepositoryItemPropertyValue(
      mMutableItem,
      value,
      "mode",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getName
  //-----------------------------

  public String getName ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "name"));
  }

  //-----------------------------
  // method: setName
  //-----------------------------

  public void setName (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "name",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getType
  //-----------------------------

  public String getType ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "type"));
  }

  //-----------------------------
  // method: setType
  //-----------------------------

  public void setType (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "type",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getUri
  //-----------------------------

  public String getUri ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "uri"));
  }

  //-----------------------------
  // method: setUri
  //-----------------------------

  public void setUri (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "uri",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: getViewComponent
  //-----------------------------

  public String getViewComponent ()
    throws EJBException
  {
    return ((String) RJSupport.getPropertyValue(mItem, "viewComponent"));
  }

  //-----------------------------
  // method: setViewComponent
  //-----------------------------

  public void setViewComponent (String value)
    throws EJBException
  {
    prepareInstanceForWrite();

    RJSupport.setPropertyValue(
      mMutableItem,
      RJSupport.toObject(value),
      "viewComponent",
      "atg.web.viewmapping.r2j.PropertyView");
  }


  //-----------------------------
  // method: isRemoved
  //-----------------------------

  public boolean isRemoved ()
    throws EJBException
  {
    // Checked on mItem, the wrapped item, not on mMutableItem.
    return (RJSupport.isRemoved(mItem));
  }


  //-----------------------------
  // method: writeInstance
  //-----------------------------

  public void writeInstance ()
    throws EJBException
  {
    // Makes sure a mutable item exists even when no setter has been called, so a write can also
    // happen on an unchanged view.
    prepareInstanceForWrite();

    // Writes the mutable item into the PropertyView home's shared repository and passes the
    // current mNewlyCreated value along with it.
    RJSupport.writeInstance(
      _PropertyViewHome_ReposImpl.sRepository,
      mMutableItem,
      mNewlyCreated,
      "atg.web.viewmapping.r2j.PropertyView");

    // Cleared only after RJSupport.writeInstance returns; if that call throws, the flag stays true
    // and a retry passes true again. Example: on a new wrapper, two writeInstance calls pass true
    // and then false.
    mNewlyCreated = false;
  }


  //-----------------------------
  // method: prepareInstanceForWrite
  //-----------------------------

  public void prepareInstanceForWrite ()
    throws EJBException
  {
    // The guard means the repository call happens at most once per wrapper, and later write paths
    // reuse the cached item. The mMutableItem argument below is therefore always null when it is
    // passed.
    if ( mMutableItem == null ) {
      mMutableItem = RJSupport.prepareInstanceForWrite(
        _PropertyViewHome_ReposImpl.sRepository,
        mItem,
        mMutableItem,
        "atg.web.viewmapping.r2j.PropertyView");
    }
  }


  //-----------------------------
  // method: _isMutable
  //-----------------------------

  public boolean _isMutable ()
  {
    // True once a write has been prepared, or from construction when a newly created mutable item
    // was wrapped.
    return (mMutableItem != null);
  }


  //-----------------------------
  // method: getEJBLocalHome, _getBeanHome, getPrimaryKey, isIdentical
  //-----------------------------

  public EJBLocalHome getEJBLocalHome ()
  {
    // Returns the repository-backed home, which matches this class, from the shared
    // ViewMappingHomes registry.
    return (ViewMappingHomes.reposImpl.mPropertyViewHome);
  }

  public EJBLocalHome _getBeanHome ()
  {
    // Returns the bean-based counterpart home from the same registry, not the one that
    // getEJBLocalHome returns.
    return (ViewMappingHomes.beanImpl.mPropertyViewHome);
  }

  public Object getPrimaryKey ()
  {
    // The primary key is the wrapped item's repository id.
    return (mItem.getRepositoryId());
  }

  public boolean isIdentical (EJBLocalObject obj)
  {
    // Only another repository-backed PropertyView wrapper can be identical; any other
    // EJBLocalObject, or null, gives false.
    if ( obj instanceof _PropertyView_ReposImpl ) {
      // Compares the two wrapped items through RJSupport.isSameInstance rather than through
      // equals.
      return (RJSupport.isSameInstance(mItem, ((_PropertyView_ReposImpl) obj).mItem));
    }

    return (false);
  }


  //-----------------------------
  // method: equals
  //-----------------------------

  public boolean equals (Object obj)
  {
    if ( obj instanceof _PropertyView_ReposImpl ) {
      // Equality delegates to the wrapped items' equals, which keeps it consistent with hashCode
      // below; both assume mItem is not null.
      return (mItem.equals(((_PropertyView_ReposImpl) obj).mItem));
    }
    else {
      return (false);
    }
  }


  //-----------------------------
  // method: hashCode
  //-----------------------------

  public int hashCode ()
  {
    // Wrappers around equal items give equal hash codes, as the contract with equals requires.
    return (mItem.hashCode());
  }


  //-----------------------------
  // method: remove
  //-----------------------------

  public void remove ()
    throws EJBException
  {
    // Removal also needs the mutable item, so it is prepared first.
    prepareInstanceForWrite();
    
    // Passes "propertyView" together with the view name; mNewlyCreated is neither read nor changed
    // here.
    RJSupport.removeInstance(
      _PropertyViewHome_ReposImpl.sRepository,
      mMutableItem,
      "propertyView",
      "atg.web.viewmapping.r2j.PropertyView");
  }

}
