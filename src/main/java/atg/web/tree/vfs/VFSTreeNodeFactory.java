package atg.web.tree.vfs;

import atg.core.util.StringUtils;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileDescriptor;
import atg.vfs.VirtualPath;
import atg.web.WebUIResources;
import atg.web.service.IconRegistry;
import atg.web.tree.BasicTreeNodeFactory;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;

/**  
 * Creates TreeNode objects from VirtualFile objects.
 * Throws TreeExceptions if nodes cannot be created.
 */
public class VFSTreeNodeFactory extends BasicTreeNodeFactory {

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/vfs/VFSTreeNodeFactory.java#3 $$Change: 1174377 $";

  /**
   * An array of Strings (that are expected to be file name extensions)
   * that should be hidden in the user interface.
   */
  protected String[] mExtensionsToHide = null;

  /**
   * Retrieves mExtensionsToHide.
   */
  public String[] getExtensionsToHide() {
    return mExtensionsToHide;
  }

  /**
   * Sets mExtensionsToHide.
   * @param pExtensions an array of extensions that should not be displayed
   * in the user interface - i.e. .jsp.
   */
  public void setExtensionsToHide(String[] pExtensions) {
    mExtensionsToHide = pExtensions;
  }

  
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns a new TreeNode built from the given asset URI.
   *
   * @param pParentPath the parent path to the node or null if root; not used
   * in this implementation
   * @param pAssetURI the asset URI of the file the node represents
   * @param pTreeDefinition the tree definition that this node fits into
   * @return a TreeNode which was created by this tree uniquely identified by
   * the asset URI.
   */
  public TreeNode createNode(String pParentPath,
      String pAssetURI,
      TreeDefinition pTreeDefinition)
    throws TreeException
  {
    VFSTreeNode node = new VFSTreeNode();
    // The cast throws ClassCastException unless the definition is a VFSTreeDefinition.
    setTreeNodePropFromURI(node, pAssetURI, (VFSTreeDefinition)pTreeDefinition);
    return node;
  }
  
/**
 * Returns a TreeNode object for a given path in the tree.
 *
 * @param pPath the path to retrieve the node for
 * @param pTreeDefinition the TreeDefinition that this path and node are for
 * @return The TreeNode object for the specified path.  For an empty path
 * an empty node is returned.
 * @exception TreeException if the path is null or the node cannot be created.
 */
public TreeNode createNode(String pPath, TreeDefinition pTreeDefinition)
  throws TreeException
{
  // Null is an error, but "" yields a blank node with no properties set.
  if (pPath == null) {
    throw new TreeException(WebUIResources.format(
          "tree.message.errorCreatingNode"));
  }
  
  VFSTreeNode node = new VFSTreeNode();
  if (!StringUtils.isEmpty(pPath)) {
    // Only the last path entry matters; its text is split into type and id.
    String pathentry =
      pPath.substring(pPath.lastIndexOf(TreeNode.sPathEntryDivider) +
          TreeNode.sPathEntryDivider.length());
    String[] tokens = StringUtils.
      splitStringAtString(pathentry, TreeNode.sPathInnerDivider);
    // A bucket entry has no file behind it; the base factory reads its range and parent from the path.
    if (tokens[0].equals(TreeNode.sBucketIndicator)) {
        return super.createNode(pPath, pTreeDefinition);
    }
    else {
      node.setType(tokens[0]);
      node.setId(tokens[1]);
      node.setContainerName(pTreeDefinition.getContainerName(tokens[0]));
      // The node is rebuilt from a URI so both createNode methods fill it the same way. The type
      // and id set above are overwritten with values from the resolved file.
      String uri = createURI(node);
      setTreeNodePropFromURI(node, uri, (VFSTreeDefinition)pTreeDefinition);
    }
  }
  
  return node;
  
}
  

/**
 * Creates an asset URI for the specified node from its container name
 * and id.
 *
 * @param pNode the TreeNode to create the URI for.
 * @return the URI to use to access the underlying object.
 * @exception TreeException if the URI cannot be created.
 */
public String createURI(TreeNode pNode)
  throws TreeException
{
  try {
    // Only the container name and id go into the URI; every other part is null.
    return AssetUtils.createAssetURI(null, null, null, pNode.getContainerName(), 
                                    null, null, pNode.getId());
  } catch (AssetResolverException e) {
    throw new TreeException(e);
  }
}
  
  /**
   * In the VFS the type is the string extension that represents the
   * different file types.  The iconName then must be a combination of the
   * container name and type.
   */
  public IconRegistry.IconUrl getIconName(TreeNode pNode) {
    VFSTreeDefinition treeDef = (VFSTreeDefinition)pNode.getTreeDef();
    String containerPath = treeDef.getContainerPath();
    // Icons are looked up by container path plus file type, with "VirtualFile" as the third
    // argument.
    return treeDef.getIconRegistry().getIconUrl(containerPath, pNode.getType(),
      "VirtualFile");
  }

  
  /////////////////////////////////////////////////////////
  //  /atg/web/tree/vfs/VFSTreeNodeFactory Methods 
  /////////////////////////////////////////////////////////

