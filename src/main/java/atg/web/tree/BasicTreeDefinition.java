package atg.web.tree;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.web.service.IconRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is an abstract implementation of the TreeDefinition interface that provides
 * default behavior for tree definitions.
 */

public abstract class BasicTreeDefinition extends GenericService implements TreeDefinition 
{
  
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/BasicTreeDefinition.java#3 $$Change: 1174377 $";
  
  // //////////////////////////////////////////////////////////////////////////////
  // Properties
  // //////////////////////////////////////////////////////////////////////////////
  
  //-------------------------------------
  // property IconRegistry
  protected IconRegistry mIconRegistry = null;
  
  /**
   * Set the IconRegistry to use Will use the global IconRegistry by default (nucleus:/atg/web/service/IconRegistry)
   * 
   * @param pIconRegistry the default IconRegistry
   * @beaninfo description: iconRegistry
   */
  public void setIconRegistry(IconRegistry pIconRegistry) 
  {
    mIconRegistry = pIconRegistry;
  }
  
  /**
   * Get the default IconRegistry
   * 
   * @return the IconRegistry
   */
  public IconRegistry getIconRegistry() 
  {
    if (mIconRegistry == null) 
    {
      // Resolved lazily and cached. If the lookup yields null, the field stays null and the lookup
      // repeats on the next call.
      mIconRegistry = (IconRegistry)Nucleus.getGlobalNucleus().
        resolveName("/atg/web/service/IconRegistry");
    }
    return mIconRegistry;
  }
  
  
  //-------------------------------------
  // property StyleFinderPath
  String mStyleFinderPath = null;
  
  /**
   * Set the path of the style finder used for determining styles
   * @beaninfo description: stylefinder
   * @param pStyleFinderPath the path to the styleFinder
   */
  public void setStyleFinderPath(String pStyleFinderPath) 
  {
    mStyleFinderPath  = pStyleFinderPath;
  }
  
  /**
   * Get the StyleFinder path
   * @return the StyleFinder path
   */
  public String getStyleFinderPath () 
  {
    return mStyleFinderPath;
  }
  
  

  //-------------------------------------
  // property: TreeNodeFactory
  TreeNodeFactory mTreeNodeFactory = null;
  
  /**
   * An explicitly set factory takes precedence over the lazily resolved default.
   */
  public void setTreeNodeFactory (TreeNodeFactory pTreeNodeFactory) 
  {
    mTreeNodeFactory = pTreeNodeFactory;
  }

  /**
   * Get the TreeNodeFactory associated with this tree definition
   * @return the TreeNodeFactory
   */  
  public TreeNodeFactory getTreeNodeFactory () 
  {
    if (mTreeNodeFactory == null) 
    {
      // The default is cached on first use. Overriding getDefaultTreeNodeFactory therefore only
      // matters if no factory was set and nothing has read this property yet.
      mTreeNodeFactory = getDefaultTreeNodeFactory ();
    }
    return mTreeNodeFactory;
  }

  /**
   * Get the default TreeNodeFactory
   * @return the BasicTreeNodeFactory
   */  
  public TreeNodeFactory getDefaultTreeNodeFactory () 
  {
    // Resolved afresh on every call; only getTreeNodeFactory caches the result.
    return  (TreeNodeFactory)Nucleus.getGlobalNucleus().
                                 resolveName("/atg/web/tree/BasicTreeNodeFactory");
  }


  //-------------------------------------
  // property UseRootNodeAsDefaultParent
  // -- If the tree definition is for a tree that has a special "Root" node at its top, -
  // -- set this flag to true elsewhere set it to false -
  // -- The root node can be of any type, but if it does not return null from getPath(), 
  // -- this flag should be true.
  boolean mUseRootNodeAsDefaultParent;

  public void setUseRootNodeAsDefaultParent (boolean pUseRootNodeAsDefaultParent) 
  {
    mUseRootNodeAsDefaultParent = pUseRootNodeAsDefaultParent;
  }
  
