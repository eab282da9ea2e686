/*
 * Declares the EJB local home for MapMode, offering creation with or without an id, lookup by
 * string primary key or by mode name, and wrapping of repository items as MapMode objects.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface MapModeHome extends EJBLocalHome
{
  public MapMode create()
    throws CreateException,
           EJBException;

  public MapMode create(String id)
    throws CreateException,
           EJBException;

  public MapMode findByPrimaryKey(String pk)
    throws FinderException,
           EJBException;

  public MapMode findByModeName(String name)
    throws FinderException,
           EJBException;

  /**
   * Uses the raw Collection type, so the compiler does not check element types.
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems);
  public MapMode wrapRepositoryItem(RepositoryItem repositoryItem);
}
