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
 * Repository-backed implementation of the FormHandler item type of
 * ViewMappingRepository.xml.
 */

public class _FormHandler_ReposImpl extends _FormHandler_Impl implements RepositoryItemWrapper, RJRepositoryObject
{

	private static final long serialVersionUID = 1L;

	// -----------------------------------
	// Constructors

	public boolean isNewlyCreated() {
		return mNewlyCreated;
	}

	_FormHandler_ReposImpl (RepositoryItem pItem, boolean pNewlyCreated) {
		mItem = pItem;
		mNewlyCreated = pNewlyCreated;
		// Only a newly created item that is already mutable is written through directly. In every
		// other case mMutableItem stays null until prepareInstanceForWrite() runs.
		if (mNewlyCreated && mItem instanceof MutableRepositoryItem)
			mMutableItem = (MutableRepositoryItem)mItem;
	}

	/**
	 * This wraps an existing item, so mNewlyCreated stays false and mMutableItem stays null. The
	 * first setter call therefore obtains the mutable copy.
	 */
	_FormHandler_ReposImpl (RepositoryItem pItem) {
		mItem = pItem;
	}

	@Override
	public String toString () {
		return super.toString() + "[item=" + mItem + "]";
	}

	// -----------------------------------
	// Access to the underlying repository item

	public RepositoryItem _getRepositoryItem() {
		return mItem;
	} // _getRepositoryItem

	// -----------------------------------
	// Read properties of this object
	public Object getPropertyValue (String propertyName) {
		return RJSupport.getPropertyValue(mItem, propertyName);
	}

	public void setPropertyValue (String propertyName, Object value) throws EJBException {
		// Like every other setter, this obtains the mutable copy first if needed and then writes
		// to mMutableItem.
		prepareInstanceForWrite();
		RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
	}

	/**
	 * Getter for the <i>Attributes</i> property.
	 *
	 * @return map of AttributeValue objects
	 *
	 * @throws EJBException
	 */
	@Override
	public Map getAttributes () throws EJBException {
		// Reads go through mItem. Map entries are wrapped by the AttributeValue repository
		// factory, so values come back as AttributeValue objects.
		return RJSupport.getRepositoryItemMapPropertyValue(
		mItem,
			"attributes",
			_AttributeValueHome_ReposImpl.sFactory,
			AttributeValue.class);
	}

