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
 * Repository-specific implementation of the Home methods for <code>MapMode</code>.
 * 
 */

public class _MapModeHome_ReposImpl extends _MapModeHome_Impl
{
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------
    // Public static data
    // ------------------------------------------------------------

    /**
     * The repository that contains items of this repository type.
     */
    public static Repository sRepository;

    /**
     * The repository type for instances of this class.
     */
    public static RepositoryItemDescriptor sItemDescriptor;

    /**
     * Factory for wrapping repository items of this type.
     */
    public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {
         // The newly-created flag comes from pItem.isTransient(), not pNewlyCreated. A false
         // argument therefore does not stop a transient item from being treated as new.
         public Object wrap( RepositoryItem pItem, boolean pNewlyCreated )
         {
             // Null items map to null, so a collection holding nulls is wrapped without failing.
             if (pItem == null)      return null;
             // Each call builds a new wrapper: two wraps of one item are equal, since equals
             // compares items, but are not the same object.
             return new _MapMode_ReposImpl (pItem, pItem.isTransient() );
         }
     };

    // ------------------------------------------------------------
    // Protected static data.
    // ------------------------------------------------------------

    // RqlStatements used in this class
                     static RqlStatement sFindByModeName;

    // ------------------------------------------------------------
    // Private constructor
    // ------------------------------------------------------------

    /**
     * This code obtains the RepositoryItemDescriptor and parses the various
     * RQL statements.
     * 
     * @exception DataModelException if an error occurs
     */
    _MapModeHome_ReposImpl () 
        throws DataModelException
    {
        // Load the RepositoryItemDescriptor that
        //     describe this type of repository item.
        sRepository = RJSupport .findRepository
            ("/atg/web/viewmapping/ViewMappingRepository");
    
        // sRepository is assigned just above and passed here, so these lookups must keep this
        // order. All statics are shared: this constructor must run before any create, find or
        // remove, and a second instance overwrites them for all callers.
        sItemDescriptor = RJSupport.findItemDescriptor
            ("/atg/web/viewmapping/ViewMappingRepository",
             sRepository,
             "mapMode");

        // Parse all of the findBy queries for this class.
        sFindByModeName = RJSupport.parseRqlStatement
               ( "name = ?0", 
                 "byModeName", 
                 "mapMode",
                 "/atg/web/viewmapping/ViewMappingRepository");

    }


// ------------------------------------------------------------
// Methods copied from Factory interface
// ------------------------------------------------------------

    /**
     * Create a new Java repository item for this type of repository item.
     *
     * @exception javax.ejb.CreateException if an error occurs
     * @exception javax.ejb.EJBException if an error occurs
     */
    public MapMode create() 
        throws CreateException, EJBException
    {
        // The new item is wrapped by sFactory, and its transient state marks it newly created
        // until the first successful writeInstance.
        return (MapMode ) RJSupport.createNewRepository
            (sRepository,
             "/atg/web/viewmapping/ViewMappingRepository",
             "mapMode", sFactory);
    }

    public MapMode create(String pId)
        throws CreateException, EJBException
    {
        // pId is passed on as the id of the new item; create() passes none.
        return (MapMode) RJSupport.createNewRepository
            (sRepository,
             "/atg/web/viewmapping/ViewMappingRepository",
             "mapMode", pId, sFactory);
    }

    /**
     * Find the item with the given repository id and wrap it as a Java object.
     *
     * @param primaryKey  the repository id of the item.
     *
     * @return A Java object that wraps the repository item.
     **/
    public MapMode findByPrimaryKey(String primaryKey)
        throws FinderException, EJBException
    {
        // The result is wrapped through sFactory, so it is a _MapMode_ReposImpl.
        return (MapMode ) RJSupport.findByRepositoryId
               (primaryKey, 
                sRepository,
                "mapMode",
                sFactory);
    }


    public MapMode findByModeName(String name) 
        throws FinderException, EJBException
    {
        // The single argument fills the ?0 placeholder in "name = ?0".
        Object[] _args = { name };

        // Asks for one match of the parsed query against sItemDescriptor and wraps it through
        // sFactory.
        return (MapMode) RJSupport.executeRqlStatementForOne(sFindByModeName, _args, sItemDescriptor,
            sFactory);
    }


    /**
     * This method creates a Collection of Java objects out of
     * a Collection of RepositoryItems.
     * 
     * @param pRepositoryItems  A collection of repository items returned
     *     from a query.
     * @return A collection of Java objects that wrap the repository items.
     * @see #wrapRepositoryItem 
     **/
    public Collection wrapRepositoryItems (Collection pRepositoryItems)
    {
        // Output order follows the input's iterator, and null items become null entries. A null
        // collection throws NullPointerException at the iterator call.
        Collection coll = new ArrayList ();
        Iterator it = pRepositoryItems.iterator ();
        while (it.hasNext() )
            coll.add ( wrapRepositoryItem ( (RepositoryItem) it.next() ) );
        return coll;
    }

    /**
     * This method creates a Java object out of a repository item.
     * 
     * @param pRepositoryItem  A repository item
     * @return A Java object that wraps the repository item.
     * @see #wrapRepositoryItems 
     **/
    public MapMode wrapRepositoryItem (RepositoryItem pRepositoryItem)
    {
        // false is passed, but sFactory takes the flag from isTransient instead.
        return (MapMode ) sFactory.wrap (pRepositoryItem, false);
    }



// ------------------------------------------------------------
// Methods copied from RemoveHome interface
// ------------------------------------------------------------

    /**
     * This method removes the object from the repository.
     *
     * @param primaryKey the primary key of the object to delete
     * @exception javax.ejb.RemoveException if an error occurs
     * @exception javax.ejb.EJBException if an error occurs
     */
    public void remove(Object primaryKey)
        throws RemoveException, EJBException
    {
        // primaryKey is a repository id, the same value getPrimaryKey returns on a
        // repository-backed instance.
        RJSupport.removeInstance (sRepository, primaryKey, "mapMode", "atg.web.viewmapping.r2j.MapMode");
    }

 } // _MapModeHome_ReposImpl class
