package atg.web.tree.vfs;

import atg.web.tree.TreeNode;

/**
 * 
 * This class exists only to provide convenient access to the implementation-
 * specific boolean that indicates that the node is a folder.  Otherwise, the
 * same as TreeNode.
 * 
 */
public class VFSTreeNode extends TreeNode
{
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/vfs/VFSTreeNode.java#3 $$Change: 1174377 $";


  /**
   * Specifies whether a VirtualFile node is a folder or not.
   */
  private boolean mIsFolder = false;
  
  /////////////////////////////////////////////////////////
  //   /atg/web/tree/vfs/VFSTreeNode Properties 
  /////////////////////////////////////////////////////////

  /**
   * Sets a flag indicating whether the current VFSTreeNode is a folder or not.
   */
  public void setIsFolder(boolean pIsFolder){
    // Set by the factory from VirtualFile.isDirectory(). The sorter puts flagged nodes first, and
    // copies keep the flag only between two VFSTreeNodes.
    mIsFolder = pIsFolder;
  }
  
  /**
   * Retrieves a flag indicating whether the current VFSTreeNode is a folder or not.
   */
  public boolean getIsFolder(){
    return mIsFolder;
  }
  
}
