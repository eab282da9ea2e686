/*
 * Builds tree nodes with the parent factory, then rebuilds each one as a
 * BucketingContentRepositoryTreeNode that also carries a repository item path. Both createNode
 * variants go through addContentProperties. That method copies the base node's properties, looks
 * up the item by the node's id and type in the tree definition's repository, and records the
 * item's path. If the lookup fails, it logs the error and still returns the node, with no item
 * path.
 */
package atg.web.tree.repository.content;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.content.FolderItem;
import atg.web.tree.BasicTreeNodeFactory;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;
import atg.web.tree.repository.RepositoryTreeDefinition;

/**
 * Create tree nodes from a repository that contains content.
 *
 */

public class ContentRepositoryTreeNodeFactory 
  extends BasicTreeNodeFactory 
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
      "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/repository/content/ContentRepositoryTreeNodeFactory.java#3 $$Change: 1174377 $";


  //-------------------------------------
  /**
   * public constructor for ContentRepositoryTreeNodeFactory
   */
  public ContentRepositoryTreeNodeFactory()
  {
  }

  
  public TreeNode createNode(String pPath, TreeDefinition pTreeDefinition) 
    throws TreeException 
  {
    TreeNode node = super.createNode(pPath, pTreeDefinition);
    return addContentProperties(node);
  }

  public TreeNode createNode(String pParentPath, 
                             String pAssetURI, 
                             TreeDefinition pTreeDefinition) 
    throws TreeException 
  {
    TreeNode node = super.createNode(pParentPath, pAssetURI, pTreeDefinition);
    return addContentProperties(node);
  }


  /**
   * Returns a new node and leaves pNode unchanged, so callers must use the return value. A null
   * input yields null.
   */
  private BucketingContentRepositoryTreeNode addContentProperties(TreeNode pNode)
  {
    if (pNode == null)
      return null;
    if (isLoggingDebug())
      logDebug("addContentProperties for node = " + pNode.getPath());
    BucketingContentRepositoryTreeNode contentNode = 
      new BucketingContentRepositoryTreeNode();
    super.copyTreeNodeProperties(pNode, contentNode);

    try 
    {
      // A node with no id skips the lookup, so its item path stays null.
      if (contentNode.getId() != null)
      {
        // Assumes the node's tree definition is a RepositoryTreeDefinition. Any other kind fails
        // at this cast, and the catch below does not handle that failure.
        Repository repo = 
          ((RepositoryTreeDefinition)pNode.getTreeDef()).getRepository();
        // The id and type must name a FolderItem, because the result is cast to that type.
        FolderItem item = (FolderItem)repo.getItem(contentNode.getId(), 
                                                   contentNode.getType());
        // If no item is found, itemPath stays null and nothing is logged as an error.
        if (item != null)
        {
          contentNode.setItemPath(item.getItemPath());
          if (isLoggingDebug()) logDebug("Just set itemPath = " + contentNode.getItemPath());
        }
      }
    }
    catch (RepositoryException re) 
    {
      // A RepositoryException goes no further than this log. The node is still returned, only
      // without an item path.
      if (isLoggingError()) logError("Could not set itemPath on this node.", re);
    }

    return contentNode;
  }
}
