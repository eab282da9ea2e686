package atg.web.tree;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.web.service.IconRegistry;

import java.util.ArrayList;

/**
 * This is the default tree node factory.
 * 
 */
public class BasicTreeNodeFactory extends GenericService implements TreeNodeFactory 
{
  
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/BasicTreeNodeFactory.java#3 $$Change: 1174377 $";
  
 
  /* 
   * To instantiate and populate a TreeNode, 4 tasks need to be performed:
   * <li>first creates a new TreeNode and gives it a path
   * <li>then the second sets its reference to its associated TreeDefinition
   * <li>third sets the URI if it's a repository item based node
   * <li>and lastly now that the node has a reference back to its defining tree,
   * it can get its information
   */
  /**
  * Instantiate and populate a TreeNode from its path.
  */
  public TreeNode createNode(String pPath, TreeDefinition pTreeDefinition) 
    throws TreeException 
  {
    if (isLoggingDebug ())
      logDebug ("createNode for path : " + pPath);
    
    // A missing tree definition gives null without parsing, whereas the three-argument createNode
    // throws.
    if (pTreeDefinition == null)
       return null;
     
    // Parsing comes first so populateNode can use the type, id and bucket fields taken from the
    // path.
    TreeNode node = createNodeInfo(pPath);
    
    node = populateNode (node, pTreeDefinition);
   
    return node;
  }


  /**
   * Instantiate and populate a TreeNode. The node type is non-bucket
   * Not all fields in TreeNode will be populated.  TreeNode fields used:
   *  + label
   *  + id and type
   *  + container name, path, icon and tool tip
   * 
   * @see TreeNode
   * 
   */
  public TreeNode createNode(String pParentPath, String pAssetURI, 
                             TreeDefinition pTreeDefinition) 
    throws TreeException 
  {
    if (isLoggingDebug ())
      logDebug ("createNode for parent path : " + pParentPath 
                + " and asset uri = " + pAssetURI);

    if (pTreeDefinition == null)
      throw (new TreeException 
             ("null tree model passed to GenericTreeNodeFactory.createNode()"));

    if (pAssetURI == null)
      throw (new TreeException 
             ("null asset uri passed to GenericTreeNodeFactory.createNode()"));

    TreeNode node = new TreeNode();
    // The definition must be set before getIconName, which casts it to BasicTreeDefinition.
    node.setTreeDef (pTreeDefinition);
    node.setURI(pAssetURI);
    
    try 
    {
      AssetWrapper asset = AssetUtils.getAssetResolver().resolveAsset(pAssetURI);
      if (asset == null) 
      {
        // An asset that does not resolve gives null rather than an exception.
        return null;
      }
      node.setLabel(asset.getDisplayName());
      node.setType(asset.getType());
      // Type is set first because super types, path and icon all read node.getType().
      node.setSuperTypes(pTreeDefinition.getSuperTypesForType(node.getType()));
      node.setContainerName(asset.getContainerName());
      node.setId(asset.getId());
      node.setPath(createNodePath (pParentPath, node));
      node.setIconName(getIconName(node));
      node.setToolTipText(getToolTipText(node));      
      return node;
    } 
    catch (AssetResolverException e) 
    {
      throw new TreeException(e);
    }
  }

  /** 
   * Create an asset URI from the node's container name, type and id.
   */
  public String createURI(TreeNode pNode) 
    throws TreeException 
  {
    try 
    {
      // Only container name, type and id go into the URI; the other arguments are null.
      return AssetUtils.createAssetURI(null, null, null, pNode.getContainerName(), pNode.getType(), 
                                   pNode.getId(), null);
    } 
    catch (AssetResolverException e) 
    {
      throw new TreeException(e);
    }
  }
  