  /**
   * Copies all TreeNode properties of source node into destination node.
   * If both nodes are VFSTreeNodes, the folder flag is copied as well.
   *
   * @param pSource the source from which to copy properties
   * @param pDest the dest in which to set properties
   */
  public void copyTreeNodeProperties(TreeNode pSource, TreeNode pDest) {
    super.copyTreeNodeProperties(pSource, pDest);

    // The folder flag is copied only when both nodes are VFSTreeNodes.
    if ((pSource instanceof VFSTreeNode) && (pDest instanceof VFSTreeNode)) {
      ((VFSTreeNode)pDest).setIsFolder(((VFSTreeNode)pSource).getIsFolder());
    }
  }


  /**
   * This method sets TreeNode properties from the passed in URI.  Note that
   * in the VFS this function is used to produce nodes for specific files.  For
   * every URI passed in, it actually resolves to a VirtualFile object which
   * must be opened - this may be expensive if the underlying implementation
   * does not cache data.
   */
  protected void setTreeNodePropFromURI(VFSTreeNode pNode,
      String pAssetURI,
      VFSTreeDefinition pTreeDef)
    throws TreeException
  {
    if ((pAssetURI == null) || (pTreeDef == null)) {
      throw new TreeException(WebUIResources.format(
            "tree.message.errorCreatingNode"));
    }
    
    try {
      pNode.setTreeDef(pTreeDef);
      pNode.setURI(pAssetURI);
      // The container name comes from the tree definition, not from the URI.
      pNode.setContainerName(pTreeDef.getContainerName());
      
      // Resolving opens the file on every call; this cost repeats for each node built.
      VirtualFile vfile = (VirtualFile)AssetUtils.getAssetResolver().
        resolveAsset(pAssetURI).getAsset();

        String sep = pTreeDef.getSeparator();

        //Compute the values for the node.
        VirtualFileDescriptor vfd = vfile.getFileDescriptor();
        // A file without a descriptor gets a null type.
        String type =  (vfd!=null)?vfd.getFileType():null;
        VirtualPath vp = vfile.getVirtualPath();
        String fullpath =  (vp!=null)?vp.getPath(sep):null;

        // The root file has no parent, so its parent type and parent id stay null.
        VirtualFile parent = vfile.getParentFile();
        VirtualFileDescriptor pvfd = (parent!=null)?parent.getFileDescriptor():null;
        String parentType =  (pvfd!=null)?pvfd.getFileType():null;
        VirtualPath pvp = (parent!=null)?parent.getVirtualPath():null;
        String parentPath =  (pvp!=null)?pvp.getPath(sep):null;

        //Set the node properties with the values from the AssetURI.
        pNode.setType(type);
        pNode.setSuperTypes(pTreeDef.getSuperTypesForType(type));
        pNode.setId(fullpath);
        pNode.setParentType(parentType);
        pNode.setParentId(parentPath);
        pNode.setIsFolder(vfile.isDirectory());
        pNode.setIsBucket(false);

        //determine the label for the node by stripping the extension if necessary.
        String displayName = vfile.getName();
        // The extension keeps its dot. "index.jsp" with ".jsp" to hide gives the label "index";
        // "a.tar.gz" checks only ".gz"; a name without a dot is unchanged.
        int index = displayName.lastIndexOf('.');
        if(index >= 0){
          String ext = displayName.substring(index, displayName.length());
            if( mExtensionsToHide != null ) {
              for( int j=0; j< mExtensionsToHide.length; j++ ){
                // Matching is case-sensitive, so ".JSP" is not hidden by ".jsp".
                if(ext.equals(mExtensionsToHide[j])){
                  displayName = displayName.substring(0, index);
                }
              }
            }
        }
        pNode.setLabel(displayName);

        // A second listing of the file, done only to set the expand flag.
        String[] childNames = vfile.list();
        if(childNames != null && childNames.length > 0)
          pNode.setHasChildren(true);
        else
          pNode.setHasChildren(false);

      // The icon lookup reads the tree definition and type set above, so it must stay after them.
      pNode.setIconName(getIconName(pNode));
      pNode.setToolTipText(getToolTipText(pNode));
      pNode.setPath(createNodePath(null, pNode));
      
    } catch (Exception e) {
      // Any failure, including a resolved asset that is not a VirtualFile, surfaces as a
      // TreeException.
      throw new TreeException(e);
    }
  }

}
