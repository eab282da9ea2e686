/*
 * Declares the local EJB home for ItemView, the type ItemViewMapping.getView returns: two create
 * variants, one taking a caller-supplied id, lookup by repository id, and wrapping of
 * RepositoryItem objects one at a time or as an untyped Collection.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ItemViewHome extends EJBLocalHome
{
  atg.web.viewmapping.r2j.ItemView create() throws CreateException, EJBException;
  atg.web.viewmapping.r2j.ItemView create(String pId) throws CreateException, EJBException;
  atg.web.viewmapping.r2j.ItemView findByPrimaryKey(String pRepositoryId)
    throws FinderException, EJBException;

  Collection wrapRepositoryItems(Collection pRepositoryItems);
  atg.web.viewmapping.r2j.ItemView wrapRepositoryItem(RepositoryItem pRepositoryItem);
}
