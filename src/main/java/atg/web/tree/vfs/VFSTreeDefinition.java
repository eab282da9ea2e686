package atg.web.tree.vfs;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.servlet.ServletUtil;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualFileSystemDescriptor;
import atg.vfs.VirtualPath;
import atg.web.WebUIResources;
import atg.web.tree.BasicTreeDefinition;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/** 
 * The VFSTreeDefinition creates a tree node per file in a the file system
 * exposed by the VirtualFileSystemService that is mapped to this tree.
 * It is the base tree definition for handling file system containers - such
 * at an explorer tree implies.
 * <p>
 * The following node types are possible:
 * <ul>
 * <li>Folder (see {@link #getFolderType getFolderType()})
 * <li>File type defined by the VFS (see {@link atg.vfs.VirtualFileSystemDescriptor#getAllFileTypes() VirtualFileSystemDescriptor.getAllFileTypes()})
 * </ul>
 * 
 * The getRootNodes methods does NOT return a global bucket node - even though the name suggests
 * otherwise.  At each folder there can be "bucket" nodes - but those are created by the
 * getChildren() method calling into the TreeNodeFactory.
 * @see atg.vfs.VirtualFileSystem
 * @see atg.vfs.VirtualFile
 */
public class VFSTreeDefinition extends BasicTreeDefinition
        implements TreeDefinition
{
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/vfs/VFSTreeDefinition.java#3 $$Change: 1174377 $";

  /**
   * The path separator to use between path entries.
   */
 protected static String sPathSeparator = "/"; 
 /**
  * Joins the VFS name and a file type into a qualified type, e.g. VFS "docs" with type "jsp" gives
  * "docs:jsp".
  */
 protected static final String QUALIFIED_TYPE_SEPARATOR = ":";
 protected static final String FOLDER_TYPE_NAME = "folder";
 protected static final String DEFAULT_ROOT_PATH = "/";

  /////////////////////////////////////////////////////////
  //  /atg/web/tree/VFSTreeDefinition Properties 
  /////////////////////////////////////////////////////////

  /**
   * Iterates through the fileTypesList to create a list of FullyQualifiedType.
   */
  protected ArrayList<String> mFullyQualifiedTypes = null;

  /**
   * Contains a list of all the file types supported by the VFS.  In addition 
   * to the particular extension such as .gif, .jsp, .class, etc, it may also
   * contain folderTypeName.
   * @see #getFolderType()
   */
  protected ArrayList<String> mFileTypesList = null;

  /**
   * The VirtualFileSystem represented in the tree definition.
   * There is a one to one correspondence between the VFS and the tree definition.
   */
  protected VirtualFileSystem mVFS = null;

  /**
   * Sets property mVFS
   **/
  public void setFileSystem(VirtualFileSystem pVFS) {
    mVFS = pVFS;
  }

  /**
   * Retrieves property mVFS
   **/
  public VirtualFileSystem getFileSystem() {
    return mVFS;
  }

  /**
   * The root starting point for traversal of the VFS and creating tree nodes.
   */
  protected String mRootPath = null;

  /**
   * Sets root path for the VFS.
   **/
  public void setRootPath(String pRootPath) {
    mRootPath = pRootPath;
  }

  /**
   * Returns root path for VFS.  If property mRootPath not set at startup
   * time, this getter will assign it the appropriate value ("/").
   **/
  public String getRootPath() {
    // An unset root path becomes "/" on first read and stays assigned, so only a later setRootPath
    // call changes it.
    if(mRootPath == null)
      mRootPath = DEFAULT_ROOT_PATH;
    return mRootPath;
  }

    /**
     * When traversing the file system of the VFS - we are only concerned with
     * two types of tree nodes.
     * <p>
     * The first is "folder".
     * <p>
     * This method returns the folder type specified.  It defaults to "folder".
     * @see atg.web.tree.vfs.VFSTreeNode#getIsFolder
     * @see atg.vfs.VirtualFileSystemDescriptor#getAllFileTypes()
     */
  protected String mFolderType = FOLDER_TYPE_NAME;
    
    /**
     * Sets the property used to represent a folder - the default is "folder".
     */
  public void setFolderType(String pFolderType) { 
    mFolderType = pFolderType; 
  }

    /**
     * The property that specifies the property name used to represent a folder.
     */
  public String getFolderType() { 
    return mFolderType; 
  }

  /////////////////////////////////////////////////////////
  //  /atg/web/tree/vfs/VFSTreeDefinition Methods 
  /////////////////////////////////////////////////////////

  /**
   *<p>Gets the root nodes of the tree and creates a list of these nodes.
   *<p>This implementation does NOT return the global bucket node.
   *<p>If this method is eventually overridden to return the global bucket
   *node, it should store the bucket node as the first item in the list to
   *facilitate correct sorting of trees if the sortDefinitionPath property is
   *set.
   *<p>Bucket roots themselves should not be sorted, so if this method
   *creates the bucket root and child nodes, it should sort the resulting child
   *nodes before adding the root and finally adding the sorted child list and
   *returning the result.
   *
   * @see #getChildren
   * @exception atg.web.tree.TreeException if anything goes wrong creating the
   * tree.
   *@return A list containing root level nodes as TreeNode objects.
   */
  public List getRootNodes(String pPath)
    throws TreeException {
    ArrayList nodes = new ArrayList();
    try{
      // The listing always starts at the configured root path; pPath does not affect the result.
      VirtualFile rootFile = getFileForVFSPath(getRootPath());
      // A missing root file or an empty listing gives an empty list, never null.
      String[] childNames = (rootFile!=null)?rootFile.list():null;
      if(childNames != null && childNames.length > 0) {
        for(int i=0; i<childNames.length; i++) {
          // One node per child, in the order list() returns them; nothing is sorted here. Each
          // node creation resolves the file again through the asset resolver.
          TreeNode childnode = createTreeNodeForFile(rootFile.getChild( childNames[i]));
          nodes.add(childnode);
        }
      }

    } catch (Exception e) {
      // Any failure, including one from a single child, discards the nodes built so far and
      // surfaces as one TreeException with a localized message.
      throw new TreeException(getUIErrorMsg("tree.message.errorGettingRootNodes"), e);
    }
    return nodes;
  }

  /**
   * Gets a list of all the children of a specified node of the tree at and
   * returns them as a list of TreeNode objects.  If there are no children
   * an empty list is returned and not a null pointer.
   *
   * @param pPath the path to the tree (WITHOUT bucket root).
   * @param pId the unique identifier (within the type) of the parent node.
   * @param pType the type of the parent node for whom you want to retrieve
   *        children.
   * @param pChildType the required type of child.
   * @param pStartIndex the beginning of the range to be returned, use 0 to
   *        start at 0.
   * @param pCount the maximum number of children to be returned - or all of the
   *        children from start index on.
   *
   * @exception atg.web.tree.TreeException if the tree was not found or the
   * requested children could not be accessed.
   *
   * @return a list of TreeNode children for the parent specified.
   **/
  public List getChildren(String pPath,
                          String pId,
                          String pType,
                          String pChildType,
                          int pStartIndex,
                          int pCount)
    throws TreeException {
      ArrayList children = new ArrayList();
      try{
        // pId is the node id, which the factory sets to the file's full VFS path, so it is looked
        // up directly. Only pId selects the folder; the other arguments do not change the listing.
        // A blank id, as a root-level bucket carries, lists the folder at the root path.
        VirtualFile vf = getFileForVFSPath(StringUtils.isBlank(pId) ? getRootPath() : pId);
        String[] childNames = (vf != null)?vf.list():null;
        if(childNames != null && childNames.length > 0) {
          for(int i=0; i<childNames.length; i++) {
            TreeNode childnode = createTreeNodeForFile(vf.getChild(childNames[i]));
            children.add(childnode);
          }
        }

      } catch (Exception e) {
        // As in getRootNodes, partial results are dropped and any failure becomes one
        // TreeException.
        throw new TreeException(getUIErrorMsg("tree.message.errorGettingChildNodes"), e);
      }
      return children;
  }

  /**
   * Takes as input a tree node and a test node type and returns true if that
   * node is a node of the test type or if it can be wrapped to be of the test
   * type.  This implementation always returns true.
   *
   * @param pNode The node to test for matching node type.
   * @param pTestTypeName The type to test against.
   * @return true
   */
  public boolean isNodeOfType(TreeNode pNode, String pTestTypeName) {
    // Every node matches every type, so callers never filter or wrap VFS nodes by type.
    return true;
  }
 
   /**
   * Creates the node for the given path and returns its nearest parent
   * that is not a bucket, or null if the path is empty or the node cannot
   * be created.
   */
  public TreeNode getNearestPossibleParent(String pTypeToCreate, String pPossibleParentPath) {
    // Both null and "" return null without calling the node factory.
    if (StringUtils.isEmpty(pPossibleParentPath)) {
      return null;
    }

    try {
      // Building the node from the tree path resolves its file. A bucket path entry gives a bucket
      // node, hence the walk up to the nearest non-bucket parent.
      TreeNode node = createTreeNode(pPossibleParentPath);
      return node.getNonBucketParent();
    }
    catch (TreeException e) {
      if (isLoggingError()) {
        // Failures are only logged, not rethrown; callers get null just as for an empty path.
        logError(e);
      }
    }

    return null;
  }


  /**
   * Returns a list of possible Parent Item Types for the specified
   * item type.
   * @param pType a String representing the name of the item type to get 
   * possible parent item types for.
   * @return list of possible parent item type names for the specified 
   * item type.
   */
  public List getParentTypesForType(String pType) {
    // Only folders can hold items, whatever pType is; the list is sized for that single entry.
    List parentTypes = new ArrayList(1);
    parentTypes.add(getFolderType());
    return parentTypes;
  }

  /**
   * Returns a list of possible Parent Item Types that are possible for ALL of
   * the node paths that are passed into this method.  To determine the
   * parent types for a single node, use getParentTypesForType().
   * @param pNodePaths List the list of paths (java.lang.String) for which to determine
   * which parents could hold items that the user would like to create.
   * @return a list of possible parent item type names for the item types.
   *
   * @see #getParentTypesForType
   */
  public Collection getPossibleParentTypes(List pNodePaths) {
    // The same single folder type is returned for any set of paths, including an empty list.
    List parentTypes = new ArrayList(1);
    parentTypes.add(getFolderType());
    return parentTypes;
  }


   /**
    * Retrieves the valid file extensions and associates it with the
    * container (virtual file system) so a child node (any of the supported)
    * types can be created.
    **/
  public Collection getFullyQualifiedTypes(){
    // Built once and cached. If the VFS, its name or its file types are missing on the first call,
    // the empty list is cached and not rebuilt later. Example: VFS "docs" with types "folder" and
    // "jsp" gives "docs:folder" and "docs:jsp".
    if(mFullyQualifiedTypes == null){
      mFullyQualifiedTypes = new ArrayList();

      List<String> fileTypes = getFileTypesList();

      if (mVFS != null) {
        String vfsName = mVFS.getVFSName();

        if ((vfsName != null) && (fileTypes != null)) {
          ListIterator iter = fileTypes.listIterator();

          while (iter.hasNext()) { 
            String type = (String)iter.next();
            String qualifiedTypeName = vfsName + QUALIFIED_TYPE_SEPARATOR + type;
            mFullyQualifiedTypes.add(qualifiedTypeName);
          }
        }
      }
    } 
    return mFullyQualifiedTypes;
  }

  /**
   * Gets the name of the Item Displayer that is associated with this tree.
   * If the container of this node was not set somehow then return
   * null or empty String - which will allow the autoWireNodeContainer method in
   * the NodeFactory to guess the container.
   * 
   * The method AssetUtils.lookupAssetSourceName(mVFS) will return null if mVFS
   * is not found or does not implement AssetResolver.
   *
   * NOTE: If no asset source name is found for the VFS - we simply
   * return the VFS name.
   */
  public String getContainerName(){
    String containerName = null;   
    // The asset source name wins; the VFS name is the fallback. The result is null only when both
    // are missing.
    containerName =  AssetUtils.lookupAssetSourceName(mVFS);
    if( containerName == null && mVFS != null )
      containerName = mVFS.getVFSName();

    return containerName;
  }

  /**
   * Gets the name of the Item Displayer that is associated with this tree.
   **/
  public String getContainerName(String pType){
    return getContainerName();
  }

  /**
   * Gives the Nucleus component path when the VFS is a GenericService, otherwise its VFS name, and
   * null without a VFS. The factory keys icon lookups on this value.
   */
  public String getContainerPath(){
    String containerPath = null;   
    if( mVFS instanceof GenericService )
      containerPath = ((GenericService) mVFS).getAbsoluteName();
    else if( mVFS != null )
      containerPath = mVFS.getVFSName();

    return containerPath;
  }

  /**
   * Gets the path of the container that is associated with this tree.
   **/
  public String getContainerPath(String pType){
    return getContainerPath();
  }

  /**
   * Gets a list of paths to the given node.  This implementation always
   * returns an empty list.
   *
   * @return a List of String objects, or TreeNode objects representing the
   * paths to the node.
   */
  public List getFamilyTreePaths(String pAssetURI)
    throws TreeException {
    return new ArrayList();
  }

  /**
   * Returns a list of Super Item Types for the specified item
   * type.  This implementation returns a list containing only the
   * parameter.
   * @param pType String name of the item type to return super types of.
   * 
   * @return list of String Super Item Type Names for the specified item 
   * type.
   */
  public ArrayList getSuperTypesForType(String pType){
    // A VFS type has no supertypes besides itself, e.g. "jsp" gives ["jsp"]. A null type gives a
    // list holding null.
    ArrayList list = new ArrayList();
    list.add(pType);
    return list;
  }

    /**
     * Retrieves a list of types that can be children of this node.  This stub
     * simply returns a list of all file types of the VFS. 
     */
  public List getChildTypes(TreeNode pNode) 
    throws TreeException {
      //Note returning a copy of the list, so that the mFileTypesList
      //is not accidentally modified by the instantiation of children.
      return new ArrayList(getFileTypesList());
  }

  public String getSeparator(){
    // Node ids are built and split with this same separator, so an id always maps back to its
    // file.
    return sPathSeparator;
  }
 
  /**
   * Retrieves a list of all the file types for the mVFS.
   */
  public List<String> getFileTypesList(){
    // Cached once a descriptor is found. Returns null, not an empty list, while there is no VFS or
    // descriptor, so callers must check.
    if(mFileTypesList == null && mVFS != null){
      VirtualFileSystemDescriptor vfsd = mVFS.getDescriptor();
      if(vfsd != null){
        String[] types = vfsd.getAllFileTypes();
        // Copied into an ArrayList because the list from Arrays.asList cannot grow or shrink.
        mFileTypesList= new ArrayList(Arrays.asList(types));
      }
    }
    return mFileTypesList;
  }

  /////////////////////////////////////////////////////////
  //  /atg/web/tree/vfs/VFSTreeDefinition Helper Methods 
  /////////////////////////////////////////////////////////

  /**
   * Will take a vfs path - that is a absolute virtual path (see atg.vfs.VirtualPath )
   * and return the VirtualFile to which it corresponds.
   **/
  protected VirtualFile getFileForVFSPath(String pVFSPath){
    // An empty path returns null before the VFS is touched.
    if(StringUtils.isEmpty(pVFSPath))
      return null;
    VirtualPath vp = new VirtualPath(pVFSPath, sPathSeparator);
    return mVFS.getFile(vp);
  }


  /**
   * Will take a tree path - that is the path composed of TreeNode path entries - and return the 
   * VirtualFile to which it corresponds.
   **/
  protected VirtualFile getFileForTreePath(String pTreePath){
    try{
      TreeNode node = createTreeNode(pTreePath);
      // The node id is the file's VFS path, so it is resolved directly.
      String vfsPath = node.getId(); 
      return getFileForVFSPath(vfsPath);
    } catch ( TreeException e ) {
      if( isLoggingError() )  {
        logError( e );
        return null; 
      }
    }
    return null;
  }

    /**
     * Retrieves an error message from the WebUIResources bundle that was localized
     * using ServletUtil.getCurrentRequest() as the request object.  This cannot be
     * used by the console */
   protected String getUIErrorMsg(String pResourceKey){
     // Localizes against the current request, so this belongs on code paths that serve a request;
     // getConsoleErrorMsg uses the default locale.
     return WebUIResources.format(pResourceKey, ServletUtil.getCurrentRequest());
   }
    
    /**
     * Retrieves an error message - that is localized using the default locale.
     * This is appropriate for error messages in the console
     */
   protected String getConsoleErrorMsg(String pResourceKey){
     return WebUIResources.format(pResourceKey);
   }

  /**
   * Checks whether the node has children by retrieving all of its children
   * from the VFS.
   *
   * @return true if the node has at least one child, false otherwise.
   */
   public boolean hasChildren(TreeNode pNode)
     throws TreeException {
       // Lists every child and builds a node for each one just to test for emptiness, so the cost
       // grows with folder size.
       List children = getChildren(pNode.getPath(), pNode.getId(), pNode.getType(),
           (String)null, 0, -1);
       if(children != null && children.size() > 0)
         return true;

       return false;
   }
 
  /**
   * This method is used to create a TreeNode for the file contained by the VFS 
   * specified.  It builds the asset URI of the VirtualFile and passes it to the
   * tree node factory.
   **/
  protected TreeNode createTreeNodeForFile(VirtualFile pFile)
    throws TreeException {
      try {
        // Goes through an asset URI so that both factory entry points fill node properties the
        // same way; no parent path is passed.
        String assetURI = AssetUtils.createAssetURI(pFile);
        return getTreeNodeFactory().createNode((String)null, assetURI, this);
      } catch (AssetResolverException e) {
        // Resolver failures are wrapped so that callers only deal with TreeException.
        throw new TreeException(e);
      }
  }

  /**
   * This method is used to create a TreeNode for a given tree node path.
   */
  protected TreeNode createTreeNode(String pNodePath) throws TreeException
  {
    return getTreeNodeFactory().createNode(pNodePath, this);
  }
}
