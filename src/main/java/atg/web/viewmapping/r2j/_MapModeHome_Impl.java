package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.MapModeHome_PV;

import java.io.Serializable;
import java.util.Collection;

/**
 * Provides the Home method (MapMode) implementations
 * that are the same whether we're implementing a bean or
 * a repository item.
 * 
 */
public abstract class _MapModeHome_Impl implements MapModeHome_PV, Serializable
{

    // Utility methods
    // ------------------------------------------------------------

    /**
     * This method creates a Collection of Java objects out of
     * a Collection of RepositoryItems.
     * <P>
     * This default returns null; the repository implementation overrides it.
     * 
     * @param pRepositoryItems  A collection of repository items returned
     *     from a query.
     * @return A collection of Java objects that wrap the repository items.
     * @see #wrapRepositoryItem 
     **/
    public Collection wrapRepositoryItems (Collection pRepositoryItems)
    {
        // Callers must check for null before iterating, because only the repository home returns a
        // real collection.
        return null;
    }

    /**
     * This method creates a Java object out of a repository item.
     * <P>
     * This default returns null; the repository implementation overrides it.
     * 
     * @param pRepositoryItem  A repository item
     * @return A Java object that wraps the repository item.
     * @see #wrapRepositoryItems 
     **/
    public MapMode wrapRepositoryItem (RepositoryItem pRepositoryItem)
    {
        // Returns null for every item, whatever is passed in.
        return null;
    }
 }  // _MapModeHome_Impl class
