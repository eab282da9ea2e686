package atg.web.tree;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Represents the state of a component tree.  The state identifies which nodes
 * are open, as well as which of those are checked.
 */
public class TreeState extends GenericService {

  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeState.java#3 $$Change: 1174377 $";

  //---------------------------------------------
  /**
   * Delimiter for joining and splitting IDs 
   */
  public static final String DELIMITER = ";";

  /**
   * This must be set before use. getChildren, openToNode, createNode and getTreeDefinition read it
   * without a null check.
   */
  BucketingTree mGlobalTree;

  //---------------------------------------------
  /**
   * Gets the children of the given node.
   * 
   * @param pNodePath full path for the node
   * @return List of TreeNode
   */
  public List getChildren(String pNodePath)
    throws TreeException {

    if (isLoggingDebug())
      logDebug("getChildren for path: " +  pNodePath);
    
    // The nodes returned by the global tree get their state flags set directly, and the same list
    // is returned.
    List children = getGlobalTree().getChildren(pNodePath);
    
    // synchronize opened and checked state from TreeState queue
    Iterator iter = children.iterator();
    
    while(iter.hasNext()) {
      TreeNode node = (TreeNode) iter.next();
      if(getOpenNodeIds().contains(node.getPath())) {
        if (node.getHasChildren()) { // possible edge case that nodeids may have yields from tree, so don't
        // open them when there are no children
          node.setIsOpen(true);
        } else {
          // An open id that names a node without children is dropped, so such ids don't build up
          // in the open list.
          getOpenNodeIds().remove(node.getPath());
        }
      }
      if(getCheckedNodeIds().contains(node.getPath())) {
        node.setIsChecked(true);
      }
      
      if(getHighlightedNodeIds().contains(node.getPath())) {
        // Highlighting fires once. The id is consumed the first time the node is listed, so later
        // fetches show it unhighlighted.
        node.setIsHighlighted(true);
        // we want this to only get highlighted when it first shows up, so
        // remove it from the highlighted node ids queue as soon as it gets highlighted
        getHighlightedNodeIds().remove(node.getPath());
      }
      
      if (isLoggingDebug()) {
        logDebug("selected node : " + getSelectedNodeId());
        logDebug("current node : " + node.getPath());
      }
      
      if(getSelectedNodeId() != null && getSelectedNodeId().equals(node.getPath())) {
        if (isLoggingDebug())
          logDebug("setting node as selected: " + node.getPath());
        node.setIsSelected(true);
      }
    }
    
    // Fetching a node's children also records that node as open, after its children have taken
    // their state.
    openNode(pNodePath);
    
    // check which nodes are selectable and checkable based on the type
    if(!getSelectableTypes().isEmpty() || !getCheckableTypes().isEmpty()) {
      // This second pass runs only when a type filter is configured. With both lists empty, the
      // selectable and checkable flags stay as the global tree returned them.
      iter = children.iterator();
  
      while(iter.hasNext()) {
        TreeNode node = (TreeNode) iter.next();
        // A node counts as matching when its own type or any of its supertypes is in the
        // configured list. For example, with selectable types [folder] and a node of type media
        // whose supertypes are [folder], the intersection is [folder], so the node becomes
        // selectable.
        Collection supertypes = node.getSuperTypes();
        if (supertypes == null)
          supertypes = new ArrayList();
        supertypes.add(node.getType());
        if (!getSelectableTypes().isEmpty()) {
          Collection temp = new ArrayList();
          temp.addAll(getSelectableTypes());
          temp.retainAll(supertypes);
          node.setIsSelectable(temp.size() > 0);
        }
        
        if (!getCheckableTypes().isEmpty()) {
          Collection temp = new ArrayList();
          temp.addAll(getCheckableTypes());
          temp.retainAll(supertypes);
          node.setIsCheckable(temp.size() > 0);  
        }
      }
    }

    return children;
  }
  
