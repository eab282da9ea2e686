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
 * Repository-specific implementation of the methods for <code>MapMode</code>.
 * 
 */


public class _MapMode_ReposImpl extends _MapMode_Impl implements RepositoryItemWrapper, RJRepositoryObject
{
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------
    // Instance members
    // ------------------------------------------------------------

    /**
     * The repository item that this object represents.
     */
    RepositoryItem mItem;

    /**
     * The repository item to write.
     * This is obtained from the real item on demand.
     */
    MutableRepositoryItem mMutableItem;

    /**
     * Was the item just created?
     */
    boolean mNewlyCreated;
    /**
     * Stays true after a failed write, since writeInstance clears it only once the write returns.
     */
    public boolean isNewlyCreated() { return mNewlyCreated; }


    // ------------------------------------------------------------
    // Package-only Constructors
    // ------------------------------------------------------------

    /**
     * Construct a Java instance that wraps the
     * specified RepositoryItem.
     * A newly created mutable item is used directly for writing.
     *
     * @param pItem The repository item that this object wraps.
     * @param pNewlyCreated whether the item was just created
     */
    _MapMode_ReposImpl (RepositoryItem pItem,
                                              boolean pNewlyCreated)
    {
        // Only a newly created item that is already mutable is written directly. Any other item
        // gets its mutable item later, through prepareInstanceForWrite.
        mItem = pItem;
        mNewlyCreated = pNewlyCreated;
        if (mNewlyCreated)
        {
            if (mItem instanceof MutableRepositoryItem)
                mMutableItem = (MutableRepositoryItem) mItem;
        }
    }

    /**
     * Construct a data object that wraps the
     * specified RepositoryItem.
     *
     * @param pItem The repository item that this object wraps.
     */
    _MapMode_ReposImpl (RepositoryItem pItem)
    {
        // mNewlyCreated stays false and mMutableItem null, so the first setter, writeInstance or
        // remove obtains the mutable item.
        mItem = pItem;
    }

    /**
     * Returns a String representation of this object
     * @return the string
     **/
    public String toString ()
    {
        return super.toString ()
            +"[item="+mItem+"]";
    }

    /**
     * Return the real repository item that this instance represents.
     *
     * @return the repository item that this object represents.
     */
    public RepositoryItem _getRepositoryItem()
    {
        return mItem;
    }

    /**
     * Get the value of the specified property from the repository item.
     * 
     * @param propertyName the name of the repository property
     * @return   the value for the property
     * @see #setPropertyValue
     */
    public Object getPropertyValue(String propertyName)
    {
        return RJSupport.getPropertyValue(mItem, propertyName);
    }

    /**
     * Set the value of the specified property on the mutable repository item.
     *
     * @param propertyName the name of the repository property
     * @param value new value for the property
     * @exception EJBException if an error occurs
     * @see #getPropertyValue
     */
    public void setPropertyValue(String propertyName, Object value)
        throws EJBException
    {
        // Obtains the mutable item before the first write, as the typed setters do, since it is
        // null for items that were loaded rather than created.
        prepareInstanceForWrite();

        RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
    }

    // ------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------

    /**
     * Get the value of the <code>description</code> property.
     *
     * @return the value of the description property
     * @exception javax.ejb.EJBException if a datamodel or datastore error occurs
    */
    public String getDescription()
        throws EJBException
    {
        return (String)RJSupport.getPropertyValue( mItem, "description");
    }

