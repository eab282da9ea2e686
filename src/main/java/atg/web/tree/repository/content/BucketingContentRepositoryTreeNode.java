/*
 * Holds a repository item path next to the properties it inherits from TreeNode. The path starts
 * null and stays null until setItemPath is called.
 */
package atg.web.tree.repository.content;

import atg.web.tree.TreeNode;

/**
 * Subclass of a treenode to support content repositories
 * 
 */

public class BucketingContentRepositoryTreeNode extends TreeNode 
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/repository/content/BucketingContentRepositoryTreeNode.java#3 $" +
      "$Change: 1174377 $";

  //-------------------------------------
  // PROPERTY: itemPath
  //-------------------------------------
  private String mItemPath = null;

  /**
   * The value is stored as given, with no check, so null or any string is accepted.
   */
  public void setItemPath(String pItemPath) 
  {
    mItemPath = pItemPath;
  }

  public String getItemPath() 
  {
    return mItemPath;
  }
  
}
