package atg.web.tree.nucleus;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.core.util.StringUtils;
import atg.naming.NameResolver;
import atg.nucleus.ComponentControlDeniedException;
import atg.nucleus.ComponentCreateDeniedException;
import atg.nucleus.ComponentExecuteDeniedException;
import atg.nucleus.ComponentListDeniedException;
import atg.nucleus.ComponentReadDeniedException;
import atg.nucleus.ComponentRemoveDeniedException;
import atg.nucleus.ComponentRenameDeniedException;
import atg.nucleus.ComponentSecurityDomain;
import atg.nucleus.ComponentWriteDeniedException;
import atg.nucleus.ConfigurationState;
import atg.nucleus.Nucleus;
import atg.nucleus.NucleusNameResolver;
import atg.security.AccessRight;
import atg.security.SecuredResource;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.ui.component.model.ComponentConfigInfo;
import atg.ui.component.model.ComponentManager;
import atg.web.tree.BasicTreeDefinition;
import atg.web.tree.BasicTreeNodeFactory;
import atg.web.tree.CannotDeleteNonEmptyContainerException;
import atg.web.tree.LocalizedTreeException;
import atg.web.tree.MutableTreeDefinition;
import atg.web.tree.NoParentToRemoveFromException;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;
import atg.web.tree.TreeNodeFactory;
import atg.web.tree.TreeSecurityException;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * Tree definition over the Nucleus component hierarchy. Each tree node
 * represents a Nucleus path; its children are the configurations found
 * beneath that path.
 * </p>
 */