  /**
   * Creates a TreeNode from a given path using the tree definition's node factory.
   * 
   * @param pPath String, the path for the TreeNode to create
   * @return TreeNode, or null for a blank or "null" path
   * @throws TreeException if something goes wrong constructing the TreeNode
   */
  public TreeNode createNode(String pPath)
    throws TreeException
  {   
    if (isLoggingDebug())
      logDebug("Creating node for path: " + pPath);
    
    // A blank path and the literal text "null" are both treated as no node.
    if (StringUtils.isBlank(pPath))
      return null;
    
    if (pPath.equals("null"))
      return null;

    return getTreeDefinition().getTreeNodeFactory().createNode(pPath, getTreeDefinition());
  }
  
  /**
   * Open a selected node up to the root level 
   * 
   * @param pPath the node to open to
   * @param pSelect if the node should be be selected
   */
  public void openToNode(String pPath, boolean pSelect)
  {
    if (isLoggingDebug()) {
      logDebug("Opening ancestors of node: " + pPath);
    }

    if (StringUtils.isBlank(pPath))
      return;
    
    if (pPath.equals("null"))
      return;
    
    // With a bucketer, the path is rewritten to include bucket segments, so the ids that get
    // opened and selected match the paths the bucketing tree returns. If that rewrite throws, the
    // error is logged and the unbucketed path is used.
    String parentPath = pPath;
    try {
      if(getGlobalTree().getNodeBucketer() != null){
        parentPath = getGlobalTree().getNodeBucketer().addBucketsToPath(pPath,
                  getGlobalTree());
        if (isLoggingDebug()){
          logDebug("parentPath with buckets: " + parentPath);
        }
      }
    }catch (TreeException e) {
      if (isLoggingError()) {
        logError (e);
      }
    }
    // The stored selection is the bucketed path, because getChildren compares it to node.getPath()
    // by exact string equality.
    if (pSelect){
      setSelectedNodeId(parentPath);
    }
    // Walks up one parent at a time and stops at the first blank parent path. Only the ancestors
    // are opened, never pPath itself.
    while(!StringUtils.isBlank(parentPath = TreeNode.getParentPath(parentPath))){
      openNode(parentPath);
    }
  }

  /**
   * Opens a particular node in the tree
   * 
   * @param pPath Id of the node
   */
  public void openNode(String pPath) {
    if (isLoggingDebug())
      logDebug("Opening node: " + pPath);
    
    if (StringUtils.isBlank(pPath))
      return;
    
    // Skipping duplicates keeps each id at most once in the open list.
    if (getOpenNodeIds().contains(pPath))
      return;
    
    if (pPath.equals("null"))
      return;
    
    getOpenNodeIds().add(pPath);
  }

  /**
   * Closes a particular node in the tree - also closes the node's children
   * 
   * @param pPath Id of the node
   */
  public void closeNode(String pPath) {
    if (pPath.equals("null"))
      return;
    
    getOpenNodeIds().remove(pPath);
    
    //remove the children of this node, loop through all of the opened nodes and close their children
    ArrayList temp = new ArrayList();
    // The loop iterates over a copy, so removing entries from the open list during the loop does
    // not throw ConcurrentModificationException.
    temp.addAll(getOpenNodeIds());
    Iterator iter = temp.iterator();
    while(iter.hasNext()) {
      String test = (String) iter.next();
      // Every open id beginning with pPath and a path divider is a descendant, and is closed.
      if (test != null && test.startsWith(pPath + TreeNode.sPathEntryDivider))
        getOpenNodeIds().remove(test);
    }
  }
  
  /**
   * Checks a particular node in the tree
   * 
   * @param pPath Id of the node
   */
  public void checkNode(String pPath) {
    if (isLoggingDebug())
      logDebug("checking node: " + pPath);
    
    if (StringUtils.isBlank(pPath))
      return;

    // Skipping duplicates keeps each id at most once, so uncheckNode's single remove fully
    // unchecks it.
    if (getCheckedNodeIds().contains(pPath))
      return;
    
    if (pPath.equals("null"))
      return;

    getCheckedNodeIds().add(pPath);
  }

  /**
   * Unchecks the particular node in the tree
   * 
   * @param pPath Id of the node
   */
  public void uncheckNode(String pPath) {
    if (pPath.equals("null"))
      return;

    getCheckedNodeIds().remove(pPath);
  }

