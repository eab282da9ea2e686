package atg.web.tree.vfs;

import atg.core.util.StringUtils;
import atg.web.tree.BucketingTreeImpl;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Extension of BucketingTreeImpl to operate on a virtual file system
 *
 */

public class VFSTree extends BucketingTreeImpl
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/vfs/VFSTree.java#3 $$Change: 1174377 $";

  // -------------------------------------
  /**
   * Returns the filtered, sorted and bucketed children of the given path.
   */
  public List getChildren(String pParentPath) throws TreeException
  {
    List childNodes  = new ArrayList();

    // Convert the parent path to a node.  (We need a TreeNode in order
    // to determine whether the parent path represents a bucket).
    TreeNode node = createNode(pParentPath);

    // A bucket's children come from the bucketer as they are, with no filtering, sorting or
    // further bucketing here.
    if (node.getIsBucket())
    {
      childNodes = getNodeBucketer().getBucketContents(node, this);
    }
    else
    {
      // Get the unfiltered, unsorted, unbucketed list of nodes.
      List unfilteredChildren = null;
      // A node with a blank id is treated as a root level, so its children come from getRootNodes
      // for that path.
      if (StringUtils.isBlank(node.getId()))
      {
        unfilteredChildren = getTreeDefinition().getRootNodes(pParentPath);
      }
      else
      {
        unfilteredChildren = getTreeDefinition().getChildren(node.getPath(),
                                       node.getId(), node.getType(), null, 0, -1);
      }

      // Filter the result set.
      List filteredNodes = filterNodes(unfilteredChildren);

      // Sort the filtered nodes.
      List sortedNodes = sortNodes(filteredNodes);

      // Bucketize the node list.
      List bucketedNodes = bucketizeNodes(node, sortedNodes, null);

      // Add all of the elements in the result to the list of
      // children.  Note that there may be no nodes.
      childNodes.addAll(bucketedNodes);
    }
    // When the parent is not a bucket, this is always a new list, and it may be empty.
    return childNodes;
  }
}