  /**
   * Create the path string description for a node
   */
  public String createNodePath (String pParentPath, TreeNode pNode) 
  {
    StringBuffer path = new StringBuffer();
    if (StringUtils.isBlank(pParentPath))
    {
      // A blank parent path gives a path of just the divider plus this entry.
      path.append(TreeNode.sPathEntryDivider);
    }
    else 
    {
      path.append(pParentPath).append(TreeNode.sPathEntryDivider);
    }
    
    if (pNode.getIsBucket())
    {
      // The entry stores start and end indexes, end being start plus size. Start 20 with size 10
      // writes 20 then 30, and createNodeInfo recovers size 30 - 20 = 10.
      path.append(TreeNode.sBucketIndicator)
          .append(TreeNode.sPathInnerDivider)
          .append(pNode.getType())
          .append(TreeNode.sPathInnerDivider)
          .append(pNode.getStartingIndex())
          .append(TreeNode.sPathInnerDivider)
          .append(pNode.getStartingIndex()+pNode.getBucketSize())
          .append(TreeNode.sPathInnerDivider)
          .append(pNode.getParentType())
          .append(TreeNode.sPathInnerDivider)
          .append(pNode.getParentId()); 
    }
    else 
    {
      path.append(pNode.getType()).append(TreeNode.sPathInnerDivider).append(pNode.getId());
    }
    
    return path.toString();
  }


  /**
   * Copies all the information from the source tree node to the destination. If you add information to the treenode
   * remember to change this method as well. (Putting in the method will allow overridding by subclasses.)
   * @param pSource the source tree node
   * @param pDest the destination tree node
   */
  public void copyTreeNodeProperties (TreeNode pSource, TreeNode pDest) 
  {
    pDest.setTreeDef (pSource.getTreeDef ());
    pDest.setPath (pSource.getPath());
    pDest.setURI (pSource.getURI());
    pDest.setLabel(pSource.getLabel());
    pDest.setIconName(pSource.getIconName());
    pDest.setToolTipText(pSource.getToolTipText());
    
    pDest.setId(pSource.getId());
    pDest.setType(pSource.getType());
    pDest.setSuperTypes(pSource.getSuperTypes());
    pDest.setContainerName(pSource.getContainerName());
    
    pDest.setIsOpen(pSource.getIsOpen());
    pDest.setIsChecked(pSource.getIsChecked());
    pDest.setIsHighlighted(pSource.getIsHighlighted());
    pDest.setIsSelectable(pSource.getIsSelectable());
    pDest.setIsSelected(pSource.getIsSelected());
    pDest.setIsCheckable(pSource.getIsCheckable());
    
    pDest.setParentId(pSource.getParentId());
    pDest.setParentType(pSource.getParentType());
    pDest.setChildTypes(pSource.getChildTypes());
    
    pDest.setIsBucket(pSource.getIsBucket());
    pDest.setBucketSize(pSource.getBucketSize());
    pDest.setStartingIndex(pSource.getStartingIndex());
    try 
    {
      // This is copied last, so if getHasChildren throws, every other field is already in place
      // and the error is only logged.
      pDest.setHasChildren(pSource.getHasChildren());
    }
    catch (TreeException e) 
    {
      if (isLoggingError()) 
      {
        logError(e);
      }
    }
  }

  /**
   * Get the icon to be used when displaying a TreeNode. The node's tree definition is
   * cast to BasicTreeDefinition to reach its IconRegistry.
   * @param pNode the TreeNode to use to get the icon
   * @return the icon url to be used for a TreeNode
   */  
  public IconRegistry.IconUrl getIconName (TreeNode pNode) 
  {
    // A tree definition that is not a BasicTreeDefinition throws ClassCastException here.
    BasicTreeDefinition treeDef = (BasicTreeDefinition)pNode.getTreeDef();
    String containerPath = treeDef.getContainerPath(pNode.getType());
    return treeDef.getIconRegistry ().getIconUrl (containerPath, pNode.getType (), "RepositoryItem");
  }


  /**
   * Returns the tooltip to display for the node
   * @param pNode   the TreeNode whose tool tip we want
   */
  public String getToolTipText (TreeNode pNode) 
  {
    return pNode.getId ();
  }