  /**
   * Empties the checkedNodeIds array so that no nodes are checked 
   */
  public void clearCheckedNodes() {
    // A new list replaces the old one, so a list obtained earlier from getCheckedNodeIds keeps its
    // old contents.
    setCheckedNodeIds(new ArrayList());
  }
  
  /**
   * @return Id of last checked node
   */
  public String getLastCheckedNodeId(){
    List checkedNodeIds = getCheckedNodeIds();
    if (checkedNodeIds == null || checkedNodeIds.size() == 0)
      return null;
    
    // checkNode appends at the end, so this is the most recently checked id still present. After
    // setCheckedNodeIdsString, it is the last id in the string.
    return (String)checkedNodeIds.get(checkedNodeIds.size()-1);
  }

  /**
   * Gets a list of URI for the checked items
   * @return List of URI
   */
  public ArrayList getCheckedItemURIs()
  {
    ArrayList result = new ArrayList();
    Iterator iter = getCheckedNodes().iterator();
    while(iter.hasNext()) {
      TreeNode node = (TreeNode) iter.next();
      // Ids whose node could not be created are absent, so this list can be shorter than the
      // checked id list.
      result.add(node.getURI());
    }
    return result;
  }

  /**
   * Sets the given nodes to the highlighted state
   * 
   * @param pPaths Takes a collection of node paths to highlight
   */
  public void highlightNodes(Collection pPaths) {
    if(pPaths == null)
      return;
    
    Iterator iter = pPaths.iterator();
    while(iter.hasNext()) {
      String nodeid = (String) iter.next();
      highlightNode(nodeid);
    }

  }

  /**
   * Sets the given node to the highlighted state
   * 
   * @param pPath Id of the node
   */
  public void highlightNode(String pPath) {
    if (isLoggingDebug())
      logDebug("highlighting node: " + pPath);
    
    if (StringUtils.isBlank(pPath))
      return;
    
    // Ids already queued are not added again. The highlight is cleared once, when getChildren
    // first shows the node.
    if (getHighlightedNodeIds().contains(pPath))
      return;
    
    if (pPath.equals("null"))
      return;
    
    getHighlightedNodeIds().add(pPath);
  }

  /**
   * Clears the highlight state of all nodes
   */
  public void clearHighlightedNodes() {
    setHighlightedNodeIds(new ArrayList());
  }
  
  //-----------------------------------
  // PROPERTY: CheckedNodeIdsString
  //-----------------------------------

  /**
   * Sets a delimited list of checked node ids as a string
   * 
   * @param nodeList delimited list of checked node ids
   */
  public void setCheckedNodeIdsString(String nodeList) {
    ArrayList checkedNodeIds = new ArrayList();
    
    if (!StringUtils.isBlank(nodeList))
      for (String nodeId : nodeList.split(DELIMITER)) {
        checkedNodeIds.add(nodeId);
      }
    setCheckedNodeIds(checkedNodeIds);
  }
  //-----------------------------------
  // PROPERTY: GlobalTree
  //-----------------------------------
  /**
   * required- sets the global tree component
   * @param pGlobalTree
   */
  public void setGlobalTree(BucketingTree pGlobalTree) {
    mGlobalTree = pGlobalTree;
  }
  /**
   * gets the global tree component
   * @return mGlobalTree
   */
  public BucketingTree getGlobalTree() {
    return mGlobalTree;
  }


  //-----------------------------------
  // PROPERTY: OpenNodeIds
  //-----------------------------------

  ArrayList mOpenNodeIds = new ArrayList();

  /**
   * Sets the list of ids for nodes in open state
   * @param pOpenNodeIds
   */
  public void setOpenNodeIds(ArrayList pOpenNodeIds) {
    mOpenNodeIds = pOpenNodeIds;
  }

  /**
   * Gets the list of ids for nodes in open state
   * @return openNodeIds
   */
  public ArrayList getOpenNodeIds() {
    return mOpenNodeIds;
  }

   //-----------------------------------
  // PROPERTY: HighlightedNodeIds
  //-----------------------------------

  ArrayList mHighlightedNodeIds = new ArrayList();

