package atg.web.tree;

import java.util.List;

/**
 * This class implements TreeNodeFilter and only accepts tree nodes with types
 * that match certain types. The types can be set using
 * setAssetTypesToAccept(List) or setAssetTypesToRemove(List). A node is accepted
 * only if its type is not in the types-to-remove list and, when a types-to-accept
 * list is set, its type is in that list.
 */

public class AssetTypeTreeNodeFilter implements TreeNodeFilter 
{

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/AssetTypeTreeNodeFilter.java#3 $$Change: 1174377 $";

  // //////////////////////////////////////////////////////////////////////////////
  // Properties
  // //////////////////////////////////////////////////////////////////////////////

  //-------------------------------------
  // property: AssetTypesToRemove
  List mAssetTypesToRemove;

  /**
   * Set the content types that are to be removed
   * 
   * @beaninfo description: content types that are to be removed
   * @param pAssetTypesToRemove the types to remove from the tree
   */
  public void setAssetTypesToRemove(List pAssetTypesToRemove) 
  {
    // The list is stored by reference, so later changes to the caller's list change what this
    // filter removes.
    mAssetTypesToRemove = pAssetTypesToRemove;
  }

  /**
   * Get the list of content types to remove from the tree
   * @return the List of content types to remove
   */
  public List getAssetTypesToRemove() 
  {
    return mAssetTypesToRemove;
  }

  //-------------------------------------
  // property: AssetTypesToAccept
  List mAssetTypesToAccept;

  /**
   * Set the asset types that are to be accepted
   * @beaninfo description: content types that are to be shown in tree
   * @param pAssetTypesToAccept the content types to be accepted
   */
  public void setAssetTypesToAccept(List pAssetTypesToAccept) 
  {
    mAssetTypesToAccept = pAssetTypesToAccept;
  }

  /**
   * Get the list of content types to add to the tree
   * @return the List of content types to add
   */
  public List getAssetTypesToAccept() 
  {
    return mAssetTypesToAccept;
  }

  //////////////////////////////////////////////////////////////////////////////
  // Methods
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Return true if the node is accepted based on its type. False is returned if
   * the list of types-to-remove contains the node's type, or if a list of
   * types-to-accept is set and does not contain the node's type.
   */
  public boolean accept(TreeNode pNode) 
  {
    // apply the types-to-remove filter.
    if (getAssetTypesToRemove() != null) 
    {
      // if we match a "don't show" item exclude this node.
      if (getAssetTypesToRemove().contains(pNode.getType())) 
      {
        // Removal is checked first, so a type listed in both lists is always rejected.
        return false;
      }
    }

    // apply the types-to-accept filter
    if (getAssetTypesToAccept() != null) 
    {
      // if the type-to-accept list doesn't have this content type
      // return false.
      if (!getAssetTypesToAccept().contains(pNode.getType())) 
      {
        // A null accept list lets every type through that was not removed. An empty list rejects
        // every node.
        return false;
      }
    }
    // With both lists null, every node is accepted.
    return true;
  }
}