  /***********************
   * Put together a fake node given a name and id (for virtual container nodes).
   */
   public TreeNode createFakeNode (String pNodeName, String pNodeId, 
                                   BasicTreeDefinition pTreeDefinition) 
  {
     TreeNode fake = new  TreeNode();
     fake.setId(pNodeId);
     fake.setType(TreeNode.sFakeNodeType);
     fake.setLabel(pNodeName);
     fake.setHasChildren(true);
     fake.setTreeDef(pTreeDefinition);
     fake.setIsCheckable(false);
     fake.setIsSelectable(false);
     fake.setIsBucket(false);
     fake.setIconName(pTreeDefinition.getIconRegistry ().getIconUrl 
                      ("default", 
                       "default", 
                       "RepositoryItem"));
    
     ArrayList supertypes = new ArrayList(1);
     supertypes.add(TreeNode.sFakeNodeType);
     fake.setSuperTypes(supertypes);
     
     // Fake paths join type and id with the literal "_div_", not sPathInnerDivider. Because the
     // entry starts with sFakeNodeType, createNodeInfo marks it fake.
     StringBuffer path = new StringBuffer();
     path.append(TreeNode.sPathEntryDivider)
          .append(fake.getType())
          .append("_div_")
          .append(fake.getId());
     fake.setPath(path.toString());          

     return fake;
  }

  /**
   * Populate an existing TreeNode.
   */
  public TreeNode populateNode(TreeNode pNode, TreeDefinition pTreeDefinition) 
  throws TreeException 
  {
    if (isLoggingDebug ())
      logDebug ("populateNode for path : " + (pNode == null ? null : pNode.getPath()));
    
    if (pTreeDefinition == null)
      return null;
    
    if (pNode == null)
      return null;
        
    pNode.setTreeDef(pTreeDefinition);
    // A node without a path gets only its tree definition; no lookups are made.
    if (pNode.getPath() == null)
      return pNode;
        
    pNode.setTreeDef(pTreeDefinition);
    if (pNode.getIsBucket())
    {
      // Bucket nodes take super types and container from their parent type and get no URI.
      pNode.setSuperTypes(pTreeDefinition.getSuperTypesForType(pNode.getParentType()));
      pNode.setContainerName(pTreeDefinition.getContainerName(pNode.getParentType()));
    }
    else
    {
      pNode.setSuperTypes(pTreeDefinition.getSuperTypesForType(pNode.getType()));
      pNode.setContainerName(pTreeDefinition.getContainerName(pNode.getType()));
      // createURI reads the container name, so that must be set before this line.
      pNode.setURI(createURI(pNode));

      // Fake nodes get a URI but are never resolved, so they keep their label, icon and tool tip.
      if (!pNode.getIsFake()) 
      {
        try 
        {
          AssetWrapper aw = AssetUtils.getAssetResolver().resolveAsset(pNode.getURI());
          if (aw != null) 
          {
            // If the asset does not resolve, the existing label is kept.
            pNode.setLabel(aw.getDisplayName());
          }
        } 
        catch (AssetResolverException e) 
        {
          throw new TreeException(e);
        }
        pNode.setIconName(getIconName(pNode));
        pNode.setToolTipText(getToolTipText(pNode));
      }
    }
    return pNode;
  }

  /**
   * Create a node given a path.  Parse the path and fill in some of the node's values
   */
  public TreeNode createNodeInfo(String pPath) 
  {
  
    TreeNode node = new TreeNode();
    // A null or empty path gives a bare node with no fields set.
    if (!StringUtils.isEmpty(pPath))
    {
      node.setPath(pPath);      
      String lastpathentry = TreeNode.getLastPathEntry(pPath); 
      node.setIsFake(lastpathentry.startsWith(TreeNode.sFakeNodeType));
      String[] tokens = StringUtils.splitStringAtString(lastpathentry, TreeNode.sPathInnerDivider);
      // A bucket entry needs five tokens, or six unless the parent type is sRootIndicator. A
      // non-numeric index throws NumberFormatException. Other entries need a type and an id.
      if (tokens[0].equals(TreeNode.sBucketIndicator))
      {
        node.setIsBucket(true);
        node.setType(tokens[1]);
        node.setStartingIndex(Integer.parseInt(tokens[2]));
        int endIndex = Integer.parseInt(tokens[3]);
        node.setBucketSize(endIndex-node.getStartingIndex());  
        node.setParentType(tokens[4]);  
        if (!tokens[4].equals(TreeNode.sRootIndicator))
          node.setParentId(tokens[5]);
      }
      else
      {
        node.setType(tokens[0]);
        node.setId(tokens[1]);
      }
    }    
    return(node);
  }
}