  /**
   * Sets the list of ids for nodes in highlighted state
   * @param pHighlightedNodeIds
   */
  public void setHighlightedNodeIds(ArrayList pHighlightedNodeIds) {
    mHighlightedNodeIds = pHighlightedNodeIds;
  }

  /**
   * Gets the list of ids for nodes in highlighted state
   * @return List of strings of nodeIds
   */
  public ArrayList getHighlightedNodeIds() {
    return mHighlightedNodeIds;
  }


  //-----------------------------------
  // PROPERTY: CheckedNodeIds
  //-----------------------------------

  ArrayList mCheckedNodeIds = new ArrayList();
  String mSelectedNodeId;

  /**
   * Sets the list of ids for nodes marked as checked
   * @param pCheckedNodeIds
   */
  public void setCheckedNodeIds(ArrayList pCheckedNodeIds) {
    // A null argument clears the current list in place rather than storing null. Any other list is
    // stored as given.
    if (pCheckedNodeIds == null) {
      if (mCheckedNodeIds != null)
        mCheckedNodeIds.clear();
    }
    else 
      mCheckedNodeIds = pCheckedNodeIds;
  }

  /**
   * Gets the list of ids for nodes in checked state
   * @return List of node Ids
   */
  public ArrayList getCheckedNodeIds() {
    return mCheckedNodeIds;
  }
  
  /**
   * @return Array list of TreeNode that are checked
   */
  public ArrayList getCheckedNodes()
  {
    return getNodesForIds(getCheckedNodeIds());
  }
  
  /**
   * @return Number of nodes that are checked
   */
  public int getNumberOfCheckedNodes()
  {
    // A null list counts as zero checked nodes.
    if (mCheckedNodeIds == null)
      return 0;
    else
      return mCheckedNodeIds.size();
  }
  
  /**
   * Sets the Id of the selected node in a tree
   * 
   * @param pSelectedNodeId
   */
  public void setSelectedNodeId(String pSelectedNodeId){
    mSelectedNodeId = pSelectedNodeId;
  }
  
  /**
   * @return Id of the selected node in a tree
   */
  public String getSelectedNodeId(){
    return mSelectedNodeId;
  }
  
  /**
   * Gets the selected node.
   * 
   * @return TreeNode with type for the selected item, or null if it could not be created.
   */
  public TreeNode getSelectedNode()
  {
    try {
      // Returns null when there is no selection or when node creation fails.
      return createNode(getSelectedNodeId());
    } catch (TreeException e) {
      if (isLoggingError())
        logError(e);
      return null;
    }
  }
  
  /**
   * Returns the tree definition of the global tree.
   * @return The current tree definition enabled for this tree environment
   */
  public TreeDefinition getTreeDefinition(){
    return getGlobalTree().getTreeDefinition();
  }
  
  /**
   * Checks to see what are the possible types that could be the parent of the
   * currently checked nodes.  This method utilizes the tree definition to
   * determine this.
   * 
   * @return collection of the possible types
   */
  public Collection getParentTypeForCheckedNodes(){
    return getTreeDefinition().getPossibleParentTypes(getCheckedNodeIds());
  }

  //-----------------------------------------
  // PROPERTY: SelectableTypes
  //-----------------------------------------
  
  Collection mSelectableTypes = new ArrayList();
  
  /**
   * sets the item descriptors of types that are selectable in a tree
   * @param pSelectableTypes
   */
  public void setSelectableTypes(Collection pSelectableTypes){
    mSelectableTypes = pSelectableTypes;
  }
  
  /**
   * gets the list of types of item descriptors that are selectable in a tree
   * @return the selectable types
   */
  public Collection getSelectableTypes(){
    return mSelectableTypes;
  }

  //-----------------------------------------
  // PROPERTY: CheckableTypes
  //-----------------------------------------
  
  Collection mCheckableTypes = new ArrayList();
  
  /**
   * sets the item descriptors of types that are checkable in a tree
   * @param pCheckableTypes
   */
  public void setCheckableTypes(Collection pCheckableTypes) {
    mCheckableTypes = pCheckableTypes;
  }
  
