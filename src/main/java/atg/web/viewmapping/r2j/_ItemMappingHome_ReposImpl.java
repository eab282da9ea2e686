package atg.web.viewmapping.r2j;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.rql.RqlStatement;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Repository implementation of the ItemMappingHome interface.
 * <p>
 * Create a new {@link ItemMapping}.
 */


public class _ItemMappingHome_ReposImpl
	extends _ItemMappingHome_Impl
{

	private static final long serialVersionUID = 1L;

	// -------------------------------------------------------
	// Data members

	public static Repository sRepository;
	public static RepositoryItemDescriptor sItemDescriptor;

	/** Wraps repository items in <code>_ItemMapping_ReposImpl</code> objects.
	 */
	 public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {
		 @Override
		 public Object wrap (RepositoryItem pItem, boolean pNewlyCreated)
		 {
			 // A null item yields null, so wrapRepositoryItems() can return null entries.
			 if (pItem == null)
				 return null;
			 else
			 	return new _ItemMapping_ReposImpl(
					pItem,
					pItem.isTransient() // isNewlyInserted
					);
		 } // wrap
	 };

	static RqlStatement sFindQualifiedMapping;


	// ----------------------------------------------------------------------

	/**
	 * Construct a new instance and set up repository data.
	 *
	 * @exception DataModelException
	 */

	_ItemMappingHome_ReposImpl () throws DataModelException {
		// These statics are reassigned on every construction and shared by all instances. Finders
		// and create() need a constructed instance first.
		sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
		sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "itemMapping");

		// Method findQualifiedMapping: For <i>ItemMapping</i> object(s), find by <i>itemPath, ItemName, name, mode</i>.
		sFindQualifiedMapping =  RJSupport.parseRqlStatement(
			"itemPath = ?0 and itemName = ?1 and name = ?2 and mode = ?3",
			"qualifiedMapping",
			"itemMapping",
			"/atg/web/viewmapping/ViewMappingRepository");

	} // _ItemMappingHome_ReposImpl

	// ----------------------------------------------------------------------

	/**
	 * Create a new <i>ItemMapping</i> in the repository.
	 *
	 * @return the new object
	 *
	 * @exception CreateException
	 */
	@Override
	public ItemMapping create () throws CreateException, EJBException {
		return (ItemMapping)
			RJSupport.createNewRepository(sRepository,
		"/atg/web/viewmapping/ViewMappingRepository",
		"itemMapping",
		sFactory);
	} // create

	/**
	 * Create a new <i>ItemMapping</i> with the given id in the repository.
	 *
	 * @return the new object
	 *
	 * @exception CreateException
	 */
	@Override
	public ItemMapping create (String pId) throws CreateException, EJBException {
		return (ItemMapping)
			RJSupport.createNewRepository(sRepository,
			"/atg/web/viewmapping/ViewMappingRepository",
			"itemMapping",
			pId,
			sFactory);
	} // create

	/**
	 * Find an <i>ItemMapping</i> by its repository id.
	 */
	@Override
	public ItemMapping findByPrimaryKey (java.lang.String primaryKey) throws FinderException, EJBException {
		return (ItemMapping)
			RJSupport.findByRepositoryId(primaryKey, sRepository, "itemMapping", sFactory);
	}

	/**
	 * Find the <i>ItemMapping</i> matching the given item path, item name,
	 * mapping name and mode.
	 */
	@Override
	public ItemMapping findQualifiedMapping (String itemPath, String itemName, String mappingName, String mode) throws FinderException, EJBException {
		// The order must match the placeholders ?0 to ?3 in sFindQualifiedMapping: itemPath,
		// itemName, name, mode.
		Object[] _args = { itemPath, itemName, mappingName, mode };
		// This expects at most one matching item. The wrapper comes from sFactory.
		return (ItemMapping)
			RJSupport.executeRqlStatementForOne(sFindQualifiedMapping,
			_args,
			sItemDescriptor,
			sFactory);
	} // finder


	/**
	 * Wrap a collection of RepositoryItem objects.
	 */
	@Override
	public Collection wrapRepositoryItems (Collection pRepositoryItems) {
		// The result keeps the input's order and size, one entry per item. A null collection
		// throws NullPointerException.
		Collection coll = new ArrayList();
		Iterator it = pRepositoryItems.iterator();
		while(it.hasNext()) {
			coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
		}
		return coll;
	}

	/**
	 * Wrap an individual RepositoryItem object.
	 */
	@Override
	public ItemMapping wrapRepositoryItem (RepositoryItem pRepositoryItem) {
		// The factory ignores the false passed here and takes the newly created flag from
		// pItem.isTransient().
		return (ItemMapping)
			sFactory.wrap(pRepositoryItem, false);
	}

	/**
	 * The removal of an <i>ItemMapping</i> object.
	 *
	 */
	public void remove (Object primaryKey) throws RemoveException, EJBException	{
		// This removes by primary key directly, without loading or wrapping the item first.
		RJSupport.removeInstance(
			sRepository,
			primaryKey,
			"itemMapping",
			"atg.web.viewmapping.r2j.ItemMapping");
	} // remove

}