    /**
     * Set the value of the <code>description</code> property.
     *
     * @param value the value of the description property
     * @exception EJBException if a datamodel or datastore error occurs
    */
    public void setDescription(String value)
        throws EJBException
    {
        // Obtains the mutable item before the first write, since it is null for items that were
        // loaded rather than created.
        prepareInstanceForWrite();

        RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "description",
                                   "atg.web.viewmapping.r2j.MapMode");
    }

    /**
     * Get the value of the <code>fallbackMode</code> property.
     *
     * @return the value of the fallbackMode property
     * @exception javax.ejb.EJBException if a datamodel or datastore error occurs
    */
    public MapMode getFallbackMode()
        throws EJBException
    {
        // The referenced item is wrapped through the home's static sFactory, so the home
        // constructor must have run.
        return (MapMode)RJSupport .getRepositoryItemPropertyValue(mItem, "fallbackMode", _MapModeHome_ReposImpl.sFactory);
    }

    /**
     * Set the value of the <code>fallbackMode</code> property.
     *
     * @param value the value of the fallbackMode property
     * @exception EJBException if a datamodel or datastore error occurs
    */
    public void setFallbackMode(MapMode value)
        throws EJBException
    {
        prepareInstanceForWrite();

        // fallbackMode holds another mapMode item, so it goes through the item-reference setter,
        // not the plain property setter.
        RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "fallbackMode",
                                                 "atg.web.viewmapping.r2j.MapMode");
    }

    /**
     * Get the value of the <code>id</code> property.
     *
     * @return the value of the id property
     * @exception javax.ejb.EJBException if a datamodel or datastore error occurs
    */
    public String getId()
        throws EJBException
    {
        return (String)RJSupport.getPropertyValue( mItem, "id");
    }

    /**
     * Set the value of the <code>id</code> property.
     *
     * @param value the value of the id property
     * @exception EJBException if a datamodel or datastore error occurs
    */
    public void setId(String value)
        throws EJBException
    {
        prepareInstanceForWrite();

        // copyTo never calls this, so the id changes only when set explicitly.
        RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "id",
                                   "atg.web.viewmapping.r2j.MapMode");
    }

    /**
     * Get the value of the <code>name</code> property.
     *
     * @return the value of the name property
     * @exception javax.ejb.EJBException if a datamodel or datastore error occurs
    */
    public String getName()
        throws EJBException
    {
        return (String)RJSupport.getPropertyValue( mItem, "name");
    }

    /**
     * Set the value of the <code>name</code> property.
     *
     * @param value the value of the name property
     * @exception EJBException if a datamodel or datastore error occurs
    */
    public void setName(String value)
        throws EJBException
    {
        prepareInstanceForWrite();

        RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "name",
                                   "atg.web.viewmapping.r2j.MapMode");
    }


    /**
     * Determine if this item has been removed from the repository
     *
     * @return true or false
     * @exception EJBException if an error occurs
     */
    public boolean isRemoved()
        throws EJBException
    {
        // Overrides the false default in _MapMode_Impl by asking RJSupport about mItem.
        return RJSupport.isRemoved(mItem);
    }


    /**
     * Write the mutable item to the repository.
     *
     * @exception javax.ejb.EJBException if an error occurs
     * @see #prepareInstanceForWrite
     */
    public void writeInstance()
        throws EJBException
    {
        // Obtains a mutable item even if no setter ran, so an unchanged loaded item can still be
        // written.
        prepareInstanceForWrite();

        // mNewlyCreated decides how the item is written. It is cleared only after this call
        // returns, so a retry after a failed first write is still treated as new.
        RJSupport.writeInstance(_MapModeHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, "atg.web.viewmapping.r2j.MapMode");
        mNewlyCreated = false;
    }


    /**
     * Obtain the mutable item for update if it is not already present.
     * @exception javax.ejb.EJBException if an error occurs
     * @see #writeInstance
     */
    public void prepareInstanceForWrite()
        throws EJBException
    {
        // Fetched at most once per instance; later setters, writes and removal reuse the same
        // mutable item.
        if (mMutableItem == null)
        {
            mMutableItem = RJSupport.prepareInstanceForWrite ( _MapModeHome_ReposImpl.sRepository, mItem, mMutableItem,
              "atg.web.viewmapping.r2j.MapMode");
        }
    }

    /**
     * Determines whether this object is mutable or not, i.e. whether
     * a mutable item has been obtained for it.
     *
     * @return this object is mutable
     */
    public boolean _isMutable()
    {
        // False for a loaded item until a setter, writeInstance or remove runs, and true from the
        // start for a newly created mutable item.
        return (mMutableItem != null);
    }

    // ------------------------------------------------------------
    // Methods defined on EJBLocalObject
    // ------------------------------------------------------------


	/**
	 * Return the repository home for this type.
	 * @return the EJB home interface for the component;
	 */
	public EJBLocalHome getEJBLocalHome() {
		// A repository object reports the repository home, the counterpart of the bean's
		// getEJBLocalHome.
		return ViewMappingHomes.reposImpl.mMapModeHome;
	}


    /**
     * Return the bean home.
     * <p>
     * It can be used, even from a repository object, to call home methods such as create or find.
     * @return the bean home
     */
    public EJBLocalHome _getBeanHome() {
    	return ViewMappingHomes.beanImpl.mMapModeHome;
    }

	/**
	 * Get the primary key for this instance.
	 * @return the repository id of the item
	 */
	public java.lang.Object getPrimaryKey()
		{
		// This is the repository id that the home's findByPrimaryKey and remove accept.
		return mItem.getRepositoryId();
	}
    /**
	 * Determine if two objects are the same. 
	 */
	public boolean isIdentical(EJBLocalObject obj) {
		// Beans and other wrapper types are never identical to this one; sameness of two wrappers
		// is decided by their items.
		if (obj instanceof _MapMode_ReposImpl)
			return RJSupport.isSameInstance(mItem, ((_MapMode_ReposImpl)obj).mItem);
		else
			return false;
	}



    /**
     * Two instances are equal when their repository items are equal.
     * @param obj the object to be compared
     * @return true if this object equals obj
     **/
    public boolean equals(Object obj)
    {
        // equals and hashCode both delegate to mItem so they stay consistent: two wrappers of one
        // item are equal and hash alike.
        if (obj instanceof _MapMode_ReposImpl)
            return mItem.equals(((_MapMode_ReposImpl)obj).mItem);
        else
            return false;
    }

   /**
     * @return a hashcode made by the repository item hashcode
     **/
    public int hashCode()
    {
        // Must stay in step with equals; mItem is never null when built through sFactory.
        return mItem.hashCode();
    }

    /**
     * This removes the object from the repository.
     *
     * @exception javax.ejb.EJBException if an error occurs
     */
    public void remove()
        throws EJBException
    {
        prepareInstanceForWrite();

        // Removal goes through the mutable item obtained just above, so a loaded item needs no
        // earlier setter call.
        RJSupport .removeInstance (_MapModeHome_ReposImpl.sRepository, mMutableItem, "mapMode", "atg.web.viewmapping.r2j.MapMode");
    }


 } // _MapMode_ReposImpl class