  /**
   * gets the list of types of item descriptors that are checkable in a tree
   * @return the checkable types
   */
  public Collection getCheckableTypes() {
    return mCheckableTypes;
  }
  
  //-----------------------------------------
  // PROPERTY: SelectableTypesArray, CheckableTypesArray
  //-----------------------------------------

  String mSelectableTypesArray[];
  String mCheckableTypesArray[];

  /**
   * sets the list of names of item descriptors that are selectable in a tree 
   * as an array
   * 
   * @param pSelectableTypesArray String Array item descriptors that should be selectable
   */
  public void setSelectableTypesArray(String[] pSelectableTypesArray){

    // Entries are appended to the current collection without clearing it. The array is kept so
    // getResetToDefault can rebuild from it.
    mSelectableTypesArray = pSelectableTypesArray;
    
    // setup the parent property to match
    if (mSelectableTypesArray == null)
      return;
    
    for( int i=0; i < mSelectableTypesArray.length; i++){
      mSelectableTypes.add(mSelectableTypesArray[i]);
    }
  }
  
  /**
   * gets the list of names of item descriptors that are selectable in a tree 
   * @return the array of item descriptor names that are selectable
   */
  public String[] getSelectableTypesArray()
  {
    return mSelectableTypesArray;
  }
  
  /**
   * sets the list of names of item descriptors that are checkable in a tree 
   * as an array
   * 
   * @param pCheckableTypesArray String Array item descriptors that should be checkable
   */
  public void setCheckableTypesArray(String[] pCheckableTypesArray)
  {
    // As with selectable types, entries are appended without clearing, and the array is kept for
    // getResetToDefault.
    mCheckableTypesArray = pCheckableTypesArray;
    // setup the parent property to match
    if (mCheckableTypesArray == null)
      return;
    for( int i=0; i < mCheckableTypesArray.length; i++)
      mCheckableTypes.add(mCheckableTypesArray[i]);
  }
  
  /**
   * gets the list of names of item descriptors that are checkable in a tree 
   * @return the array of item descriptor names that are checkable
   */
  public String[] getCheckableTypesArray()
  {
    return mCheckableTypesArray;
  }
    
  /**
   * Adds a selectable Type to the list of Selectable Types
   * 
   * @param pSelectableType String to add to list
   */
  public void setAddSelectableType(String pSelectableType) {
    mSelectableTypes.add(pSelectableType);
  }
  
  /**
   * Removes a string of selectable type from the list of selectable types
   * @param pSelectableType
   */
  public void setRemoveSelectableType(String pSelectableType) {
    mSelectableTypes.remove(pSelectableType);
  }
  
  /**
   * Sets a string of checkable type and adds it to the list of checkable types
   * @param pCheckableType
   */
  public void setAddCheckableType(String pCheckableType) {
    mCheckableTypes.add(pCheckableType);
  }
  
  /**
   * Removes a string of checkable from the list of checkable types
   * @param pCheckableType
   */
  public void setRemoveCheckableType(String pCheckableType) {
    mCheckableTypes.remove(pCheckableType);
  }
  
  /**
   * Sets the checkable list and selectable list back to its default state
   * @return true
   */
  public boolean getResetToDefault() {
    // Fresh collections come first, and then they are refilled from the stored arrays. This undoes
    // any runtime add or remove calls. Reversing the order would add the array entries on top of
    // the runtime changes.
    mCheckableTypes = new ArrayList();
    mSelectableTypes = new ArrayList();
    setCheckableTypesArray(mCheckableTypesArray);
    setSelectableTypesArray(mSelectableTypesArray);
    return true;
  }

  private ArrayList getNodesForIds(Collection pIds)
  {
    ArrayList nodes = new ArrayList();
    Iterator iter = pIds.iterator();
    while(iter.hasNext()) {
      String nodeid = (String) iter.next();
      try {
        // createNode returns null for blank or "null" ids, and those are left out of the result.
        // Ids whose creation throws are logged and left out, so the result can be shorter than
        // pIds.
        TreeNode node = createNode(nodeid);
        if (node != null)
          nodes.add(node);
      } catch (TreeException e) {
        if (isLoggingError())
          logError(e);
      }
    }
    return nodes;
  }

}