  /**
   * Get the UseRootNodeAsDefaultParent
   * @return useRootNodeAsDefaultParent
   */
  public boolean getUseRootNodeAsDefaultParent () 
  {
    return mUseRootNodeAsDefaultParent;
  }
  
  
  //////////////////////////////////////////////////////////////////////////////
  // Methods
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Return true if this node has children by looping each child type in turn.
   * @param pNode the node to check
   * @return true if the node has children
   */
  public boolean hasChildren (TreeNode pNode)
    throws TreeException 
  {
    // A null list from getChildTypes would throw NullPointerException here. An empty list makes
    // the node childless.
    List childTypes = getChildTypes (pNode);
    for (Iterator iter = childTypes.iterator ();iter.hasNext ();) 
    {
      String childtype = (String)iter.next ();
      // Each child type costs a full getChildren query. The loop stops at the first type with any
      // child, so later types are not queried once one matches.
      List children = getChildren (pNode.getPath (), pNode.getId (), pNode.getType (), childtype, 0, -1);
      if (children.size () > 0) 
      {
         return true;
      }
    }
    return false;
  }

  /**
   * Get the display name for a repository item type passed in.
   */
  public String getDisplayNameForType (String pType) 
  {
    return pType;
  }

  /**
   * Get the display name for the relationship between the parent type and the child
   * @param pChildAccessor the get accessor
   * @param pParentType the parent node type
   * @return the display name of the relationship, here the child accessor
   */
  public String getDisplayNameForRelationship (String pChildAccessor, String pParentType) 
  {
    return pChildAccessor;
  }

  /**
   * Return if the node is of the type specified. This check is done by testing for a
   * string match against the node type.
   */
  public boolean isNodeOfType (TreeNode pNode, String pTestTypeName) 
  {
    String nodeType = pNode.getType ();
    // if the node being tested returns null, print error and return false.
    if (nodeType == null) 
    {
      logError ("isNodeOfType: pNode.getType() returned null, returning false");
      // A null type counts as no match, so getNearestPossibleParent keeps climbing instead of
      // failing.
      return false;
    }
    // This is an exact, case-sensitive match on the node's own type; super types are not
    // consulted.
    return nodeType.equals (pTestTypeName);
  }

  /**
   * Return the nearest node that could be a parent of type pTypeToCreate. This is
   * used to find a parent when creating items. This method goes up the paths testing
   * nodes along the way for type matches.
   * @param pTypeToCreate the type of node to create
   * @param pPossibleParentPath the path of the possible parent
   * @return the TreeNode that is the nearest node that could be a parent of type pTypeToCreate
   */
  public TreeNode getNearestPossibleParent (String pTypeToCreate, String pPossibleParentPath) 
  {
    try 
    {
      if (isLoggingDebug ())
        logDebug ("getNearestPossibleParent(" + pTypeToCreate + ", " + pPossibleParentPath + ")");

      // Examine the given parent to see if we have a legit parent for the desired type.
      Collection possibleParentTypes = getParentTypesForType (pTypeToCreate);
      // if possibleParentTypes is null, we can't create items of this type, so return null. 
      if (possibleParentTypes == null) 
      {
        // Null means the type can be created nowhere. An empty collection instead walks up to the
        // top and returns null there.
        return null;
      }

      String ppp = pPossibleParentPath;
      // if the selected node is a root the path will be null. In that case return null. 
      if (ppp == null) 
      {
        // A null path marks a root selection, which never serves as a parent here.
        return null;
      }

      // ------------------
      // Loop up the paths above us and test each to see if it is a
      // possible parent of the desired type.
      while (true) 
      {

        // create a node based on the path we're testing
        TreeNode possibleParentNode = getTreeNodeFactory ().createNode (ppp, this);
        if (isLoggingDebug ())
          logDebug ("testing if this is an appropriate parent: " + possibleParentNode);

        // loop through the possibleParentTypes we got from the desired type
        for (Iterator iter = possibleParentTypes.iterator ();iter.hasNext ();) 
        {
          String testType = (String)iter.next ();
          if (isLoggingDebug ())
            logDebug ("testing type: " + testType);

          // if the node we created is a possible parent for the desired type, 
          // return the node.
          if (isNodeOfType (possibleParentNode, testType)) 
          {
            if (isLoggingDebug ())
              logDebug ("Returning this from getNearestPossibleParent(): " + possibleParentNode.getPath ());
            // The selected path is tested before any ancestor, so the nearest matching node wins.
            return possibleParentNode;
          }
        }

        // -------------
        // back up the path and continue looping.
        TreeNode pppNode = getTreeNodeFactory ().createNode(ppp,this);
        // The node is rebuilt from the same path only to reach getNonBucketParent. The next path
        // tested is whatever that returns.
        TreeNode pppParentTemp = pppNode.getNonBucketParent();

        // if pppParentTemp is null, the last path was a root.
        if (pppParentTemp == null) 
        {
          // Running out of ancestors without a match gives null.
          return null;
        }

        // set ppp to this parent and continue the loop, 
        // testing the path on the next run.
        ppp = pppParentTemp.getPath ();

      }

    }
    catch (TreeException e) 
    {
      if (isLoggingError ()) 
      {
        logError (e);
      }
      // Errors are logged and swallowed, so callers cannot tell a failure from there being no
      // possible parent.
      return null;
    }
  }