public class NucleusTreeDefinition extends BasicTreeDefinition 
                              implements MutableTreeDefinition {
  //---------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/nucleus/NucleusTreeDefinition.java#3 $$Change: 1174377 $";

  /** The context nucleus type **/
  public static String TYPE_NAME_CONTEXT = "atg.nucleus.GenericContext2";
  /**
   * This is the only child type reported by getChildTypes.
   */
  public static String TYPE_COMPONENT = "java.lang.Object";

  //---------------------------------------
  // property: RootPath
  String mRootPath;
  /** 
   * This is set as the rootPath of the Nucleus components. The default value is
   * &quot;/&quot; which is the root of the naming hierarchy.
   **/
  public void setRootPath(String pRootPath) { mRootPath = pRootPath; }
  /**
   * @beaninfo description: This is set as the rootPath of nucleus component
   * hierarchy. It is not a NucleusConfigPath. The default value is &quot;/&quot;
   **/
  public String getRootPath() 
  { 
    // The "/" default is applied lazily, so calling setRootPath(null) later falls back to "/"
    // again.
    if (mRootPath == null)
      mRootPath = "/";

    return mRootPath; 
  }

  //---------------------------------------
  // property: ComponentManager
  ComponentManager mComponentManager;
  /** The ComponentManager used to get the source info. **/
  public void setComponentManager(ComponentManager pComponentManager) { mComponentManager = pComponentManager; }
  /**
   * @beaninfo description: The ComponentManager used to get the source info and 
   ** read/write privileges.
   **/
  public ComponentManager getComponentManager() 
  {
    // If the component manager was never set, it is resolved from the global Nucleus on first use
    // and kept. Code that reads mComponentManager directly sees null until this getter or the
    // setter has run.
    if (mComponentManager == null) 
      mComponentManager = (ComponentManager)Nucleus.getGlobalNucleus().resolveName("/atg/devtools/ComponentManager");
    
    return mComponentManager; 
  }

  //-------------------------------------
  public TreeNodeFactory getDefaultTreeNodeFactory() {
    // This is resolved again on every call and not cached.
    return (TreeNodeFactory) Nucleus.getGlobalNucleus().resolveName
            ("/atg/web/tree/NucleusTreeNodeFactory");
  }

  //-------------------------------------
  public List getRootNodes(String pPath) 
    throws TreeException
  {
    // getChildren reads only pId, so the parent path, the type arguments, the start index and the
    // count here only fill its signature. The pPath argument is not used, and the roots are always
    // the children of getRootPath().
    return getChildren(null, getRootPath(), "foo", "foo", 0, -1);
  }

  //-------------------------------------
  public boolean hasChildren(TreeNode pNode) 
    throws TreeException
  {
    // The node id is used directly as the Nucleus path, so a node with at least one configuration
    // beneath its path counts as having children.
    return Nucleus.getGlobalNucleus().getConfigurations(pNode.getId()).size() > 0;
  }

  //-------------------------------------
  // Returns one node per configuration found beneath the Nucleus path pId,
  // sorted by name.
  public List getChildren(String pParentPath, 
                          String pId, 
                          String pType, 
                          String pChildType, 
                          int pStartIndex, 
                          int pCount) 
    throws TreeException
  {
    ArrayList nodes = new ArrayList();

    if (isLoggingDebug())
      logDebug("getChildren for id = "+pId);
    
    // A blank id means the naming root "/".
    String path = pId;
    if (StringUtils.isBlank(path))
    {
      path = "/";
    }

    if (isLoggingDebug())
      logDebug("path = "+path);
    Dictionary configs = Nucleus.getGlobalNucleus().getConfigurations(path);
    // An empty configuration dictionary yields an empty list, never null.
    Enumeration e = sortStringEnumeration(configs.keys());
    while (e.hasMoreElements())
    {
      String configName = (String) e.nextElement();
        // After the first pass the path already ends in "/", so the slash is added at most once.
        // For example, id "/atg" and config "dynamo" give "/atg/dynamo", while a blank id gives
        // "/dynamo".
        if (!path.endsWith("/"))
        {
          path += "/";
        }
      String subPath = path + configName;
      nodes.add (createNodeForNucleusPath (subPath));
    }

    return nodes;
  }

  //-------------------------------------
  public List getChildTypes(TreeNode pNode) 
    throws TreeException
  {
    // The list is built once and the same instance is returned on every call, so a caller that
    // modifies it changes the result for all later calls.
    if (mChildTypes == null)
    {
      mChildTypes = new ArrayList ();
      mChildTypes.add (TYPE_COMPONENT);
    }
    return mChildTypes;
  }
  
  ArrayList mChildTypes = null;

  //----------------------
  ArrayList mListWithOnlyContext = null;
  
  void initListWithOnlyContext ()
  {
    mListWithOnlyContext = new ArrayList ();
    mListWithOnlyContext.add (TYPE_NAME_CONTEXT);
  }
  /**
   * This is built on first use and shared the same way. Both parent-type queries return it
   * whatever their arguments are.
   */
  List getListWithOnlyContext ()
  {
    if (mListWithOnlyContext == null)
      initListWithOnlyContext ();
    return mListWithOnlyContext;
  }

  //----------
  public List getParentTypesForType(String pType)
  {
    return getListWithOnlyContext ();
  }

  //----------
  public Collection getPossibleParentTypes(List pNodePaths)
  {
    return getListWithOnlyContext ();
  }
  
  //----------
  ArrayList mFullyQualifiedTypes = null;

  public Collection getFullyQualifiedTypes()
  {
    // This is cached and shared, like the other type lists.
    if (mFullyQualifiedTypes == null)
    {
      mFullyQualifiedTypes = new ArrayList ();
      mFullyQualifiedTypes.add ("nucleus:component");
      mFullyQualifiedTypes.add ("nucleus:nameContext");
    }
    return mFullyQualifiedTypes;
  }

  //-------------------------------------
  public String getContainerName(String pType)
  {
    return "nucleus";
  }

  //-------------------------------------
  public String getContainerPath(String pType)
  {
    return "/";
  }

  //-------------------------------------
  public List getFamilyTreePaths(String pAssetURI)
    throws TreeException
  {
    // Family tree paths are not computed; callers get null here, not an empty list.
    return null;
  }

  //-------------------------------------
  public ArrayList getSuperTypesForType(String pType)
  {
    // Each type is its own only supertype, so a new single-element list is returned per call.
    ArrayList list = new ArrayList();
    list.add(pType);

    return list;
  }

  //-------------------------------------
  /**
   * Returns the display name of the specified type.
   * 
   * @param pType 
   * @return The localized String of the specified type's display name
   */
  public String getDisplayNameForType(String pType) {
    // A blank type returns null before any class loading is tried.
    if( StringUtils.isBlank( pType ) )    return null;
      String typeDisplayName = null;
      try {
          Class cl = Nucleus.loadClass( pType );
          DynamicBeanInfo beanInfo = DynamicBeans.getBeanInfoFromType( cl );
          // fetch the bean descriptor property value; if it is not set, the bean's display name is used
          typeDisplayName = (String) beanInfo.getBeanDescriptor().getValue( "assetManagerDisplayName" );
          if ( typeDisplayName == null )
            typeDisplayName = beanInfo.getBeanDescriptor().getDisplayName();
      }
      catch ( IntrospectionException ex ) { if( isLoggingError() ) logError( ex );}
      catch ( ClassNotFoundException cnfe ) { if( isLoggingError() ) logError( cnfe );}
      
      // The fallback is the simple class name, so "atg.nucleus.GenericContext2" gives
      // "GenericContext2". A name without a dot gives lastIndexOf -1 + 1 = 0, which is the whole
      // string.
      if( StringUtils.isBlank( typeDisplayName ) )
          typeDisplayName = pType.substring( pType.lastIndexOf( "." ) + 1 );
      return typeDisplayName;
  } 
  
  
  //-------------------------------------
  /**
   * Returns true if the specified content type can be created
   * from the userInterface.
   **/
  public boolean  isTypeCreatable(String pType)
  {
    // A type counts as creatable exactly when its class can be loaded. A load failure is logged
    // and yields false.
    if( StringUtils.isBlank( pType ) )    return false;
    
    try {
      Nucleus.loadClass( pType );
      return true;
    } catch (ClassNotFoundException cnfe ) { if( isLoggingError() ) logError( cnfe );}
    
    return false;
  }

  //-------------------------------------
  public TreeNode createNodeForNucleusPath(String pPath) 
    throws TreeException
  {
    if (isLoggingDebug())
      logDebug("\n\ncreateNode for nucleus path pPath = " + pPath);
    TreeNode node = new TreeNode();
    node.setTreeDef(this);
    node.setContainerName (getContainerName (null));
    // The label is the last path segment: "/atg/dynamo/Foo" gives "Foo", and "/" gives the empty
    // string.
    node.setLabel (pPath.substring (pPath.lastIndexOf ("/")+1));

    node.setId (pPath);
    Object obj = Nucleus.getGlobalNucleus().resolveName(pPath);
    // If the path does not resolve, no type or supertypes are set and the node is still returned.
    if (obj == null)
    {
      if (isLoggingDebug())
      {
        logDebug("obj is null");
      }
    }
    else
    {
      if (isLoggingDebug())
        logDebug("path resolves to : "+obj);
      node.setType(obj.getClass().getName());
      node.setSuperTypes(getSuperTypesForType(node.getType()));
    }
    // This cast throws ClassCastException if the configured factory is not a BasicTreeNodeFactory.
    node.setURI(((BasicTreeNodeFactory)getTreeNodeFactory()).createURI(node));
    node.setPath(((BasicTreeNodeFactory)getTreeNodeFactory()).createNodePath(null, node));

    // getContainerPath ignores its argument, so a node without a type still gets an icon lookup
    // under "/".
    String containerPath = getContainerPath(node.getType());
    node.setIconName(getIconRegistry().getIconUrl(containerPath, 
                                                  node.getType(), 
                                                  "nucleus"));

    if (isLoggingDebug())
      logDebug("created node: " + node);
    return node;
    
  }

  
  //-------------------------------------
  public boolean isNodeOfType (TreeNode pNode,
                               String pTestTypeName)
  {
    try
    {
      // Unlike the Nucleus.loadClass calls elsewhere, this uses Class.forName. It returns true
      // when the node's class is the test type or a subtype of it.
      if (pNode.getType() == null)
        return false;
      Class nodeClass = Class.forName (pNode.getType());
      Class testClass = Class.forName (pTestTypeName);
  
      return testClass.isAssignableFrom (nodeClass);
    }
    catch (ClassNotFoundException e)
    {
      // An unknown class on either side means the node is not of that type, and no exception
      // reaches the caller.
      if (isLoggingError())
      {
        logError(e);
      }
      return false;
    }
  }

  
  //-------------------------------------
  protected TreeNode createNode (String pPath)
    throws TreeException
  {
    return getTreeNodeFactory ().createNode (pPath, this);
  }

  //-------------------------------------
  // Insertion sort of the enumerated strings in ascending order.
  Enumeration sortStringEnumeration (Enumeration pE)
  {
    Vector v = new Vector ();

    while (pE.hasMoreElements())
    {
      v.addElement (pE.nextElement ());
    }
    int size = v.size();
    // This is an insertion sort using String.compareTo, so the order is case-sensitive by UTF-16
    // code unit: "Zeta" sorts before "alpha". Every element must be a String, or the cast throws
    // ClassCastException. For example, ["c","a","b"] becomes ["a","b","c"].
    for (int i = 1; i < size; i++)
    {
      String value = (String) v.elementAt (i);
      int j;
      for (j = i-1; j >= 0 && (((String)v.elementAt (j)).compareTo (value) > 0); j--)
      {
        v.setElementAt (v.elementAt (j), j+1);
      }
      // When no element was shifted, the value is already in place and the write is skipped.
      if (i != j+1)
      {
        v.setElementAt (value, j+1);
      }
    }

    return v.elements ();
  }

  
  /**
   * Cloning is not supported; this only logs the request
   * and returns the root path.
   **/
  public String cloneAsset (String pAssetToCopyPath, String pDestPath)
	  throws TreeException
  {
	// Nothing is copied; callers always get "/" back.
	String result = "/";  
	if (isLoggingDebug())
	  logDebug("cloneAsset for pAssetToCopyPath = "+pAssetToCopyPath + 
			   " pDestPath = "+pDestPath);
	
	
	return result;
  } // cloneAsset (String, String)

  
  //----------------------------------
  /**
   * Cloning is not supported; does nothing.
   **/
  public void cloneAsset (AssetWrapper pAssetToCopy,
						  AssetWrapper pDest)
	  throws TreeException
  {
	
  } // cloneAsset (AssetWrapper, AssetWrapper)
  
  //-----------------------------------
  /**
   * Cloning is not supported; does nothing.
   **/
  public void cloneAsset (String pAssetToCopyPath,
						  AssetWrapper pDest)
	  throws TreeException
  {
  }  // cloneAsset (String, AssetWrapper)
 
  
  //-----------------------------------------
  /**
   * Linking is not supported; returns an empty string.
   **/

  public String linkAsset(String pAssetToLinkPath, String pDestPath)
  throws TreeException
  {
	return "";
  } // linkAsset (String, String)

  //---------------------------------------
  /**
   * Linking is not supported; does nothing.
   **/
  public void linkAsset(AssetWrapper pAssetToLink, AssetWrapper pDest)
  throws TreeException
  {
	// null impl  
  } // linkAsset (AssetWrapper, AssetWrapper)

  //---------------------------------------
  /**
   * Linking is not supported; does nothing.
   **/
  public void linkAsset(String pAssetToLinkPath, AssetWrapper pDest)
    throws TreeException
  {
	// null impl
  } // linkAsset (String, AssetWrapper)

  //---------------------------------------
  /**
   * Moving to an AssetWrapper destination is not supported; does nothing.
   **/
  public void moveAsset(String pAssetToMovePath, 
						AssetWrapper pDest,
						boolean pMoveFromAll)
    throws TreeException
  {
	// null impl
  } // moveAsset(String, AssetWrapper, boolean)
  
  //---------------------------------------
  /**
   * Move the asset identified by the pAssetToMovePath name to the 
   * location identified by the pDestPath name.
   **/
  public String moveAsset (String pAssetToMovePath, 
                             String pDestPath,
                             boolean pMoveFromAll)
     throws TreeException
  {
    String result = "";
    
    if (isLoggingDebug())
      logDebug("moveAsset for pAssetToMovePath = "+pAssetToMovePath + 
                " pDestPath = "+pDestPath);

    // Get the source nucleus component path
    String nucleusSrcPath = getNucleusPathForNodePath(pAssetToMovePath);
    // The RENAME right is checked on the source before the destination is resolved, because the
    // move is carried out as a component rename. A denied right surfaces as
    // TreeSecurityException.
    try
    { 
      verifyAccess (nucleusSrcPath, ComponentSecurityDomain.RENAME); 
    } 
    catch (atg.security.SecurityException e)
    { 
      throw new TreeSecurityException ("Security Exception!", e); 
    }
    // Get the dest nucleus component path
    String nucleusDestPath = getNucleusPathForNodePath(pDestPath);

    // append the filename to the pDest path
    String dest = nucleusDestPath +
      nucleusSrcPath.substring (nucleusSrcPath.lastIndexOf ("/"));
    if (isLoggingDebug()) 
      logDebug ("nucleusSrcPath = " + nucleusSrcPath + " dest = " + dest);
    boolean success = getComponentManager().renameComponent(nucleusSrcPath, dest, 
                                                              getNameResolver());
    if (isLoggingDebug())
      logDebug("was renameComponent successful? "+success);
    // On success the returned value is the tree path of a freshly built node for the new location.
    // On failure an exception is thrown instead of returning "".
    if (success)
    {
      // Create the tree node.
      result = createNodeForNucleusPath(dest).getPath();
    }
    else
    {
      throw new TreeException("Move asset failed");
    }

    return result;
  } // moveAsset (String, String, boolean)

  //---------------------------------------

  /**
   * Not supported; does nothing.
   **/
  public void moveAssetFromAll(AssetWrapper pAssetWrapper, AssetWrapper pDest)
    throws TreeException
  {
	// null impl
  } // moveAssetFromAll(AssetWrapper, AssetWrapper)
  
  //---------------------------------------
  /**
   * Unlinking is not supported; does nothing.
   * (Do not confuse with deleteAsset()).
   **/
  public void unlinkAsset(String pAssetToRemovePath)
    throws TreeException, NoParentToRemoveFromException
  {
	// null impl
  }
  //---------------------------------------
  
  /**
   * Unlinking is not supported; does nothing.
   **/
  public void unlinkAssetFromAll(String pAssetToRemovePath)
    throws TreeException, NoParentToRemoveFromException
  {
	  // null impl.
  }
  //---------------------------------------
  /**
   * Unlinking is not supported; does nothing.
   **/
  public void unlinkAssetFromAll(AssetWrapper pAsset)
    throws TreeException, NoParentToRemoveFromException
  {
	  // null impl.
  }

  //************************************************************************************************
  //-------------------------------------
  /**
   * Deletes the component identified by the pAssetToDeletePath node path.
   * (Do not confuse with unlinkAsset()).
   **/
  
  public void deleteAsset(String pAssetToDeletePath)
    throws TreeException, CannotDeleteNonEmptyContainerException
  {
    // The order is fixed: the node path is converted, writability is checked, then REMOVE access
    // is verified, and only then is the delete issued.
    if (isLoggingDebug()) 
      logDebug("delete Asset for path : " + pAssetToDeletePath);
    String path = getNucleusPathForNodePath (pAssetToDeletePath);
    // check to see if the path refers to a component in a writable configLayer;
    // if not, an exception indicating the component is not delete-able is thrown.
    if (!isComponentWritable (path))
      throw new LocalizedTreeException ("Delete not allowed because this path is in non-writable config layer");
    try
    { 
      verifyAccess (path, ComponentSecurityDomain.REMOVE); 
    } 
    catch (atg.security.SecurityException e)
    { 
      throw new TreeSecurityException ("Security Exception!", e); 
    }
    boolean success = getComponentManager().deleteComponent(path, getNameResolver());
    // A false result from the component manager becomes a TreeException. Nothing is reported as
    // deleted silently.
    if (!success)
      throw new TreeException ("delete asset failed");
  }
 
  //---------------------------------------
  /**
   * Deletes the component wrapped by the pAssetWrapper Object.
   * (Do not confuse with unlinkAsset()).
   **/
  public void deleteAsset(AssetWrapper pAssetWrapper)
    throws TreeException, CannotDeleteNonEmptyContainerException
  {
    if (isLoggingDebug()) 
      logDebug("delete Asset for asset wrapper : " + pAssetWrapper);
    boolean success = getComponentManager().deleteComponentObject(pAssetWrapper.getAsset());
    if (!success)
      throw new TreeException ("delete asset failed");
  }

  //-------------------------------------
  /**
   * Returns an empty map; no types are creatable through this definition.
   **/
  public HashMap getCreateableTypes()
    throws TreeException
  {
    // A new empty map is returned on each call, so callers may modify it.
    return new HashMap();
  } 
  
  //***************************************************************************
  // returns the AssetWrapper resolved from the passed in node path.
  private AssetWrapper getAssetWrapperForNodePath(String pNodePath)
    throws TreeException
  {
    if (isLoggingDebug())
      logDebug("getting asset wrapper for node path = "+pNodePath);
    TreeNode node = createNode (pNodePath);
    if (isLoggingDebug())
      logDebug("node.getURI() = "+node.getURI());
    try
    {
      return AssetUtils.getAssetResolver().resolveAsset(pNodePath);
    }
    catch (AssetResolverException e)
    {
      // Resolver failures are wrapped, so callers only handle TreeException.
      throw new TreeException(e);
    }
  }
  //***************************************************************************
  // returns the Object that is the result of resolving the passed in pNodePath
  private Object getComponentForNodePath(String pNodePath)
    throws TreeException
  {
    if (isLoggingDebug())
      logDebug("getting component for node path = "+pNodePath);
    return Nucleus.getGlobalNucleus().resolveName(getNucleusPathForNodePath(pNodePath));
  }
  //-------------------------------------

  // returns the nucleus path name for the passed in pNodePath
  private String getNucleusPathForNodePath (String pNodePath)
    throws TreeException
  {
    if (isLoggingDebug())
      logDebug("getting nucleus path for node path = "+pNodePath);
    TreeNode node = createNode (pNodePath);
    if (isLoggingDebug())
      logDebug("node.getId() = "+node.getId());
    
    // The node id of the node built from the node path is the Nucleus path used for access checks
    // and component operations.
    return node.getId();
  }
  //-------------------------------------
  private NameResolver getNameResolver ()
  {
    // A new resolver over the global Nucleus is created for each operation.
    return new NucleusNameResolver (Nucleus.getGlobalNucleus(), 
                                     Nucleus.getGlobalNucleus(), 
                                     false);
  }
  //-------------------------------------
  private ComponentSecurityDomain getSecurityDomain ()
  {
    return Nucleus.getGlobalNucleus().getSecurityDomain();
  }
  //-------------------------------------
  /**
   * Determine if the component specified by the given path can be written.
   *
   * @param pPath path of the component to query about
   * @return True if the component manager is set and either no config info
   *         exists or its sources are writable, false otherwise.
   */
  private boolean
    isComponentWritable (String pPath)
  {
    // This uses the lazy getter, so the component manager is resolved on demand. If it is still
    // null, every path is reported as read-only. When no config info exists for a path, it
    // counts as writable.
    if (getComponentManager() != null)
    {
      ComponentConfigInfo info = getComponentManager().getConfigInfo(pPath, null);
      if ((info == null) || info.areSourcesWritable ())
      {
        if ( isLoggingDebug() ) logDebug("Component at path " + pPath + " is writable");
        return true;
      }
    } // if componentManager!=null
    if ( isLoggingDebug() ) logDebug("Component at path " + pPath + " is read-only");
    return false;
  }
  //-------------------------------------
  /**
   * Does the current user have the specified access to the component
   * with the given configuration state?
   * @param pState the component's configuration state
   * @param pRight the desired access right
   * @return true if the current user has access to the component and false if
   * not.
   */
  private boolean
    hasAccess (ConfigurationState pState, AccessRight pRight)
  {
    if (isLoggingDebug())
      logDebug("HasAccess for state = "+pState+" and pRight = "+pRight);

    // A null state, or a state with no secured resource, grants the right. A SecurityException
    // while checking is logged and denies it.
    if (pState == null)
      return true;

    try
    {
      SecuredResource resource = getSecurityDomain().getResource (pState);
      if (isLoggingDebug())
        logDebug("resource = "+resource);
      if (resource == null)
        return true;

      return resource.hasAccess (getCurrentUser(), pRight);
    }
    catch (atg.security.SecurityException e)
    {
      if (isLoggingError())
      {
        logError("Internal error", e);
      }
    }
    return false;
  }
  //-------------------------------------
  /**
   * Does the current user have the specified access to the specified
   * component?
   * @param pPathname the component pathname
   * @param pRight the desired access right
   * @return true if the current user has access to the component and false if
   * not.
   */
  private boolean
    hasAccess (String pPathname, AccessRight pRight)
  {
    return hasAccess (getConfigurationState (pPathname), pRight);
  }
  //-------------------------------------
  /**
   * Throw a component specific security exception for the given access right.
   * @param pPathname the component pathname
   * @param pRight the denied access right
   */
  private void
    throwSecurityException (String pPathname, AccessRight pRight)
    throws atg.security.SecurityException
  {
    // Each right maps to its own denied exception. For a right not listed here, nothing is thrown
    // and the caller continues.
    if (pRight.equals (ComponentSecurityDomain.CREATE))
      throw new ComponentCreateDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.REMOVE))
      throw new ComponentRemoveDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.READ))
      throw new ComponentReadDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.WRITE))
      throw new ComponentWriteDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.LIST))
      throw new ComponentListDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.CONTROL))
      throw new ComponentControlDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.EXECUTE))
      throw new ComponentExecuteDeniedException (pPathname);
    if (pRight.equals (ComponentSecurityDomain.RENAME))
      throw new ComponentRenameDeniedException (pPathname);
  }
  //-------------------------------------
  /**
   * Throw a component specific security exception if the current user
   * lacks the specified access.
   * @param pPathname the component pathname
   * @param pRight the desired access right
   */
  private void
    verifyAccess (String pPathname, AccessRight pRight)
    throws atg.security.SecurityException
  {
    if (!hasAccess (pPathname, pRight))
      throwSecurityException (pPathname, pRight);
  }
  //-------------------------------------
  /**
   * Throw a component specific security exception if the current user
   * lacks the specified access.
   * @param pState the component's configuration state
   * @param pRight the desired access right
   */
  private void
    verifyAccess (ConfigurationState pState, AccessRight pRight)
    throws atg.security.SecurityException
  {
    // Only the state is known here, so the exception is built with a null pathname.
    if (!hasAccess (pState, pRight))
      throwSecurityException (null, pRight);
  }
  //-------------------------------------
  public ConfigurationState
    getConfigurationState (String pPath)
  {
    // This uses the lazy getter, so the component manager is resolved on demand. If it is still
    // null, this yields null, and hasAccess then treats that null state as granted.
    if (getComponentManager() == null)
    {
      if (isLoggingDebug())
        logDebug("Configuration error: NucleusTreeDefinition.componentManager is null");
      return null;
    }
    if (pPath == null)
    {
      if (isLoggingDebug())
        logDebug("getConfigurationState was given a null path");
      return null;
    }
    return mComponentManager.getConfigurationState (pPath);
  }

  /**
   * Returns the current user's security object.
   */
  protected User getCurrentUser()
  {
    return ThreadSecurityManager.currentUser ();
  }

  //************************************************************************************************
  public boolean itemExists (String pPath)
  {
    // The getter is used here, so the component manager is resolved on demand. The result is false
    // if it is still null or if the path does not resolve to a component.
    if (getComponentManager()!=null)
    {
      if (isLoggingDebug())
        logDebug("Checking if item at "+pPath+" exists");
      if (getComponentManager().getComponent (pPath, getNameResolver())!=null)
        return true;
    }
    return false;
  }
  
} // Class: NucleusTreeDefinition
