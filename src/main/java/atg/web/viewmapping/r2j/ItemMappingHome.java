package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home for ItemMapping. Beyond create, primary-key lookup and wrapping, it adds a finder by
 * item path, item name, mapping name and mode id.
 */
public interface ItemMappingHome extends EJBLocalHome
{
  public ItemMapping create()
    throws CreateException,
           EJBException;

  public ItemMapping create(String pId)
    throws CreateException,
           EJBException;

  public ItemMapping findByPrimaryKey(String pPrimaryKey)
    throws FinderException,
           EJBException;

  /**
   * Looks up the one mapping with the given item path, item name, mapping name and mode id.
   */
  public ItemMapping findQualifiedMapping(String pItemPath,
                                          String pItemName,
                                          String pMappingName,
                                          String pMode)
    throws FinderException,
           EJBException;

  public Collection wrapRepositoryItems(Collection pRepositoryItems);
  public ItemMapping wrapRepositoryItem(RepositoryItem pRepositoryItem);
}