  /**
   * Return an ArrayList of strings for all the super classes for pType. This needs 
   * to be overridden to do something intelligent, here it just returns the passed in 
   * pType.
   * @param pType the starting type
   * @return List of super types for the passed in type
   */
  public ArrayList getSuperTypesForType (String pType) 
  {
    ArrayList list = new ArrayList();
    // The type is its own only entry. BasicTreeNodeFactory stores this list as the node's super
    // types.
    list.add(pType);
    return list;
  }

  /**
   * Return a tree node path or paths to the asset represented by the asset URI. This method should be 
   * overridden if you use virtual folders or other "fake" nodes that may not be automatically
   * expandable using getChildTypes() and getChildren(). Here it returns an empty list.
   * @param pAssetURI the uri of the asset that is to have a tree path to it discovered
   * @return a List representing the paths to the asset
   */
  public List getFamilyTreePaths (String pAssetURI)
    throws TreeException 
    {
    // Subclasses with virtual folders must override this, or no path to their assets is found.
    return new ArrayList();
  }
  
  /**
   * Return a list of TreeNodes to represent the children of a virtual node. Here it
   * returns an empty list.
   * @param pPath the path of the node to get the children from
   * @return a List of child nodes of the Node specifed by path
   */
  public List getChildrenForFakeNode (String pPath)
    throws TreeException 
    {
    return new ArrayList();
  }


  //-------------------------------------
  // property: AllowSetParent

  // -- If your tree supports re-parenting nodes, as a convenience for the subclass, 
  // -- we have a handy little flag that let's you flag the whole tree for all TreePanels to be 
  // -- modifyable. If the tree design requires per item allowability check the canSetParent()
  // -- method.
  boolean mAllowSetParent = true;
  
  public void setAllowSetParent (boolean pAllowSetParent) 
  {
    // Defaults to true, so trees allow re-parenting unless this is turned off.
    mAllowSetParent = pAllowSetParent;
  }
  
  public boolean getAllowSetParent () 
  {
    return mAllowSetParent;
  }


  //-------------------------------------
  // property ParentChangeRequiresRefresh
  // -- If a node's parent changes, determines whether or not all of the tree panels need
  // -- to have their trees refreshed.
  boolean mParentChangeRequiresRefresh = false;
  
  public void setParentChangeRequiresRefresh (boolean pParentChangeRequiresRefresh) 
  {
    // Defaults to false: a parent change does not refresh every tree panel.
    mParentChangeRequiresRefresh = pParentChangeRequiresRefresh;
  }
  

  public boolean getParentChangeRequiresRefresh () 
  {
    return mParentChangeRequiresRefresh;
  }


  /**
   * returns the list of properties whose changes would require a refresh; empty by default
   */
  public ArrayList getRefreshTriggerProperties (Object pAsset) 
  {
    return new ArrayList();
  }
  
  
  /**
   * Defines whether this tree model will support children and/or root counts.
   * By default these features are disabled.
   */
  public boolean countChildrenEnabled() 
  {
    return false;
  }
  
  public boolean countRootsEnabled() 
  {
    return false;
  }

  /**
   * Optional method used to return children counts. Not implemented here; it throws
   * a RuntimeException. Subclasses should only override this method if they override
   * the countChildrenEnabled() method and return true from that method.
   */  
  public Map getChildrenCountByType(String pId, String pType) throws TreeException 
  {
    // The exception is unchecked. Calling this while countChildrenEnabled() is false fails only at
    // runtime.
    throw new RuntimeException("getChildrenCountByType() is Not implemented!");
  }
  
  /**
   * Optional method used to return the count of roots. Not implemented here; it throws
   * a RuntimeException. Subclasses should only override this method if they override
   * the countRootsEnabled() method and return true from that method.
   */  
  public Map getRootCountByType() throws TreeException 
  {
    // Same contract as getChildrenCountByType, tied to countRootsEnabled().
    throw new RuntimeException("getChildrenCountByType() is Not implemented!");
  }
  
}
