/*
 * Local EJB home contract for PropertyViewMapping: creation with or without an id, lookup by
 * primary key, and wrapping of repository items as PropertyViewMapping objects.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PropertyViewMappingHome extends EJBLocalHome
{

    PropertyViewMapping create() throws CreateException, EJBException;

    PropertyViewMapping create(String pId) throws CreateException, EJBException;

    PropertyViewMapping findByPrimaryKey(String primaryKey) throws FinderException, EJBException;

    /**
     * Takes and returns a raw Collection, so element types are not checked.
     */
    Collection wrapRepositoryItems(Collection pRepositoryItems);

    PropertyViewMapping wrapRepositoryItem(RepositoryItem pRepositoryItem);

}
