package atg.web.repository;

import atg.repository.DuplicateIdException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Interface to be implemented by other classes to
 * indicate that they can clone an item.
 */
public interface RepositoryItemCloner {
  /**
   * class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/repository/RepositoryItemCloner.java#3 $$Change: 1174377 $";

  /**
   * Directive to clone an item.
   *
   * @param pSourceItem a <code>RepositoryItem</code> to clone
   * @return a <code>RepositoryItem</code> that is a copy of source item
   * @exception RepositoryException if an error occurs
   * @exception DuplicateIdException if an error occurs
   */
  public RepositoryItem cloneItem (RepositoryItem pSourceItem)
    throws RepositoryException, DuplicateIdException;

}
