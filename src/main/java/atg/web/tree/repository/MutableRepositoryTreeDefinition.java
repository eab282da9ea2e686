package atg.web.tree.repository;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.asset.AssetWrapper;
import atg.web.tree.CannotDeleteNonEmptyContainerException;
import atg.web.tree.MutableTreeDefinition;
import atg.web.tree.NoParentToRemoveFromException;
import atg.web.tree.TreeException;

/**
 * This class implements the methods defined on
 * a <code>MutableTreeDefinition</code> for a 
 * tree based on a TreeDefinition that uses a repository as
 * its datasource.
 *
 *
 */

public class MutableRepositoryTreeDefinition extends RepositoryTreeDefinition
  implements MutableTreeDefinition
{

  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/repository/MutableRepositoryTreeDefinition.java#3 $" +
      "$Change: 1174377 $";
  
  
  
  //-------------------------------------
  /**
   * Returns the absolute path within the tree of the newly-created clone
   * @param pAssetToCopyPath - path to an asset
   * @param pDestPath - path to a node
   * @return String
   * @throws TreeException
   */
  public String cloneAsset(String pAssetToCopyPath, String pDestPath)
      throws TreeException
  {
    // Only RepositoryException is rewrapped here. Other exceptions, including unchecked ones,
    // reach the caller unchanged.
    try
    {
      // The clone's tree path comes straight from cloneItem. This method only changes the
      // exception type.
      return cloneItem(pAssetToCopyPath, pDestPath);
    }
    catch (RepositoryException re)
    {
      // The repository error is kept as the cause, so its detail survives the translation to
      // TreeException.
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Copies an asset to a node
   * @param pAssetToCopy - an asset
   * @param pDest - a node
   * @throws TreeException
   */
  public void cloneAsset(AssetWrapper pAssetToCopy, AssetWrapper pDest) 
    throws TreeException
  {
    try 
    {
      // Both wrappers must hold RepositoryItem assets. Any other type fails the cast with a
      // ClassCastException, which is not caught here and so is not turned into a TreeException.
      RepositoryItem itemToCopy = (RepositoryItem)pAssetToCopy.getAsset();
      RepositoryItem dest = (RepositoryItem)pDest.getAsset();
      cloneItem(itemToCopy, dest);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }
  
  // -------------------------------------
  /**
   * Copies an asset to a node
   * @param pAssetToCopyPath - path to an asset
   * @param pDest - a node
   * @throws TreeException
   */
  public void cloneAsset(String pAssetToCopyPath, AssetWrapper pDest) 
    throws TreeException
  {
    try 
    {
      // The destination must wrap a RepositoryItem. A failed cast escapes unwrapped.
      RepositoryItem dest = (RepositoryItem)pDest.getAsset();
      cloneItem(pAssetToCopyPath, dest);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Returns the absolute path within the tree of the newly-created link
   * @param pAssetToLinkPath - path to an asset
   * @param pDestPath - path to a node
   * @return String
   * @throws TreeException
   */
  public String linkAsset(String pAssetToLinkPath, String pDestPath)
      throws TreeException
  {
    try
    {
      // The link's tree path comes straight from linkItem. Only the exception type is changed.
      return linkItem(pAssetToLinkPath, pDestPath);
    }
    catch (RepositoryException re)
    {
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Links an asset to a node
   * @param pAssetToLink - an asset
   * @param pDest - a node
   * @throws TreeException
   */
  public void linkAsset(AssetWrapper pAssetToLink, AssetWrapper pDest) 
    throws TreeException
  {
    try 
    {
      // Both assets must be RepositoryItems, or the cast throws before any link is attempted.
      RepositoryItem itemToLink = (RepositoryItem)pAssetToLink.getAsset();
      RepositoryItem dest = (RepositoryItem)pDest.getAsset();
      linkItem(itemToLink, dest);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Links an asset to a parent
   * @param pAssetToLinkPath - path to an asset
   * @param pDest - a node
   * @throws TreeException
   */
  public void linkAsset(String pAssetToLinkPath, AssetWrapper pDest) 
    throws TreeException
  {
    try 
    {
      RepositoryItem dest = (RepositoryItem)pDest.getAsset();
      linkItem(pAssetToLinkPath, dest);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Moves an asset to a new node
   * @param pAssetToMovePath - path to an asset
   * @param pDestPath - a node to move to
   * @param pMoveFromAll - if true, remove the asset from all its parents.
   * Note that even if this is false, in the case where the asset to be moved
   * is a member of only one tree node, it will definitely be removed from that
   * tree node.
   * @return String
   * @throws TreeException
   */
  public String moveAsset(String pAssetToMovePath, String pDestPath, 
                           boolean pMoveFromAll)
    throws TreeException
  {
    try 
    {
      // pMoveFromAll is passed through unchanged, and the new path comes from moveItem.
      return moveItem(pAssetToMovePath, pDestPath, pMoveFromAll);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Moves an asset to a new node
   * @param pAssetWrapper - an asset to move
   * @param pDest - a node to move to
   * @throws TreeException
   */
  public void moveAssetFromAll(AssetWrapper pAssetWrapper, AssetWrapper pDest) 
    throws TreeException
  {
    try 
    {
      // The casts run before moveItem, so a wrapper of the wrong type fails without changing the
      // repository.
      RepositoryItem itemToMove = (RepositoryItem)pAssetWrapper.getAsset();
      RepositoryItem dest = (RepositoryItem)pDest.getAsset();
      moveItem(itemToMove, null, dest);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }

  // -------------------------------------
  /**
   * Moves an asset.  Note that the following cases will result
   * in a TreeException:
   * 
   * <ul>
   * <li> The source isn't a valid path
   * <li> The destination isn't a valid path
   * <li> The destination isn't valid asset type
   * <li> Move from all is true and the source item is still a member of 
   * the parent of the destination</ul>
   * 
   * @param pItemToMovePath - a node
   * @param pDest - wrapper for node to move to
   * @param pMoveFromAll - if true, remove the asset from all its parents.
   * Note that even if this is false, in the case where the asset to be moved
   * is a member of only one tree node, it will definitely be removed from that
   * tree node.
   * @throws TreeException
   */
  public void moveAsset(String pItemToMovePath, 
                         AssetWrapper pDest, 
                         boolean pMoveFromAll)
    throws TreeException
  {
    try 
    {
      // The destination must wrap a RepositoryItem. A failed cast escapes unwrapped.
      RepositoryItem dest = (RepositoryItem)pDest.getAsset();
      moveItem(pItemToMovePath, dest, pMoveFromAll);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }
  
  // -------------------------------------
  /**
   * Unlinks an asset 
   * @param pAssetToRemovePath - an asset to unlink
   * @throws TreeException, NoParentToRemoveFromException
   */
  public void unlinkAsset(String pAssetToRemovePath)
    throws TreeException, NoParentToRemoveFromException
  {
    try 
    {
      // NoParentToRemoveFromException is declared separately. Only RepositoryException is
      // converted, so any other exception from unlinkItem keeps its own type.
      unlinkItem(pAssetToRemovePath);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }
  
  
  // -------------------------------------
  /**
   * Unlinks an asset from all parents
   * @param pAssetToRemovePath - an asset to unlink
   * @throws TreeException, NoParentToRemoveFromException
   */
  public void unlinkAssetFromAll(String pAssetToRemovePath)
    throws TreeException, NoParentToRemoveFromException
  {
    try 
    {
      unlinkItemFromAll(pAssetToRemovePath);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }
  
  // -------------------------------------
  /**
   * Unlinks an asset from all parents
   * @param pAssetWrapper - an asset
   * @throws TreeException, NoParentToRemoveFromException
   */
  public void unlinkAssetFromAll(AssetWrapper pAssetWrapper) 
    throws TreeException, NoParentToRemoveFromException
  {
    try 
    {
      // The wrapper must hold a RepositoryItem. A cast failure is not wrapped in a TreeException.
      RepositoryItem itemToUnlink = (RepositoryItem)pAssetWrapper.getAsset();
      unlinkItemFromAll(itemToUnlink);
    }
    catch (RepositoryException re) 
    {
      throw new TreeException(re);
    }
  }
  
  // -------------------------------------
  /**
   * Deletes an asset 
   * 
   * @param pAssetToDeletePath - a node
   * @throws TreeException, CannotDeleteNonEmptyContainerException
   */
  public void deleteAsset(String pAssetToDeletePath) 
    throws TreeException, CannotDeleteNonEmptyContainerException
  {
    try
    {
      // CannotDeleteNonEmptyContainerException is not a RepositoryException catch target here, so
      // if deleteItem throws it, the caller sees it as is.
      deleteItem(pAssetToDeletePath);
    }
    catch (RepositoryException re)
    {
      throw new TreeException(re);
    }
  }
  
  // -------------------------------------
  /**
   * Deletes an asset 
   * 
   * @param pAssetWrapper - an asset
   * @throws TreeException, CannotDeleteNonEmptyContainerException
   */
  public void deleteAsset(AssetWrapper pAssetWrapper) 
    throws TreeException, CannotDeleteNonEmptyContainerException
  {
    try
    {
      // The wrapper must hold a RepositoryItem. A cast failure escapes unwrapped.
      RepositoryItem itemToDelete = (RepositoryItem)pAssetWrapper.getAsset();
      deleteItem(itemToDelete);
    }
    catch (RepositoryException re)
    {
      throw new TreeException(re);
    }
  }
  
}
