package atg.web.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Represents the business rules for the Tree being rendered, and 
 * the mechanism that are involved in getting the data for the tree.
 */

public interface TreeDefinition 
{
  /**
   * Interface fields are implicitly public static final.
   */
  static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeDefinition.java#3 $$Change: 1174377 $";
  
  /**
   * path for the stylesheet finder.
   *
   *@return path to the stylesheet finder.  
   **/
  public String getStyleFinderPath();
  
  /**
   * Returns the factory used to create nodes.
   *
   * @return The factory used to create nodes.
   */
  public TreeNodeFactory getTreeNodeFactory();

  /**
   * Gets the root nodes for the tree
   * 
   **/
  public List getRootNodes(String pTreeConfigId) throws TreeException ;

  /**
   * Should look through pNode and compute if it has children
   * by looking through the data source AND possibly other node
   * property values
   *
   **/
  public boolean hasChildren(TreeNode pNode) throws TreeException ;

  /**
   * Gets the contents of a branch.
   * 
   *@return returns the children of the node.
   * 
   **/
  public List getChildren(String pPathName, String pParentId,
                          String pParentType, String pType,
                          int pStartIndex, int pCount) throws TreeException ;
  
  /**
   * given a fake node path, this will give its children.
   * 
   *@return returns all the children (not recursive) beneath the fakenode, including buckets. 
   *
   */
  
  public List getChildrenForFakeNode( String pPathIn ) throws TreeException;
  
  /**
   * Declared to throw TreeException like the other data-reading methods, while the type and name
   * lookups below declare none.
   */
  public List getChildTypes(TreeNode pNode) throws TreeException;
  

  /**
   * given a path, this will choose the nearest legal node on that path
   * that can be a parent.
   * 
   */
  
  public TreeNode getNearestPossibleParent(String pConfigId, String pPath);

  /**
   * returns all the parent types for this kind of type.
   * 
   **/
  public List getParentTypesForType( String pType );
  /**
   * returns the possible parent types for the given types.
   * 
   **/  
  public Collection getPossibleParentTypes( List pPossibleTypes );

  /**
   * returns the fully qualified types.
   * 
   **/  
  public Collection getFullyQualifiedTypes();
  
  
  
  // NOTE all this stuff is UI related.
  
  /**
   * returns the mapping of item descriptor name to container URL
   * component name.
   *
   *@return the container name for the type in question.
   * 
   */

  public String getContainerName( String pType ) ;

  /**
   * returns the path to the container, given the item type.
   * 
   **/
  public String getContainerPath( String pType );

  /**
   * returns the family tree paths to this item.
   * 
   **/
  
  public List getFamilyTreePaths(String pPath) throws TreeException ;

  
  /**
   * given a type this should return a list of string containing the name
   * of the item descriptor and all its uber-types
   * 
   **/
  
  public ArrayList getSuperTypesForType(String pType) ;
          
  
  /**
   * Returns the display name for the requested item.
   * 
   *@param pType:  Item Type
   * 
   **/  
    
  public String getDisplayNameForType( String pType ) ;

	/**
	 * Returns a display name for the relationship between this parent and
	 * this child.
	 *
	 *@param pChildType The child property name we're asking about.
	 *@param pParentType The parent its found on.
	 */
	public String getDisplayNameForRelationship( String pChildType, String pParentType );



  /**
    * 'returns' a list of properties on an event that should have the corresponding type/id keys
    * invalidated
   *@param pEvent - repository item event that is possibly of interest to the treedef
   * 
    */
  
  public ArrayList getRefreshTriggerProperties( Object pEvent );

  
  /**
   * returns whether or not this treedef has enabled children counting
   * getChildrenCountByType will only be called if this is true.
   * 
   **/
  public boolean countChildrenEnabled();
  
  /**
   * returns whether or not this treedef has enabled root counting
   * getRootCountByType will only be called if this is true.
   * 
   **/
  public boolean countRootsEnabled();
  
  /**
   * returns a map of type to count.  The properties being set will
   * determine which types are in the map.
   * 
   *@param pCurrentNodePath the path of the node whose children we care about
   *@return A map, the keys of which are type names and values are longs 
   * describing the number of children of that type in the current node
   * 
   **/

  public Map getChildrenCountByType(String pTreeConfigId,String pCurrentNodePath) throws TreeException ;

  /**
   * returns a map of type to count.  The properties being set will
   * determine which types are in the map.
   * 
   *@return A map, the keys of which are type names and values are longs 
   * describing the number of items of that type at the root level.
   * 
  **/ 

  public Map getRootCountByType() throws TreeException ;

}