	/**
	 * Setter for the <i>Attributes</i> property.
	 *
	 * @param value map of AttributeValue objects
	 *
	 * @throws EJBException
	 */
	@Override
	public void setAttributes (Map value) throws EJBException {
		// This must run first so that mMutableItem is non-null when the value is written.
		prepareInstanceForWrite();
		RJSupport.setRepositoryItemMapPropertyValue(
		mMutableItem,
		value,
			"attributes",
			"atg.web.viewmapping.r2j.FormHandler",
			AttributeValue.class);
	}
	/**
	 * Getter for the <i>Description</i> property.
	 *
	 * @return the value of the <i>Description</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public String getDescription () throws EJBException {
		return (java.lang.String)RJSupport.getPropertyValue(mItem, "description");
	}

	/**
	 * Setter for the <i>Description</i> property.
	 *
	 * @param value the new value for the <i>Description</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public void setDescription (String value) throws EJBException {
		prepareInstanceForWrite();
		RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "description","atg.web.viewmapping.r2j.FormHandler");
	}

	/**
	 * Getter for the <i>Id</i> property.
	 *
	 * @return the value of the <i>Id</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public String getId () throws EJBException {
		return (java.lang.String)RJSupport.getPropertyValue(mItem, "id");
	}

	/**
	 * Setter for the <i>Id</i> property.
	 *
	 * @param value the new value for the <i>Id</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public void setId (String value) throws EJBException {
		prepareInstanceForWrite();
		RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "id","atg.web.viewmapping.r2j.FormHandler");
	}

	/**
	 * Getter for the <i>Name</i> property.
	 *
	 * @return the value of the <i>Name</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public String getName () throws EJBException {
		return (java.lang.String)RJSupport.getPropertyValue(mItem, "name");
	}

	/**
	 * Setter for the <i>Name</i> property.
	 *
	 * @param value the new value for the <i>Name</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public void setName (String value) throws EJBException {
		prepareInstanceForWrite();
		RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "name","atg.web.viewmapping.r2j.FormHandler");
	}

	/**
	 * Getter for the <i>Path</i> property.
	 *
	 * @return the value of the <i>Path</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public String getPath () throws EJBException {
		return (java.lang.String)RJSupport.getPropertyValue(mItem, "path");
	}

	/**
	 * Setter for the <i>Path</i> property.
	 *
	 * @param value the new value for the <i>Path</i>
	 *
	 * @throws EJBException
	 */
	@Override
	public void setPath (String value) throws EJBException {
		prepareInstanceForWrite();
		RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "path","atg.web.viewmapping.r2j.FormHandler");
	}
	// -------------------------------------------------------
	// EJBObject/EJBLocalObject methods

	/**
	 * Returns true iff the object has been removed.
	 */
	@Override
	public boolean isRemoved () throws EJBException {
		return RJSupport.isRemoved(mItem);
	}

	/**
	 * Commit in-memory changes to the underlying repository.  If this is a newly
	 * created instance, it will be added to the repository.
	 */
	@Override
	public void writeInstance () throws EJBException {
		prepareInstanceForWrite();
		// mNewlyCreated tells RJSupport whether to add the item to the repository or update an
		// existing one.
		RJSupport.writeInstance(_FormHandlerHome_ReposImpl.sRepository,
			mMutableItem,
			mNewlyCreated,
			"atg.web.viewmapping.r2j.FormHandler");
		// This is cleared only after the write returns, so a later writeInstance() updates instead
		// of adding again. If the write throws, the flag stays true.
		mNewlyCreated = false;
	}

	/**
	 * Create a new Mutable repository item copy of the current object if required
	 */
	@Override
	public void prepareInstanceForWrite () throws EJBException {
		// The guard makes repeated calls cheap. The mutable copy obtained once is reused by every
		// later setter, writeInstance() and remove().
		if (mMutableItem == null)
			mMutableItem =
			RJSupport.prepareInstanceForWrite(_FormHandlerHome_ReposImpl.sRepository,
				mItem,
				mMutableItem,
				"atg.web.viewmapping.r2j.FormHandler");
	}

	@Override
	public boolean _isMutable () {
		// This becomes true after construction with a new mutable item, or after any setter,
		// writeInstance() or remove().
		return mMutableItem != null;
	}

	/**
	 * Get the <code>EJBLocalHome</code> of this class.
	 *
	 * @return the corresponding local home interface
	 */
	public EJBLocalHome getEJBLocalHome () {
		// This returns the repository-backed home, while _getBeanHome() returns the bean-backed
		// one.
		return ViewMappingHomes.reposImpl.mFormHandlerHome;
	}
	public EJBLocalHome _getBeanHome () {
		return ViewMappingHomes.beanImpl.mFormHandlerHome;
	}

	/**
	 * Get the primary key of this entity.
	 *
	 * @return the primary key
	 */
	public Object getPrimaryKey () {
		// The primary key is the repository id of the wrapped item. A null mItem makes this,
		// equals() and hashCode() throw NullPointerException.
		return mItem.getRepositoryId();
	}


	/**
	 * Test if the given object is identical.
	 *
	 * @param obj the object to test
	 *
	 * @return true iff identical
	 */
	public boolean isIdentical (EJBLocalObject obj) {
		// Identity is decided by RJSupport.isSameInstance, while equals() uses the item's own
		// equals(). Both return false for any other wrapper type.
		if (obj instanceof _FormHandler_ReposImpl)
			return RJSupport.isSameInstance(mItem, ((_FormHandler_ReposImpl)obj).mItem);
		else
			return false;
	}

	@Override
	public boolean equals (Object obj) {
		if (obj instanceof _FormHandler_ReposImpl)
			return mItem.equals(((_FormHandler_ReposImpl)obj).mItem);
		else
			return false;
	}

	@Override
	public int hashCode () {
		// This uses the same basis as equals(), so two wrappers of equal items hash alike.
		return mItem.hashCode();
	}
	/**
	 * The removal of this object.
	 *
	 * @exception EJBException
	 */
	public void remove () throws EJBException {
		prepareInstanceForWrite();
		// Removal goes through the mutable copy, and "formHandler" is the item descriptor name.
		RJSupport.removeInstance(_FormHandlerHome_ReposImpl.sRepository,
			mMutableItem,
			"formHandler",
			"atg.web.viewmapping.r2j.FormHandler");
	}
	// -----------------------------------
	// Data members

	/**
	 * A reference to the original item upon which this object is based.
	 */
	 RepositoryItem mItem;

	 /**
		* A reference to the underlying MutableRepositoryItem instance, set when
		* this object is newly-created or after a call on prepareInstanceForWrite().
		*/
	 MutableRepositoryItem mMutableItem;

	 /**
		* Set to true iff this object wraps a newly-created item that has not
		* been written yet.
		*/
	 boolean mNewlyCreated;


} // _FormHandler_ReposImpl
