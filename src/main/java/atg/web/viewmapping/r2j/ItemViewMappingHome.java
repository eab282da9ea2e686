/*
 * Declares the EJB local home for ItemViewMapping: instances come from create, with or without an
 * id, from a lookup by string primary key, or from wrapping repository items.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ItemViewMappingHome extends EJBLocalHome
{
  public ItemViewMapping create()
    throws CreateException,
           EJBException;

  public ItemViewMapping create(String id)
    throws CreateException,
           EJBException;

  public ItemViewMapping findByPrimaryKey(String pk)
    throws FinderException,
           EJBException;

  /**
   * Uses the raw Collection type for both argument and result, so the compiler does not check
   * element types.
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems);
  public ItemViewMapping wrapRepositoryItem(RepositoryItem repositoryItem);
}
