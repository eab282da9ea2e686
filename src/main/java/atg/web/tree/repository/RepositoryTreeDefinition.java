/*
 * Presents repository items as a browsable and editable tree. The treeLinks map gives, for each
 * parent item type, a list of child accessors. Each accessor is either a property on the parent,
 * with an optional single dot for a sub-property, or a view:property pair naming a back-pointer on
 * the child. Roots come from id lists or RQL queries. Children are read from property values,
 * REFERENCED BY queries or equality queries on the child view, then turned into TreeNodes from
 * asset URIs. Lazily built, cached type maps resolve subtypes to the base types that key
 * treeLinks; link, unlink, move, clone and delete rewrite whichever side holds the reference,
 * after access checks.
 */
package atg.web.tree.repository;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSARepository;
import atg.adapter.secure.GenericSecuredRepository;
import atg.adapter.secure.GenericSecuredRepositoryItem;
import atg.adapter.secure.SecuredRepositoryObjectDescriptor;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.beans.PropertyNotFoundException;
import atg.core.i18n.LocaleTools;
import atg.core.util.OrderedHashtable;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.DuplicateIdException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.QueryOptions;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorContainer;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositorySecurityException;
import atg.repository.RepositoryUtils;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.repository.rql.RqlQuery;
import atg.repository.rql.RqlStatement;
import atg.security.AccessRight;
import atg.security.GenericSecuredObject;
import atg.security.StandardAccessRights;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.ServletUtil;
import atg.web.Utils;
import atg.web.WebUIResources;
import atg.web.repository.CloneHelper;
import atg.web.service.IconRegistry;
import atg.web.tree.BasicTreeDefinition;
import atg.web.tree.CannotDeleteNonEmptyContainerException;
import atg.web.tree.CannotLinkNodeToItselfException;
import atg.web.tree.ItemAlreadyLinkedException;
import atg.web.tree.LinkPositionOccupiedException;
import atg.web.tree.NoParentToRemoveFromException;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;
import atg.web.tree.TreeSecurityException;
import atg.web.tree.UnlinkNotAllowedException;
import atg.web.util.AssetUtil;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Tree definition backed by an <code>atg.repository.Repository</code>.
 * Relationship support only handles queryable properties, and upside-down
 * relationships assume a many-to-one relationship. Upside down means that the
 * relationship by which a parent item refers to its children is defined as a
 * property on the child item.
 *
 * The treeLinks property maps each parent item type to a semicolon separated
 * list of child accessors. A right-side-up accessor is the name of a property
 * on the parent item, e.g. collection;level1catproduct;level2catproduct.
 * An upside-down accessor is the child view name, followed by a colon, followed
 * by the name of the property on the child item that points to the parent,
 * e.g. skuOutline:parentLevel2CatProduct.
 *
 * Root nodes are configured with either rootNodeIds or rootNodeRQL, both keyed
 * by item type.
 **/
public class RepositoryTreeDefinition extends BasicTreeDefinition implements TreeDefinition {

	public static String CLASS_VERSION = 
		"$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/repository/RepositoryTreeDefinition.java#3 $$Change: 1174377 $";
	//-------------------------------------
	// Debugging constant
	//-------------------------------------
	int mDebugLevel;
	
	/**
	 * Debug output here depends both on isLoggingDebug and on this level. Level 2 or more traces
	 * link, unlink, move, delete and family-tree work, 8 or more dumps the lazily built type maps,
	 * and 10 or more traces root and child fetching.
	 */
	public void setDebugLevel(int pDebugLevel) { mDebugLevel = pDebugLevel; }
	
	public int getDebugLevel() { return mDebugLevel; }
	
	//-------------------------------------
	// Property: EnableHasChildren
	//-------------------------------------
	boolean mEnableHasChildren = true;

	/**
	 * When false, itemHasChildrenForType answers true without running any count query. Every
	 * readable item whose base type has configured accessors then shows as expandable, whether or
	 * not it really has children.
	 */
	public void setEnableHasChildren(boolean pEnableHasChildren) { mEnableHasChildren = pEnableHasChildren; }
	
	public boolean getEnableHasChildren() { return mEnableHasChildren;	}
	

	//-------------------------------------
	// Property: HideRootNodes
	//-------------------------------------
	boolean mHideRootNodes = false;

	/**
	 * Read by getRootNodes, which then returns the children of each real root instead of the
	 * roots. It is also read by countRootsEnabled, which reports false while roots are hidden.
	 */
	public void setHideRootNodes(boolean pHideRootNodes) { mHideRootNodes = pHideRootNodes; }
	
	public boolean getHideRootNodes() { return mHideRootNodes;	}

	//-------------------------------------
	// Property: AllowSingleValueReplacement
	//-------------------------------------	
	boolean mAllowSingleValueReplacement = false;

	/**
	 * Consulted by linkItem and isLinkPossible for non-required single-valued accessors. When
	 * false, a position that already holds a value makes them throw LinkPositionOccupiedException.
	 * When true, linkItem overwrites the existing value.
	 */
	public void setAllowSingleValueReplacement(boolean pAllowSingleValueReplacement) {
		mAllowSingleValueReplacement = pAllowSingleValueReplacement;
	}
	
	public boolean getAllowSingleValueReplacement() {	return mAllowSingleValueReplacement; }

	
	/**
	 *
	 * Property: treeLinks ( Map )
	 * 
	 * Maps a parent item type to its semicolon separated child accessors.
	 * 
	 **/
	Map mTreeLinks;
	
	/**
	 * The map must be set before any type map, parent lookup or child lookup runs.
	 * initializeBaseTypes, initializeChildToParentTypeMap and getParents iterate mTreeLinks
	 * directly, and getChildPropertyNames reads it through the getter. Keys are exact base type
	 * names, not subtypes.
	 */
	public void setTreeLinks(Map pTreeLinks) { mTreeLinks = pTreeLinks; }
	
	public Map getTreeLinks() {	return mTreeLinks; }

	/**
	 * Maps an item type to the RQL text that selects its root items. The text may be wrapped in
	 * single quotes, which are stripped before parsing. It is only used for roots when rootNodeIds
	 * is null, but getRootNodesOfType and getRootCountByType always read it.
	 */
	HashMap mRootNodeRQL;
	
	public void setRootNodeRQL(HashMap pRootNodeRQL) { mRootNodeRQL = pRootNodeRQL;	}
	
	public HashMap getRootNodeRQL() { return mRootNodeRQL; }

	/**
	 * Maps an item type to a semicolon-separated id list; for example "c1;c2" yields two root
	 * items of that type, in that order. When set, this map wins over rootNodeRQL in
	 * getRootRepositoryItemNodes and initializeBaseRootTypes.
	 */
	HashMap mRootNodeIds;
	
	public void setRootNodeIds(HashMap pRootNodeIds) { mRootNodeIds = pRootNodeIds; }
	
	public HashMap getRootNodeIds() { return mRootNodeIds; }

	/**
	 * Property: repository ( Repository )
	 * 
	 * Must implement
	 * @see atg.repository.Repository
	 * Required property.
	 * 
	 **/
	Repository mRepository;
	
	/**
	 * Default repository. Upside-down queries and back-pointer updates always go through it, and
	 * getRepository(String) falls back to it for names with no mapping.
	 */
	public void setRepository(Repository pRepository) { mRepository = pRepository; }
	
	public Repository getRepository() {	return mRepository;	}

	/**
	 *
	 * Property: treeLinkRepositoryMapping ( HashMap )
	 * 
	 *	Maps a tree link name to a
	 * repository used to resolve the treelink.
	 * 
	 **/
	HashMap mTreeLinkRepositoryMapping;
	
	/**
	 * Values are Nucleus component paths. getRepository(String) resolves them again on each call,
	 * and getContainerPath methods return the raw path text.
	 */
	public void setTreeLinkRepositoryMapping(HashMap pMapping) { mTreeLinkRepositoryMapping = pMapping; }
	
	public HashMap getTreeLinkRepositoryMapping() { return mTreeLinkRepositoryMapping; }
	
	//-------------------------------------
	// Property: ProhibitMoveToDescendant
	//-------------------------------------
	boolean mProhibitMoveToDescendant = false;

	public boolean isProhibitMoveToDescendant() { return mProhibitMoveToDescendant; }
	
	public void setProhibitMoveToDescendant(boolean pProhibitMoveToDescendant) {
		this.mProhibitMoveToDescendant = pProhibitMoveToDescendant;
	}	

	/**
	 * Callers pass item type and view names here as well as link names, so mapping keys act as
	 * type names too. If there is no mapping, no entry for the name, or the path resolves to
	 * nothing, the default repository is returned.
	 */
	public Repository getRepository(String pTreeLinkName) {
		Repository repository = null;
		if (mTreeLinkRepositoryMapping != null) {
			String repositoryPath = (String) mTreeLinkRepositoryMapping.get(pTreeLinkName);
			if (repositoryPath != null) {
				repository =
					(Repository) atg.nucleus.Nucleus.getGlobalNucleus().resolveName(repositoryPath);
			}
		}
		if (repository == null) {
			repository = getRepository();
		}
		return repository;
	}

	/**
	 * Key into treeLinkRepositoryMapping. When both this key and the mapping are set,
	 * getContainerPath returns the path mapped for it, which is null if the key has no entry.
	 */
	private String mContainerPathProperty;

	public void setContainerPathProperty(String pContainerPathProperty) {
		mContainerPathProperty = pContainerPathProperty;
	}

	public String getContainerPathProperty() {
		return mContainerPathProperty;
	}
	
	public String getRepositoryName() {
		return getRepository().getRepositoryName();
	}	
	
	public String getContainerName(){
		return getRepositoryName();
	}

	/**
	 * A blank name gives the default repository's name; otherwise the name of whatever repository
	 * getRepository(String) resolves for it.
	 */
	public String getContainerName(String  pTreeLinkName){
		if(StringUtils.isBlank(pTreeLinkName)){
			return getContainerName();
		}
		return getRepository(pTreeLinkName).getRepositoryName();
	}

	/**
	 * With no container path property, this returns the Nucleus absolute name of the default
	 * repository. It returns null when that repository is not a GenericService.
	 */
	public String getContainerPath() {
		if(getContainerPathProperty() != null && getTreeLinkRepositoryMapping() != null){			
			return (String) getTreeLinkRepositoryMapping().get(getContainerPathProperty()) ;
		}else{ 
			if(getRepository() instanceof GenericService){
				return ((GenericService) getRepository()).getAbsoluteName();
			}else{
				return null;
			}
		}		
	}

	/**
	 * Unlike the no-argument form, a type missing from the mapping falls through to the default
	 * repository's absolute name instead of giving null.
	 */
	public String getContainerPath(String pTypeName) {
		if(StringUtils.isBlank(pTypeName)){
			return getContainerPath();
		}		
		
		if( getTreeLinkRepositoryMapping() != null && getTreeLinkRepositoryMapping().get(pTypeName) != null){
			return (String) getTreeLinkRepositoryMapping().get(pTypeName);
		}else{
			if(getRepository() instanceof GenericService){
				return ((GenericService) getRepository()).getAbsoluteName();
			}else{
				return null;
			}
		}
	}


	/**
	 * Both arguments are unwrapped first, so a secured descriptor and its raw descriptor are
	 * compared as the same underlying type. Arguments of any other class become null before the
	 * comparison.
	 */
	public boolean isTypeOfItemDesc(Object pType1, Object pType2){
		RepositoryItemDescriptor type1 = getWrappedItemDescriptor(pType1);
		RepositoryItemDescriptor type2 = getWrappedItemDescriptor(pType2);		
		return RepositoryUtils.isTypeOfItemDesc(type1, type2);			
	}

	/**
	 * Strips the secured-repository wrapper by returning its raw descriptor. ItemDescriptorImpl
	 * instances pass through unchanged, and anything else, including null, yields null. Callers
	 * that compare types must allow for that null.
	 */
	public static RepositoryItemDescriptor getWrappedItemDescriptor(Object pObjectIn){
		if(pObjectIn instanceof SecuredRepositoryObjectDescriptor ){
			SecuredRepositoryObjectDescriptor secRepItemDesc = (SecuredRepositoryObjectDescriptor) pObjectIn;
			return secRepItemDesc.getRawItemDescriptor();	
		}

		if(pObjectIn instanceof ItemDescriptorImpl) return (RepositoryItemDescriptor) pObjectIn;
		return null;
	}

	/**
	 * Removes one layer of GenericSecuredRepository so GSA-specific calls, such as super type
	 * lookups, reach the underlying repository and its GSA descriptors.
	 */
	public Repository getWrappedRepository(String pTypeName){
		Repository  rep = getRepository(pTypeName);
		if(rep instanceof GenericSecuredRepository){
			return ((GenericSecuredRepository)rep).getRepository();
		}else
			return rep;
	}

	/**
	 * Same unwrapping for the default repository. getSubTypeNamesForType and getParentTypesForType
	 * test the result for GSARepository to decide whether subtype data exists at all.
	 */
	public Repository getWrappedRepository(){
		if(mRepository instanceof GenericSecuredRepository){
			return ((GenericSecuredRepository)mRepository).getRepository();
		}else
			return mRepository;
	}

	/**
	 * Does the actual copying in cloneItem(RepositoryItem, RepositoryItem), and so also in
	 * deepCopyItem. It must be configured before either is used.
	 */
	CloneHelper mCloneHelper;

	public void setCloneHelper(CloneHelper pCloneHelper) {
        mCloneHelper = pCloneHelper;
	}

	public CloneHelper getCloneHelper() {
		return mCloneHelper;
	}

	//--------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------
	// icon stuff
	//--------------------------------------------------------------------------------
	protected IconRegistry mIconRegistry = null;

	/**
	 * Lazily resolved from a fixed Nucleus path on first use when none was injected. The check and
	 * assignment are not synchronized, so concurrent first calls may each resolve it.
	 */
	public IconRegistry getIconRegistry(){
		if(mIconRegistry == null){
			mIconRegistry = (IconRegistry) Nucleus.getGlobalNucleus().resolveName("/atg/web/service/IconRegistry");
		}
		return mIconRegistry;
	}

	public void setIconRegistry(IconRegistry pIconRegistry){ mIconRegistry = pIconRegistry; }

	//--------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------


	HashMap mParentToChildTypeMap;

	public void setParentToChildTypeMap(HashMap pParentToChildTypeMap) { mParentToChildTypeMap = pParentToChildTypeMap; }
	
	/**
	 * Both this map and the child-to-parent map come from one initializer, which also adds to the
	 * grandparent map. A call to either getter while its own field is null rebuilds both maps,
	 * replacing any value given to the other setter.
	 */
	public synchronized HashMap getParentToChildTypeMap() throws TreeException, RepositoryException { 
		if(mParentToChildTypeMap == null) {
			initializeChildToParentTypeMap();
			if (isLoggingDebug() && getDebugLevel() >= 8) {
				logDebug("mParentToChildTypeMap = " + mParentToChildTypeMap.toString());
			}
		}
		return mParentToChildTypeMap; 
	}

	HashMap mChildToParentTypeMap;

	public void setChildToParentTypeMap(HashMap pChildToParentTypeMap) { mChildToParentTypeMap = pChildToParentTypeMap; }
	
	/**
	 * Keys are child type names: the view name for upside-down links, the whole accessor text for
	 * sub-property links, and otherwise the referenced item type. Values list the parent types
	 * together with their GSA subtypes.
	 */
	public synchronized HashMap getChildToParentTypeMap() throws TreeException, RepositoryException { 
		if(mChildToParentTypeMap == null) {
			initializeChildToParentTypeMap();
			if (isLoggingDebug() && getDebugLevel() >= 8) {
				logDebug("mChildToParentTypeMap = " + mChildToParentTypeMap.toString());
			}
		}
		return mChildToParentTypeMap; 
	}
	

	/**
	 * Filled only as a side effect of initializeChildToParentTypeMap, for dotted accessors. It
	 * maps the item type that the second segment refers to onto the parent types declaring the
	 * link. It is created eagerly, so it is empty rather than null until the type maps are built.
	 */
	HashMap mChildToGrandParentTypeMap = new HashMap();

	public void setChildToGrandParentTypeMap(HashMap pChildToGrandParentTypeMap) { mChildToGrandParentTypeMap = pChildToGrandParentTypeMap; }

	public HashMap getChildToGrandParentTypeMap() { return mChildToGrandParentTypeMap; }
	

	// subtypename -> supertypename
	HashMap mSubTypeMap;

	/**
	 * Maps every known type, including all GSA subtypes of the base types, to the base type it was
	 * reached from. For example, base type category with subtype specialCategory maps both to
	 * category. On failure the error is logged and the field stays null, so callers may get null
	 * and the next call retries.
	 */
	public HashMap getSubTypeMap() { 
		if(mSubTypeMap == null){ 
			try{
				initializeSubTypeMap();
			}catch(RepositoryException e){
				// need to handle this better
				if(isLoggingError()) logError(e);
			}catch(TreeException e){
				// need to handle this better
				if(isLoggingError()) logError(e);
			}
		}
		return mSubTypeMap ;
	}

	/**
	 * A descriptor counts as read-only when its bean descriptor is hidden or expert, or carries a
	 * PCCexpert attribute equal to "true" ignoring case. A null descriptor is not read-only.
	 */
	boolean isItemDescReadOnly(RepositoryItemDescriptor pItemDesc){
		if(pItemDesc != null ){
			String expert  = (String) pItemDesc.getBeanDescriptor().getValue("PCCexpert");
			boolean isPCCExpert = (expert != null && expert.equalsIgnoreCase("true"))?true : false ;
			return pItemDesc.getBeanDescriptor().isHidden() || pItemDesc.getBeanDescriptor().isExpert() || isPCCExpert;
		}
		return false;
	}

	/**
	 * Set by initializeAllTypes to the key set of the subtype map, or to an empty set when that
	 * map is null.
	 */
	Set mAllTypes;

	public Set getAllTypes() throws TreeException, RepositoryException {
		if(mAllTypes == null) {
			initializeAllTypes();
			if (isLoggingDebug() && getDebugLevel() >= 8) {
				logDebug("mAllTypes = " + mAllTypes.toString());
			}
		}
		return mAllTypes ;
	}

	// Fully qualified types == containerPath + ":" + type
	ArrayList mFullyQualifiedTypes = null;

	/**
	 * Built once and cached, even when type lookup fails partway; the list then holds only the
	 * entries added before the failure. Each entry is the container path, a colon and the type, so
	 * path P and type category give P:category. A null container path yields "null:category"
	 * through string concatenation.
	 */
	public Collection getFullyQualifiedTypes() { 

		if(mFullyQualifiedTypes == null){
			ArrayList temp = new ArrayList();
			try{
				Iterator typeiter = null;
				String typeName = null;
				typeiter = getAllTypes().iterator() ;
				while (typeiter.hasNext()) {      
					typeName = (String) typeiter.next();
					temp.add(getContainerPath() + ":" + typeName);
				} 
			}catch(TreeException e){
				// need to handle this better
				if(isLoggingError()) logError(e);
			}catch(RepositoryException e){
				// need to handle this better
				if(isLoggingError()) logError(e);
			}			
			mFullyQualifiedTypes = temp;
		}
		return mFullyQualifiedTypes ;
	}

	ArrayList mBaseTypes;

	public void setBaseTypes(ArrayList pBaseTypes) { mBaseTypes = pBaseTypes; }
	
	/**
	 * Base types are the root types, each treeLinks parent type, and every type their accessors
	 * reach, without subtypes. initializeSubTypeMap expands them.
	 */
	public ArrayList getBaseTypes() throws TreeException, RepositoryException { 
		if(mBaseTypes == null) {
			initializeBaseTypes();
			if (isLoggingDebug() && getDebugLevel() >= 8) {
				logDebug("mBaseTypes = " + mBaseTypes.toString());
			}
		}
		return mBaseTypes; 
	}

	/**
	 * Joins root types with bare commas and no spaces. For example, roots [catalog, category] give
	 * "catalog,category", and no roots give an empty string.
	 */
	public String getRootTypesAsCommaDelimString() throws TreeException, RepositoryException {
		StringBuffer buf = new StringBuffer();
		boolean first = true;
		for (Iterator iter = getRootTypes().iterator(); iter.hasNext();){
			if(!first){ buf.append(","); }
			buf.append((String)iter.next());
			first = false;			
		}
		return buf.toString();
	}

	ArrayList mRootTypes;

	public void setRootTypes(ArrayList pRootTypes) { mRootTypes = pRootTypes; }
	
	/**
	 * Base root types expanded depth-first with all their GSA subtypes. Each type appears once, in
	 * first-reached order.
	 */
	public ArrayList getRootTypes() throws TreeException, RepositoryException {
		if(mRootTypes == null) {
			initializeRootTypes();
			if (isLoggingDebug() && getDebugLevel() >= 8) {
				logDebug("mRootTypes = " + mRootTypes.toString());
			}
		}
		return mRootTypes; 
	}

	ArrayList mBaseRootTypes;

	public void setBaseRootTypes(ArrayList pBaseRootTypes) { mBaseRootTypes = pBaseRootTypes; }

	/**
	 * Taken from the key set of rootNodeIds, or of rootNodeRQL when ids are absent. If neither is
	 * configured the list is empty.
	 */
	public ArrayList getBaseRootTypes() throws TreeException, RepositoryException { 
		if(mBaseRootTypes == null) {
			initializeBaseRootTypes();
			if (isLoggingDebug() && getDebugLevel() >= 8) {
				logDebug("mBaseRootTypes = " + mBaseRootTypes.toString());
			}
		}
		return mBaseRootTypes; 
	}

	
	/**
	 * RepositorySecurityException is caught before the general RepositoryException clause. Missing
	 * read access on the roots therefore gives an empty list, while other repository failures
	 * become TreeException.
	 */
	public List getRealRootNodes(String pPath) throws TreeException {
      List rootNodes;
	  try {
	      List rootItems = getRootRepositoryItemNodes();
	      rootNodes = repositoryItemsToNodes(pPath, rootItems);
	  } catch (RepositorySecurityException re) {
	    // No read access to the roots of the trees.  
	    // We'll let it go and return an empty list
	    if (isLoggingDebug())
		logDebug("Got a security exception on the tree root nodes.", re);
      rootNodes = new ArrayList();
	  } catch (RepositoryException re) {
	    throw new TreeException(re);
	  }
      return rootNodes;
	}

	// Root nodes can be hidden dynamically: in that case the children of the
	// real root nodes are returned instead.
	public List getRootNodes(String pPath) throws TreeException {
		// When roots are hidden, each real root is expanded through every one of its accessors
		// without paging. The children's paths are built under that root's path.
		List nodes = this.getRealRootNodes(pPath);
		if (!getHideRootNodes()) {
			return nodes;
		} else {
			List rootNodes = new ArrayList();
			Iterator iter = nodes.iterator();
			while (iter.hasNext()) {
				TreeNode node = (TreeNode) iter.next();
				rootNodes.addAll(getAllChildrenOfNode(node));
			}
			return rootNodes;
		}
	}

	/**
	 * rootNodeIds takes precedence over rootNodeRQL. Having neither configured is reported with an
	 * unchecked RuntimeException rather than a RepositoryException.
	 */
	public List getRootRepositoryItemNodes() throws RepositoryException{

		if(getRootNodeIds() != null){
			return getRootNodeItemsById(getRootNodeIds());
		}else if (getRootNodeRQL() != null){
			return executeRootRQLQuery(getRootNodeRQL());
		}else{
			throw new RuntimeException("Please specify one of these two properties: rootNodeIds or rootNodeRQL");
		}

	}

	/**
	 * Items are collected in the HashMap's key iteration order, and within one type in the listed
	 * id order. Each id is fetched from the repository resolved for that type name.
	 */
	public List getRootNodeItemsById(HashMap pIds)  throws RepositoryException {

		if(isLoggingDebug() && getDebugLevel() >= 10)
			logDebug("getting root nodes for tree.  ids are: " + pIds);
		ArrayList roots = new ArrayList();
		Iterator viewiter = pIds.keySet().iterator() ;
		while(viewiter.hasNext()){
			String viewname = (String) viewiter.next();
			Repository rep = getRepository(viewname);
			rep.getItemDescriptor(viewname);
			String idlist = (String) pIds.get(viewname);
			String[] ids = StringUtils.splitStringAtCharacter(idlist,';');
			for(int ii = 0; ii < ids.length; ii++){
				RepositoryItem item = rep.getItem(ids[ii],viewname);
				roots.add(item);
			}

		}
		return roots;
	}

	/**
	 * Runs each type's query unpaged and unsorted, against the view of the repository resolved for
	 * that type. Results of all types go into one list in map iteration order.
	 */
	public List executeRootRQLQuery(HashMap pQueries)  throws RepositoryException {

		if(isLoggingDebug() && getDebugLevel() >= 10)
			logDebug("getting root nodes for tree.  query is: " + pQueries);
		ArrayList roots = new ArrayList();
		Iterator viewiter = pQueries.keySet().iterator() ;
		while(viewiter.hasNext()){
			String viewname = (String) viewiter.next();		
			RepositoryView view = getRepository(viewname).getView(viewname);
			String querystr = (String)pQueries.get(viewname);
			// If the query is a SQL escapable string then
			// remove the quotes.
			if(querystr.startsWith("'") && querystr.endsWith("'")){
				querystr = querystr.substring(1,querystr.length() -1);
			}
			RqlStatement stmt = RqlStatement.parseRqlStatement(querystr);
			// The query runs with an empty parameter array, so the configured RQL cannot rely on
			// bound parameters.
			Object[] queryparams = new Object[0];
			RepositoryItem[] results = stmt.executeQuery(view,queryparams);
			if(results == null){
				if(isLoggingDebug() && getDebugLevel() >= 10) 	logDebug("no results!");
			}else{
				for(int ii = 0; ii < results.length; ii++){
					roots.add(results[ii]);
				}			
			}
		}
		return roots;
	}

	/**
	 * Timed with PerformanceMonitor under a fixed operation name. Items are turned into nodes
	 * whose paths sit under pPath.
	 */
	public List getChildren(String pPath, String pId, String pType, String pChildType, int pStartIndex, int pCount) 
	throws TreeException {

		try {
		    PerformanceMonitor.startOperation("Tree144120", "getChildren");
			List nodes = repositoryItemsToNodes(pPath, getRepositoryItemChildren(pId, pType, pChildType, pStartIndex, pCount));
		    PerformanceMonitor.endOperation("Tree144120", "getChildren");
			return nodes;
		} catch (RepositoryException re) {
			throw new TreeException(re);
		}
	}

	/**
	 * A blank pId means the dummy root. pChildType then names a root type whose configured RQL
	 * runs with paging. Otherwise the parent item is loaded by id and type, and getChildrenForType
	 * does the paging.
	 */
	public List getRepositoryItemChildren(String pId, String pType, String  pChildType, int pStartIndex, int pCount) throws RepositoryException {
		if (isLoggingDebug() && getDebugLevel() >= 10) {
			logDebug("getting children for pId = "+ pId + " pType = " + pType);
		}

		// special condition for dummy root node
		if(StringUtils.isBlank(pId)){  return getRootNodesOfType(pChildType, pStartIndex, pCount);   }
		RepositoryItem item = getRepository(pType).getItem(pId, pType);

		return getChildrenForType(item, pChildType, pStartIndex, pCount);
	}

	/**
	 * Unlike executeRootRQLQuery, this runs through the view with a row range and the type's sort
	 * directives, and it needs an RQL entry for pChildType. The range end is pStartIndex + pCount,
	 * so start 0 with count -1 gives end -1, the value used elsewhere here for an unbounded query.
	 */
	private List getRootNodesOfType(String pChildType, int pStartIndex, int pCount) throws RepositoryException{
		ArrayList rootNodes = new ArrayList();

		String querystr =  (String) getRootNodeRQL().get(pChildType);
		RepositoryView view = getRepository(pChildType).getView(pChildType);		

		// If the query is a SQL escapable string then
		// remove the quotes.
		if(querystr.startsWith("'") && querystr.endsWith("'")){
			querystr = querystr.substring(1,querystr.length() -1);
		}		

		RqlStatement stmt = RqlStatement.parseRqlStatement(querystr);   
		RqlQuery rqlquery = stmt.getQuery();
		// Turns the parsed RQL into a Query built with this view's QueryBuilder and no parameters,
		// so the ranged and sorted executeQuery overload can be used.
		Query query = rqlquery.getQuery(view.getQueryBuilder(), view, null);

		RepositoryItem[] results = view.executeQuery(query, pStartIndex, pStartIndex + pCount, getSortDirectives(pChildType));

		if(results == null){
			if(isLoggingDebug() && getDebugLevel() >= 10) 	logDebug("no results!");
		}else{
			for(int ii = 0; ii < results.length; ii++){
				rootNodes.add(results[ii]);
			}			
		} 		
		return rootNodes;
	}

	public Map getChildrenCountByType(String pId, String pType)  throws TreeException {
		try{
			// Returns null only when both arguments are null. Otherwise the item is loaded and
			// counted per accessor.
			if (pType==null && pId==null)	return null;
			
			RepositoryItem item = getRepository(pType).getItem(pId, pType);
			if(isLoggingDebug() && getDebugLevel() >= 10)	logDebug("item = " + item);
			return getChildrenCountByType(item);
		}catch(RepositoryException re){	throw new TreeException(re);	}
	}

	public List getChildTypes(TreeNode pNode) throws TreeException {
     // treeLinks is keyed by base types, so the node type is first mapped through the subtype map.
     // The raw accessor strings are returned, including view:property forms, and the list is empty
     // when no links exist.
     String type = (String) getSubTypeMap().get(pNode.getType());
	  String[] childPropNames = getChildPropertyNames(type);

     List childTypes = new ArrayList();
     if (childPropNames != null)
       for (int ii = 0; ii < childPropNames.length; ii++)
	    childTypes.add(childPropNames[ii]);
     return childTypes;

	}

	//	 returns map keyed by child accessor, with variable length list of children of items
	public Map getChildrenByType(RepositoryItem pItem)  throws RepositoryException {
		if(isLoggingDebug() && getDebugLevel() >= 10) 
			logDebug("getting children for item " + pItem);
		TreeMap childrenMap = new TreeMap();

		if(pItem == null) return childrenMap;

		String[] childPropNames = getChildPropertyNames(pItem.getItemDescriptor().getItemDescriptorName());

		if(childPropNames == null){
			return childrenMap;
		}

		for(int ii = 0 ; ii < childPropNames.length ; ii++){		
			childrenMap.put(childPropNames[ii], getChildrenForType(pItem, childPropNames[ii]));
		}

		return childrenMap;
	}

	public boolean hasChildren(TreeNode pNode) throws TreeException {
		try {
			// A node that cannot be resolved to an item gives null here, which the item overload
			// reports as having no children.
			return hasChildren(nodeToRepItem(pNode));
		} catch (RepositoryException e) {
			throw new TreeException(e);
		}
	}

	//	 returns map keyed by child accessor, with the number of children for each
	public  Map getChildrenCountByType(RepositoryItem pItem) throws RepositoryException {
		if(isLoggingDebug()&& getDebugLevel() >= 10) logDebug("counting children for item " + pItem);
		OrderedHashtable childrenMap = new OrderedHashtable();

		if(pItem == null) return childrenMap;

		String type = (String) getSubTypeMap().get(pItem.getItemDescriptor().getItemDescriptorName());

		String[] childPropNames = getChildPropertyNames(type);

		if(isLoggingDebug()&& getDebugLevel() >= 10) logDebug("childPropNames = " + childPropNames);

		if(childPropNames == null){
			return childrenMap;
		}

		for(int ii = 0 ; ii < childPropNames.length ; ii++){		
			childrenMap.put(childPropNames[ii], new Integer(countChildrenForType(pItem, childPropNames[ii])));
		}

		return childrenMap;
	}

	/**
	 * Returns the complete list of super types for a specified type. This list includes the type passed in.
	 **/
	public ArrayList getSuperTypesForType(String pType) {
		ArrayList supertypes = new ArrayList();
		if (StringUtils.isBlank(pType)) { return supertypes; }

		if (isLoggingDebug() && getDebugLevel() >= 10) {
			logDebug("getSuperTypesForType = " + pType);
		}
		
		try {
			String typeName = pType;
			while (true) {
				if (isLoggingDebug() && getDebugLevel() >= 10) {
					logDebug("adding type to supertypes = " + typeName);
				}				

				supertypes.add(typeName);
				RepositoryItemDescriptor desc = getWrappedRepository(typeName).getItemDescriptor(typeName);
				if (desc != null && desc instanceof GSAItemDescriptor) {
					GSAItemDescriptor superTypeDescriptor = ((GSAItemDescriptor) desc).getSuperTypeDescriptor();
					if (superTypeDescriptor != null) {
						typeName = superTypeDescriptor.getItemDescriptorName();
					} else {
						break; 
					}
				} else {
					break;
				}
			}
		} catch (RepositoryException e) {
			if (isLoggingError()) logError("Trouble in getSuperTypesForType", e);
		}

		return supertypes;
	}


	/* Returns True if pType is of type pTargetType
	 * or any subtypes thereof. Otherwise returns false
	 */
	public boolean isTypeOrSubType(String pType, String pTargetType) {
		// True when pTargetType equals pType or appears among its super types. For example,
		// specialCategory is of type category, but category is not of type specialCategory.
		if (pType.equals(pTargetType)) { return true; }

		Iterator iter = getSuperTypesForType(pType).iterator();
		while (iter.hasNext()) { if (pTargetType.equals(iter.next())) { return true; } }

		return false;
	}


	/**
	 * Upside-down accessors use the child type's display name. Other accessors use the parent
	 * property's display name. The accessor text itself is the fallback when the descriptor or
	 * property is missing or the lookup fails.
	 */
	public String getDisplayNameForRelationship(String pChildAccessor, String pParentType) {

		if (isUpsideDown(pChildAccessor)) return(getDisplayNameForType(pChildAccessor));

		Repository rep = getRepository(pParentType);
		try{
			RepositoryItemDescriptor rid = rep.getItemDescriptor(pParentType);
			if (rid == null) return(pChildAccessor);

			DynamicPropertyDescriptor rpd = rid.getPropertyDescriptor(pChildAccessor);
			if (rpd == null) return(pChildAccessor);

			return(rpd.getDisplayName());
		} catch (RepositoryException e){
			if (isLoggingError()) logError(e);
		}

		return(pChildAccessor);
	}

	/**
	 * Also accepts an accessor: a view:property form is cut to the view name first. The type name
	 * itself is returned when no bean descriptor can be found.
	 */
	public String getDisplayNameForType(String pType) {

		String type = getChildViewName(pType);

		Repository rep = getRepository(type);
		try{
			RepositoryItemDescriptor rid = rep.getItemDescriptor(type);
			if (rid == null || rid.getBeanDescriptor() == null) return(type);
			return(rid.getBeanDescriptor().getDisplayName());
		} catch (RepositoryException e){
			if (isLoggingError()) logError(e);
		}

		return(type);
	}

	/*
	 * Returns list of parent type names for a type name, INCLUDING parent types of 
	 * all inherited super types
	 */
	public List getParentTypesForType(String pType) {
		// Gathers direct parents and sub-property grandparents of pType, then repeats for each GSA
		// super type, because a link declared for a super type also admits its subtypes. The
		// result can hold duplicates when several levels share parents. Any failure yields the
		// immutable empty list.
		ArrayList returnTypes = new ArrayList();
		if (isLoggingDebug() && getDebugLevel() >= 10) {
			logDebug("getParentTypesForType = " + pType);
		}
		
		try {
			String typeName = pType;
			while (true) {
				List ptypes = (List) getChildToParentTypeMap().get(typeName);
				List gtypes = (List) getChildToGrandParentTypeMap().get(typeName);
				if (ptypes != null && !ptypes.isEmpty()) returnTypes.addAll(ptypes);
				if (gtypes != null && !gtypes.isEmpty()) returnTypes.addAll(gtypes);
				
				if (getWrappedRepository() instanceof GSARepository) {
					GSAItemDescriptor desc = (GSAItemDescriptor) getWrappedRepository(typeName).getItemDescriptor(typeName);
					desc = desc.getSuperTypeDescriptor();
					if (desc != null) {
						typeName = desc.getItemDescriptorName();
					} else {
						break;
					}
				} else {
					break;
				}
			}
		} catch (TreeException e) {
			if (isLoggingError()) logError("Trouble in getParentTypesForType", e);
			return Collections.EMPTY_LIST;
		} catch (RepositoryException e) {
			if (isLoggingError()) logError("Trouble in getParentTypesForType", e);
			return Collections.EMPTY_LIST;
		}
		
		return returnTypes;
	}


	/**
	 * Resolves the node's item, then tests it subtype-aware against the named type. Repository
	 * errors are logged and reported as false.
	 */
	public boolean isNodeOfType(TreeNode pNode, String pTestTypeName) {
		try{
			RepositoryItem nodeItem = nodeToRepItem(pNode);
			return isItemOfType(nodeItem, pTestTypeName);
		}catch(RepositoryException e){
			if(isLoggingError())	logError(e);
		}
		return false;
	}

	/**
	 * Splits the treeLinks entry on semicolons; "children;skuOutline:parentCat" gives two
	 * accessors. Returns null, not an empty array, for types with no entry. Keys are exact, so
	 * callers map subtypes to base types first.
	 */
	public String[] getChildPropertyNames(String pType) {
		String  value = (String) getTreeLinks().get(pType);
		if(value == null) { return null; }
		return StringUtils.splitStringAtCharacter(value,';');
	}


	public boolean hasChildren(RepositoryItem pItem) throws RepositoryException {
		// A null item, an item the user cannot read, and a type without accessors all report no
		// children rather than an error.
		if(pItem == null) { return false; }

		try {
			checkAccess(pItem, StandardAccessRights.READ);
		} catch (TreeSecurityException e) {
			return false;
		}

		String type = (String) getSubTypeMap().get(pItem.getItemDescriptor().getItemDescriptorName());
		String[] childTypes = getChildPropertyNames(type);
		if(childTypes == null || childTypes.length == 0) { return false; }

		// This checks if the item has children for any of the items possible types.
		// Note: children for 1 childtype != children for another childtype
		int ii = 0;
		// Stops at the first accessor with at least one child, so at most one count query runs per
		// accessor and often fewer.
		while(ii < childTypes.length){
			if(itemHasChildrenForType(pItem, childTypes[ii])){  return(true); }
			ii++;
		}

		return false;
	}

	// Counts the children of the specified type
	public int countChildrenForType(RepositoryItem pItem, String pChildAccessor) throws RepositoryException {
		return countChildrenForType(pItem, pChildAccessor, 0, -1);
	}

	// Counts the children of the specified type
	public int countChildrenForType(RepositoryItem pItem, String pChildAccessor, int pStartIndex, int pCount) 
	throws RepositoryException {
        // Chooses one of three strategies. Upside-down accessors query the child view in the
        // default repository. Multi-valued properties use a REFERENCED BY query, and single-valued
        // properties count 0 or 1. When paged, the result is the number of children inside the
        // window, not the overall total.
        if (pChildAccessor != null) {
			if(isUpsideDown(pChildAccessor)){
				String viewName = getChildViewName(pChildAccessor);
				String propName = getParentPropName(pChildAccessor);
				RepositoryView view = getRepository().getView(viewName);
				QueryBuilder b = view.getQueryBuilder();		
				QueryExpression propexp = b.createPropertyQueryExpression(propName);
				QueryExpression itemexp = b.createConstantQueryExpression(pItem);
				Query parentQuery = b.createComparisonQuery(propexp, itemexp, QueryBuilder.EQUALS);
				// The range end is pStartIndex + pCount, so the default 0 and -1 asks for all
				// matching children.
				RepositoryItem[] results = view.executeQuery(parentQuery, pStartIndex, pStartIndex + pCount);
				if(results == null){
					return 0;
				}else{
					return results.length;
				}
			}

			// A null child property descriptor is allowed in the case of sub-property
			RepositoryItemDescriptor parentDesc = pItem.getItemDescriptor();
			RepositoryPropertyDescriptor childPropDesc = (RepositoryPropertyDescriptor) parentDesc.getPropertyDescriptor(pChildAccessor);
			// Sub-property accessors such as info.items have no descriptor on the parent, so they
			// are counted from the resolved value instead.
			if (childPropDesc == null) return countChildrenForNonQueryableProperty(pItem, pChildAccessor);

			if (childPropDesc.isMultiValued()) {
				try {
					RepositoryItemDescriptor childDesc = childPropDesc.getComponentItemDescriptor();
					RepositoryView childview = childDesc.getRepositoryView();
					RepositoryView parentview = parentDesc.getRepositoryView();
					QueryBuilder childBuilder = childview.getQueryBuilder();
					QueryBuilder parentBuilder = parentview.getQueryBuilder();
					String[] ids = new String[1];
					ids[0] = pItem.getRepositoryId();
					Query parentIdQuery = parentBuilder.createIdMatchingQuery(ids);
					// Asks for child items that the property of the parent with this id
					// references, so membership is counted in the datastore rather than by loading
					// the property.
					Query refByQuery = childBuilder.createReferencedByQuery(childPropDesc, parentIdQuery);

					// If we have a Count of all, we can dispense with this stuff and go faster
					if (pCount == -1) return childview.executeCountQuery(refByQuery);

					RepositoryItem[] results = childview.executeQuery(refByQuery, pStartIndex, pStartIndex + pCount);
					if (results == null) return 0;
					return results.length;
				} catch (Throwable t) {
					// The REFERENCED BY query didn't work. Time for the slow, but sure
					// way to do this.
					if(isLoggingDebug()) logDebug("In hasChildren(), the REFERENCED BY query didn't work. Using slow & steady getPropertyValue() instead.", t);
					return countChildrenForNonQueryableProperty(pItem, pChildAccessor);
				}			
			}

			// Single-valued property: one child when the value is set, none when it is null.
			Object childobj = getPropertyValue(pItem, pChildAccessor);
			if(childobj == null)
				return 0;
			else 
				return 1;
        }
        else return 0;
	}

	/**
	 * Counts from the loaded value. Null counts as 0, collections and maps by size, object arrays
	 * by length, and anything else as 1. A failure to read the value is logged and counted as 0.
	 */
	int countChildrenForNonQueryableProperty(RepositoryItem pItem, String pChildAccessor) {

		// The property might be a sub-property, so it is resolved here
		// instead of directly on pItem.
		Object childobj = null;
		try {
			childobj = getPropertyValue(pItem, pChildAccessor);
		} catch (RepositoryException e) { if (isLoggingError()) logError(e); }
		if(childobj == null) return(0);
		if(childobj instanceof Collection) return(((Collection) childobj).size());
		if(childobj instanceof Map) return(((Map) childobj).size());
		if(childobj.getClass().isArray()){
			Object[] array = (Object[]) childobj;
			return(array.length);
		}

		return(1);
	}

	/**
	 * Flattens the loaded value the same way as the counting method, with maps contributing their
	 * values. Arrays come back as a fixed-size Arrays.asList view, so the returned list cannot
	 * grow in that case.
	 */
	List getChildrenForNonQueryableProperty(RepositoryItem pItem, String pChildAccessor) {
		List children = new ArrayList();
		Object childobj = null;
		try {
			childobj = getPropertyValue(pItem, pChildAccessor);
		} catch (RepositoryException e) { if (isLoggingError()) logError(e); }
		if(childobj == null) return(children);
		if(childobj instanceof Collection) { children.addAll((Collection) childobj); }
		else if(childobj instanceof Map) { children.addAll(((Map) childobj).values()); }
		else if(childobj.getClass().isArray()){
			Object[] array = (Object[]) childobj;
			children = Arrays.asList(array);
		} else {
			children.add(childobj);
		}

		return(children);
	}

	/**
	 * Delegates to the unpaged count whenever the property is enabled.
	 */
	public boolean itemHasChildrenForType(RepositoryItem pItem, String pChildAccessor) throws RepositoryException {
		// The "enableHasChildren" property allows disabling of this logic

		if (getEnableHasChildren())
			return countChildrenForType(pItem, pChildAccessor) > 0;
		else
			// If it's not enabled, we return true so the tree will generate a "+" sign
			return true;
	}

	public List getChildrenForType(RepositoryItem pItem, String pChildAccessor) throws RepositoryException {
		return getChildrenForType(pItem, pChildAccessor, 0, -1);
	}

	public List getChildrenForType(RepositoryItem pItem, String pChildAccessor, int pStartIndex, int pCount) 
	throws RepositoryException {
		// A null accessor gives null, not an empty list.
		if(pChildAccessor == null) return null;

		if(isUpsideDown(pChildAccessor))return getUpsidedownChildren(pItem, pChildAccessor, pStartIndex, pCount);

		List childlist = new ArrayList();
		// The item's descriptor is unwrapped so ItemDescriptorImpl methods and raw view lookups
		// below act on the underlying repository.
		RepositoryItemDescriptor parentDesc = getWrappedItemDescriptor(pItem.getItemDescriptor());
		((ItemDescriptorImpl) parentDesc).getRepositoryPropertyDescriptor(pChildAccessor);

		RepositoryPropertyDescriptor childPropDesc = (RepositoryPropertyDescriptor) parentDesc.getPropertyDescriptor(pChildAccessor);
		// A missing descriptor means a sub-property accessor, whose value is read through the
		// intermediate item and flattened without paging.
		if (childPropDesc == null) return getChildrenForNonQueryableProperty(pItem, pChildAccessor);


		// Single-valued properties ignore the paging window and return zero or one child.
		if(!childPropDesc.isMultiValued()) {
			Object childobj = getPropertyValue(pItem, pChildAccessor);
			if(childobj != null) { childlist.add(childobj); }
			return childlist;
		}

		// This is for array props
		if(childPropDesc.getPropertyType().isArray()){
			Object[] array = (Object[]) getPropertyValue(pItem, pChildAccessor);
			int endIndex = 0;
			if (pCount == -1) {
				endIndex = array.length;
			} else {
				if (pStartIndex + pCount > array.length) {
					endIndex =  array.length;
				} else {
					endIndex = pStartIndex + pCount;
				}
			}

			for(int ii = pStartIndex; ii < endIndex ; ii++){
				childlist.add(array[ii]);
			}
			// List props
		}else if(childPropDesc.getPropertyType().isAssignableFrom(Collections.EMPTY_LIST.getClass())){
			Object childobj = getPropertyValue(pItem, pChildAccessor);
			if(childobj== null){
				// An unset list property yields null, unlike the empty list returned when nothing
				// matches elsewhere.
				return null;
			}else{
				List cl = (List) childobj;
				if (pCount == -1) {
					childlist.addAll(cl);
				} else {
					// Clamps the window to the list; size 3 with start 1 and count 5 gives
					// subList(1, 3).
					if (pStartIndex + pCount > cl.size()) {
						childlist.addAll(cl.subList(pStartIndex, cl.size()));
					} else {
						childlist.addAll(cl.subList(pStartIndex, pStartIndex + pCount));
					}
				}
			}
		}else{ // end LIST props
			// This is for Set props		
			try {
				// Set properties are paged through a REFERENCED BY query, sorted by the child
				// type's display name property.
				RepositoryItemDescriptor childDesc = childPropDesc.getComponentItemDescriptor();
				RepositoryView childview = childDesc.getRepositoryView();
				RepositoryView parentview = parentDesc.getRepositoryView();
				QueryBuilder childBuilder = childview.getQueryBuilder();
				QueryBuilder parentBuilder = parentview.getQueryBuilder();
				String[] ids = new String[1];
				ids[0] = pItem.getRepositoryId();
				Query parentIdQuery = parentBuilder.createIdMatchingQuery(ids);
				Query refByQuery = childBuilder.createReferencedByQuery(childPropDesc, parentIdQuery);

				// Sort by the display name property of the child items
				SortDirective sd = new SortDirective(((ItemDescriptorImpl)childDesc).getItemDisplayNameProperty());
				SortDirectives sds = new SortDirectives();
				sds.addDirective(sd);

				// Range end is pStartIndex + pCount; count -1 with start 0 gives -1, the unbounded
				// form.
				RepositoryItem[] results = childview.executeQuery(refByQuery, pStartIndex, pStartIndex + pCount,sds);
				if (results != null) {
					childlist.addAll(Arrays.asList(results));
				}
			} catch (Throwable t) {
				// The REFERENCED BY query didn't work, fall back to the property value.
				if(isLoggingDebug()) logDebug("In hasChildren(), the REFERENCED BY query didn't work", t);

				// Fallback path: the whole set is loaded, sorted locally by display name, then
				// windowed. The value must be a Set for this copy to succeed.
				Object childobj = getPropertyValue(pItem, pChildAccessor);
				if(childobj == null) return null;
				ArrayList sortlist = new ArrayList();
				sortlist.addAll((Set) childobj);
				Collections.sort(sortlist, new Comparator () {
					public int compare(Object pObj1, Object pObj2) {
						RepositoryItem item1 =  (RepositoryItem) pObj1;
						RepositoryItem item2 =  (RepositoryItem) pObj2;

						// Uses the user's formatting-locale collator when LocaleTools is
						// available, so names sort by locale rules rather than by raw character
						// order.
						LocaleTools localeTools = LocaleTools.getInstance();

						if( localeTools != null){
							return localeTools.getUserFormattingLocaleHelper().getCollator().compare(item1.getItemDisplayName(), item2.getItemDisplayName());
						}else{
							return item1.getItemDisplayName().compareTo(item2.getItemDisplayName());
						}	

					}
				});   		

				// Same window clamping as the list branch, applied after sorting.
				if (pCount == -1) {
					childlist.addAll(sortlist);
				} else {
					if (pStartIndex + pCount > sortlist.size()) {
						childlist.addAll(sortlist.subList(pStartIndex, sortlist.size()));
					} else {
						childlist.addAll(sortlist.subList(pStartIndex, pStartIndex + pCount));
					}
				}
			}
		}
		return childlist;
	}

	/*
	 * Returns a Collection of all types common to a list of nodes given as TreeNodes. These
	 * TreeNodes could represent any type. The method searches for all parent types given
	 * the list of Nodes.
	 */
	public Collection getPossibleParentTypes(List pNodePaths) {

		// Intersects parent types across all given nodes. The first node seeds the list and each
		// later node applies retainAll. For example, parents [x, y] and [y, z] leave [y]. A node
		// that fails to resolve is logged and skipped, without narrowing the result.
		ArrayList parentTypes = new ArrayList();
		Iterator iter = pNodePaths.iterator();
		boolean first = true;
		while (iter.hasNext()) {
			String nodePath = (String) iter.next();
			try {
				TreeNode node = createNode(nodePath);
				String type = (String) getSubTypeMap().get(node.getType());     
				Collection nodeParentTypes = getParentTypesForType(type);
				if (first) { 
					parentTypes.addAll(nodeParentTypes); 
					first = false;
				} else {
					parentTypes.retainAll(nodeParentTypes);
				}
			} catch (TreeException e) {
                if (isLoggingError()) logError(e);
			}
		}

		return parentTypes;
	}

	// upside-down link support.
	private static char sUpsideDownRelationshipSeparator = ':';

	/**
	 * Any colon in the accessor marks it as upside-down; only its presence is checked.
	 */
	public static boolean isUpsideDown(String pChildAccessor){
		return pChildAccessor.indexOf(sUpsideDownRelationshipSeparator) != -1;
	}

	/* The child view name is the type that needs to be used to get the right tree
	 * repository, and/or to figure out whether or not the items on the other 
	 * side of this connection are of the right type.
	 */
	public String  getChildViewName(String pChildAccessor){
		// Takes the text before the first colon; skuOutline:parentLevel2CatProduct gives
		// skuOutline. Right-side-up accessors are returned unchanged.
		if(isUpsideDown(pChildAccessor)){
			return pChildAccessor.substring(0,pChildAccessor.indexOf(sUpsideDownRelationshipSeparator));
		}else{
			return pChildAccessor;
		}
	}

	/* The parent prop name is the name of the property on the items of the other side of 
	 * this relationship that points to items of this type.
	 */
	public static String  getParentPropName(String pChildAccessor){
		// Takes the text after the first colon, giving parentLevel2CatProduct for the example
		// above. Without a colon, indexOf is -1, so the whole accessor is returned.
		return pChildAccessor.substring(pChildAccessor.indexOf(sUpsideDownRelationshipSeparator)+1);
	}

	public SortDirectives getSortDirectives(String pType){
		// Yields null when no directive is set for the type, in which case queries run unsorted.
		if(getSortDirectivesMap() == null) return null;
		return (SortDirectives) getSortDirectivesMap().get(pType);
	}

	/**
	 * Set by initSortDirectivesMap. While it is false, each getSortDirectivesMap call runs
	 * initSortDirectivesMap, which builds a fresh map from sortProperties.
	 */
	private boolean mSortDirectivesInitialized = false;

	//TypeName -> Sort Directive
	HashMap mSortDirectivesMap;

	public void setSortDirectivesMap(HashMap pSortDirectivesMap){ this.mSortDirectivesMap = pSortDirectivesMap;	}

	public HashMap getSortDirectivesMap(){
		// The map is derived from sortProperties, so setSortDirectivesMap only takes effect while
		// the initialized flag is already true.
		if(!mSortDirectivesInitialized) initSortDirectivesMap();

		if(mSortDirectivesMap == null)
			return null;
		else
			return mSortDirectivesMap;
	}

	HashMap mSortProperties;

	public void setSortProperties(HashMap pSortProperties){ this.mSortProperties = pSortProperties;	}

	public HashMap getSortProperties(){	return mSortProperties; }

	/*
	 * Builds the sort directives from the sortProperties map, whose values
	 * have the form property:direction, e.g. name:descending.
	 */
	private void initSortDirectivesMap(){

		// Starts from a new map on each run, so only entries derived from sortProperties remain
		// afterwards.
		mSortDirectivesMap = new HashMap();
		if(getSortProperties()== null){ mSortDirectivesInitialized = true; return; }  

		Iterator iter = getSortProperties().keySet().iterator();
		while(iter.hasNext()){
			String type =(String) iter.next();
			// Splits a value such as name:descending into the property and its direction. A bare
			// name, or any second part other than descending in any case, sorts ascending.
			String[] val = StringUtils.splitStringAtCharacter((String)getSortProperties().get(type),':');

			String prop = val[0];
			int direction = SortDirective.DIR_ASCENDING;
			if (val.length > 1 && val[1] != null && val[1].equalsIgnoreCase("descending")){
				direction = SortDirective.DIR_DESCENDING;
			}

			SortDirectives sortDirectives = new SortDirectives();
			sortDirectives.addDirective(new SortDirective(prop,direction));
			mSortDirectivesMap.put(type, sortDirectives);

		}      	
	}



	/**
	 * Runs the back-pointer query on the child view in the default repository, with window
	 * pStartIndex to pStartIndex + pCount and the sort directives configured for the child view.
	 */
	public List getUpsidedownChildren(RepositoryItem pItem, String pChildAccessor, int pStartIndex, int pCount) 
	throws RepositoryException {
		if(isLoggingDebug() && getDebugLevel() >= 10) logDebug("getUpsidedownChildren ("  + pItem+ ", " + pChildAccessor +", " +pStartIndex +", " + pCount+ ")" );

		String viewName = getChildViewName(pChildAccessor);
		RepositoryView view = getRepository().getView(viewName);	
		Query parentQuery = buildUpsidedownChildrenQuery(pItem, pChildAccessor);
		RepositoryItem[] results = view.executeQuery(parentQuery, new QueryOptions(pStartIndex, pStartIndex + pCount, getSortDirectives(viewName), null));
		ArrayList resultlist = new ArrayList();
		if(results == null){
			if(isLoggingDebug() && getDebugLevel() >= 10) logDebug("no results!");
		}else{
			for(int ii = 0; ii < results.length; ii++){
				resultlist.add(results[ii]); 						
			}			
		}

		return resultlist;				
	}

	/**
	 * Builds the query "back-pointer equals this item". For example, skuOutline:parentCat selects
	 * skuOutline items whose parentCat equals pItem.
	 */
	public Query buildUpsidedownChildrenQuery(RepositoryItem pItem, String pChildAccessor) 
	throws RepositoryException {
		if(isLoggingDebug() && getDebugLevel() >= 10) logDebug("buildUpsidedownChildrenQuery (" + pItem +", " + pChildAccessor);
		String viewName = getChildViewName(pChildAccessor);
		String propName = getParentPropName(pChildAccessor);
		RepositoryView view = getRepository().getView(viewName);
		QueryBuilder b = view.getQueryBuilder();		
		QueryExpression propexp = b.createPropertyQueryExpression(propName);
		QueryExpression itemexp = b.createConstantQueryExpression(pItem);
		return b.createComparisonQuery(propexp, itemexp, QueryBuilder.EQUALS);
	}

	/*
	 * The TreeNode handled by the tree's drag handlers is not always directly
	 * mappable to a RepositoryItem, so besides the path based signatures there
	 * are methods that take the RepositoryItems themselves.
	 */
	public void cloneItem(String pItemToCopyPath, RepositoryItem pDestItem) throws RepositoryException, TreeException {

		// Clones the item at the path and links the clone into pDestItem. The clone is not
		// returned.
		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("cloneItem: " + pItemToCopyPath + " into parent: " + pDestItem );
		RepositoryItem sourceItem = pathToRepItem(pItemToCopyPath);
		cloneItem(sourceItem, pDestItem) ;

	}

	public String cloneItem(String pItemToCopyPath, String  pDestPath) throws RepositoryException, TreeException {

		// Find original and target RepositoryItems
		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("cloneItem: " + pItemToCopyPath + " into parent: " + pDestPath );
		// The destination path is optional; with null, the clone is created without being linked
		// anywhere.
		RepositoryItem sourceItem = pathToRepItem(pItemToCopyPath);
		RepositoryItem destItem = null;
		if (pDestPath != null) destItem = pathToRepItem(pDestPath);

		// Clone and link the new item
		RepositoryItem clone = cloneItem(sourceItem, destItem);

		// Return the path to the new object itself rather than to the destination parent node.
		return createNode(pDestPath, clone).getPath();
	}

	public  RepositoryItem cloneItem(RepositoryItem pSourceItem, RepositoryItem pDestItem)  throws RepositoryException, TreeException {	    

	    try {
	    	if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("cloneItem: " + pSourceItem + " into parent: " + pDestItem );
	    	// The CloneHelper makes the copy; the clone is linked only when a destination is
	    	// given. A DuplicateIdException from the copy is rethrown as TreeException.
	    	RepositoryItem clone = getCloneHelper().cloneItem(pSourceItem);
	    	// Link in new item
	    	if (pDestItem != null) linkItem(clone, pDestItem);

	    	return clone;
	    }
	    catch (DuplicateIdException e) {
	    	throw new TreeException(e);
	    }
	}



	public void linkItem(String pItemToCopyPath, RepositoryItem pDestItem) throws RepositoryException, TreeException {
		// Links the existing item at the path into pDestItem without copying it.
		RepositoryItem itemToCopy = pathToRepItem(pItemToCopyPath);
		linkItem(itemToCopy, pDestItem);
	}


	public String linkItem(String pItemToCopyPath, String  pDestPath) throws RepositoryException, TreeException {
        // The same item becomes a child of the destination too. The returned path points to it
        // under the destination node.
        RepositoryItem itemToCopy = pathToRepItem(pItemToCopyPath);
		linkItem(itemToCopy, pathToRepItem(pDestPath));

        // Return the path to the linked object itself rather than to the destination parent node.
        return createNode(pDestPath, itemToCopy).getPath();
    }

	
	public  void moveItem(String pItemToMovePath, RepositoryItem pDestItem, boolean pMoveFromAll) throws RepositoryException, TreeException {
		// The old parent is found from the tree path by taking the nearest non-bucket ancestor and
		// rebuilding it from its path. Only the link shown in the tree is affected unless
		// pMoveFromAll is set.
		TreeNode nodeToMove = createNode(pItemToMovePath);
		RepositoryItem itemToMove = nodeToRepItem(nodeToMove);

		// Find Old parent RepositoryItem
		TreeNode oldParentNodeTemp = nodeToMove.getNonBucketParent();
		TreeNode oldParentNode = createNode(oldParentNodeTemp.getPath());

		// isSourceDescendant(itemToMove, pDestItem) is true when the destination lies somewhere
		// below the moved item. With the flag set, such a move fails with a localized message.
		if (isProhibitMoveToDescendant() && isSourceDescendant(itemToMove, pDestItem)){
			String msg = WebUIResources.format("tree.message.errorMovingItems", null ,ServletUtil.getCurrentRequest());
			throw new TreeException(msg);
		}

		// Move the item
		if (oldParentNode != null && oldParentNode.getId() != null) {
			RepositoryItem oldParentItem = null;
			if (!pMoveFromAll) {
				oldParentItem = nodeToRepItem(oldParentNode);
			}
			moveItem(itemToMove, oldParentItem, pDestItem);
		} else {
			// If this item has no parents, we can assume it's being dragged from a list view somewhere
			linkItem(itemToMove, pDestItem);
		}
	}


	public  String  moveItem(String pItemToMovePath, String  pDestPath, boolean pMoveFromAll) throws RepositoryException, TreeException {
		moveItem(pItemToMovePath,  pathToRepItem(pDestPath), pMoveFromAll);

        // Return the path to the moved object itself rather than to the destination parent node.
        RepositoryItem itemToMove = pathToRepItem(pItemToMovePath);
        return createNode(pDestPath, itemToMove).getPath();
    }

	public void unlinkItem(String pItemToRemovePath)  throws RepositoryException, TreeException, NoParentToRemoveFromException {

		// This goes from the current tree node directly to its parent and removes the link.
		if(isLoggingDebug() && getDebugLevel() >= 2)
			logDebug("removeItem("+ pItemToRemovePath +")");

		// Only the link between this node and the parent shown in the tree is removed; other
		// parents keep the item.
		TreeNode itemToRemoveNode = createNode(pItemToRemovePath);
		TreeNode parentNodeTemp = itemToRemoveNode.getNonBucketParent();
		TreeNode parentNode = createNode(parentNodeTemp.getPath()); 
		RepositoryItem itemToRemove = nodeToRepItem(itemToRemoveNode);

		// A blank parent id means a root-level node. That is reported with
		// NoParentToRemoveFromException rather than ignored.
		if (StringUtils.isBlank(parentNode.getId())) { 
			throw new NoParentToRemoveFromException("Cannot remove node because it has no "
					+ "parent : " + itemToRemoveNode.getId()); }

		RepositoryItem parent = nodeToRepItem(parentNode);

		if(parent != null)
			unlinkItem(parent, itemToRemove);
	}

	// Unlinks the item at the given tree path from all of its parents.
	public void unlinkItemFromAll(String pItemToRemovePath)  throws RepositoryException, TreeException, NoParentToRemoveFromException {

		// Resolves the tree path to its item, then removes every parent link found by getParents.
		TreeNode itemToRemoveNode = createNode(pItemToRemovePath);
		RepositoryItem itemToRemove = nodeToRepItem(itemToRemoveNode);

		unlinkItemFromAll(itemToRemove);

	}

	// Unlinks the item from all of its parents.
	public void unlinkItemFromAll(RepositoryItem  pChild)  throws RepositoryException, TreeException {

		// Parents come from getParents and are unlinked one by one. An exception from one unlink
		// stops the loop, leaving the later parents linked.
		List parents = getParents(pChild);
		Iterator iter = parents.iterator();
		while(iter.hasNext()){
			RepositoryItem parent = (RepositoryItem) iter.next();
			unlinkItem(parent, pChild);
		}
	}

	// This is the most basic of all operations on a tree. It's complicated because
	// the parent link can be to a required or a single value property.
	public void unlinkItem(RepositoryItem pParent, RepositoryItem pChild) throws RepositoryException, TreeException{

		// removeComplete marks that some accessor actually removed the link.
		// requiredPropertyProblem records that a matching upside-down link exists but its
		// back-pointer is required. That turns the final failure into UnlinkNotAllowedException.
		boolean removeComplete = false;
        boolean requiredPropertyProblem = false;

		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("unlink pChild = " + pChild+ " from pParent = " + pParent);
		if (pParent == null) return;
		if (pChild == null) return;

		// Accessors are looked up under the parent's base type, so a subtype parent uses its base
		// type's links.
		String parentType = (String) getSubTypeMap().get(pParent.getItemDescriptor().getItemDescriptorName());
		String[] childtypes = getChildPropertyNames(parentType);
		if (childtypes == null) { return; }
		for (int ii = 0; ii < childtypes.length; ii++) {
			if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("checking child type: " + childtypes[ii]);

			// This is when we want to remove from the item itself,
			// as opposed to from its collection. ie, remove the parent
			// from the child.
			if (isUpsideDown(childtypes[ii])) {

                // check if the child itself is of the kind that needs this treatment
                // as the property pointing back to the parent can be on more than
                // one particular type of child
                if (isItemOfType(pChild, getChildViewName(childtypes[ii]))) {

                    // The back-pointer property is looked up on the child's own descriptor. A
                    // child whose type lacks it is skipped silently.
                    RepositoryPropertyDescriptor rpd =
                          (RepositoryPropertyDescriptor) pChild.getItemDescriptor().
                                                               getPropertyDescriptor(getParentPropName(childtypes[ii]));
                    if (rpd != null)
                        // A required parent property cannot be unset; this is reported
                        // with a special exception below.
                        if (!rpd.isRequired()) {
                            checkAccess(pChild, StandardAccessRights.WRITE);
                            // Clears the back-pointer on a mutable copy and saves it through the
                            // default repository, which is the repository upside-down links always
                            // use.
                            MutableRepositoryItem childMut = getItemForUpdate(pChild);
                            if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("Upsidedown relationship: property to unset = " + getParentPropName(childtypes[ii]));
                            childMut.setPropertyValue(getParentPropName(childtypes[ii]), null);
                            ((MutableRepository)getRepository()).updateItem(childMut);
                            removeComplete = true;
                            break;
                      }
                      else requiredPropertyProblem = true;

                }

								// Not upsided-down - removal happens from pParent
			} else 
			{
				// Write access on the parent is checked before writability or type, so a denied
				// parent fails the whole unlink even if a later accessor could match.
				checkAccess(pParent, StandardAccessRights.WRITE);

				RepositoryPropertyDescriptor dpd = (RepositoryPropertyDescriptor) getPropertyDescriptor(pParent, childtypes[ii]);

				if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("Right-side-up relationship... ");
				// Can't write to this prop. It's like a calculated value or something.
				if(!dpd.isWritable())
				{
					if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("This property descriptor is not writable.  Skipping...");
					continue;
				}			

				// Not multi-valued. Skip it
				if(!dpd.isMultiValued())
				{
					if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("This property descriptor is not multivalued.  Skipping...");
					continue;
				}			

				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("this could be the one. it is multivalued and writable ...");
				MutableRepositoryItem parentMut = getItemForUpdate(pParent);
				// The value is read from the mutable copy, so the collection or array that changes
				// is the one saved by updateItem.
				Object obj = getPropertyValue(parentMut, childtypes[ii]);

				if (obj instanceof Collection) {
					Collection coll =(Collection) obj;
					if( isLoggingDebug() && getDebugLevel() >= 2)
					{
						StringBuffer buf = new StringBuffer("collection : ");
						Iterator iter = coll.iterator();
						while(iter.hasNext()){
							buf.append(iter.next().toString()).append(", ");
						}
						logDebug(buf.toString());
					}

					// If we hit, this is the right one
					if(coll.contains(pChild)) {
						if( isLoggingDebug() && getDebugLevel() >= 2)
							logDebug("the collection contained this item!  removing it");
						// Collection.remove drops one occurrence; the first accessor whose
						// collection holds the child wins.
						coll.remove(pChild);
						((MutableRepository)getRepository(parentType)).updateItem(parentMut);		

						// we are done with this item.
						removeComplete = true;
						break;
					}
				} else { // if not collection
					if(obj instanceof Map){
						if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("it is a map");					
						throw new TreeException("There is a map in the tree. I can't deal with maps!");
					}else{ // if not both the above
						if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("it is an array");
						// If it's not a collection, then it must be an array
						RepositoryItem[] array = (RepositoryItem[]) obj;
						RepositoryItem[] arrayMinusOne = new RepositoryItem[Math.max(array.length - 1, 0)];
						int amoIndex = 0;
						boolean hit = false;
						for (int jj = 0; jj < array.length; jj++) {
							if ((array[jj]).equals(pChild)) {
								if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("the array contained this item!  unlinking it");
								hit = true;
							} else if (amoIndex < arrayMinusOne.length) {
								arrayMinusOne[amoIndex++] = array[jj];
							}			
						} 
						// Nothing is written when the child is absent from the array, and the next
						// accessor is tried.
						if(hit)
						{
							parentMut.setPropertyValue(childtypes[ii], arrayMinusOne);
							((MutableRepository)getRepository(parentType)).updateItem(parentMut);		
							removeComplete = true;
							break;
						}
					}}}}

        // Reaching here without a removal throws. A required back-pointer gets its own exception,
        // and anything else gets a type-mismatch TreeException naming both types.
        if (!removeComplete) {
			if (requiredPropertyProblem) {
				throw new UnlinkNotAllowedException(
					"Due to a required property constraint, this item cannot be removed from its parent");
			} else {
				throw new TreeException("Could not find type match while attempting to unlink child "
					+ "of type: " + pChild.getItemDescriptor().getItemDescriptorName() + " from "
					+ "parent of type:" + pParent.getItemDescriptor().getItemDescriptorName());
			}
		}
    }

	public void deleteItem(RepositoryItem pItemToDelete)  throws RepositoryException, TreeException, CannotDeleteNonEmptyContainerException {

		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("deleteItem("+pItemToDelete+")");

		if (pItemToDelete == null) return;

		// DESTROY rights are checked before any change, and the delete constraints are checked
		// before any references are removed.
		checkAccess(pItemToDelete, StandardAccessRights.DESTROY);

		// Get type of item to delete
		String typeToDelete = pItemToDelete.getItemDescriptor().getItemDescriptorName();      

		// A blocked delete throws here, before references are stripped, so nothing has changed
		// yet.
		checkDeleteConstraints(pItemToDelete);
		// First thing is to remove all references to it from the database
		RepositoryUtils.removeReferencesToItem(pItemToDelete);
		// Delete the item from the database.
		((MutableRepository)getRepository(typeToDelete)).removeItem(pItemToDelete.getRepositoryId(), pItemToDelete.getItemDescriptor().getItemDescriptorName());

	}

    /**
     * Looks up accessors under the exact type, not its base type. Only upside-down links whose
     * back-pointer is required and which have at least one child block deletion. Right-side-up
     * children never block, because their references are removed with the item.
     */
    public void checkDeleteConstraints(RepositoryItem pItemToDelete)
			throws CannotDeleteNonEmptyContainerException, RepositoryException
	{
		if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("Checking delete constraints on item " + pItemToDelete);

		// Get type of item to delete
		String typeToDelete = pItemToDelete.getItemDescriptor().getItemDescriptorName();
		String[] childtypes = getChildPropertyNames(typeToDelete);
		if (childtypes == null) { return; }
		for (int ii = 0; ii < childtypes.length; ii++) {
			if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("checking child type: " + childtypes[ii]);
			// Only upside-down relationships can hold a required
			// reference from the child to the item being deleted.
			if (isUpsideDown(childtypes[ii])) {
				String childType = getChildViewName(childtypes[ii]);

				// The child's descriptor comes from the default repository, matching where
				// upside-down links are always resolved.
				RepositoryItemDescriptor childDesc = getRepository().getItemDescriptor(childType);
				String parentProp = getParentPropName(childtypes[ii]);

				RepositoryPropertyDescriptor rpd = (RepositoryPropertyDescriptor) childDesc.getPropertyDescriptor(parentProp);
				if (rpd == null) continue;

				if (isLoggingDebug() && getDebugLevel() >= 2) {
					logDebug("rpd.isRequired: " + rpd.isRequired());
					logDebug("num children = " + countChildrenForType(pItemToDelete, childtypes[ii]));
				}

				if (rpd.isRequired())
					if (countChildrenForType(pItemToDelete, childtypes[ii]) > 0) {
						throw new CannotDeleteNonEmptyContainerException(typeToDelete,childType);
					}
			}
		}
	}

	public void deleteItem(String pItemToDeletePath)  throws RepositoryException, TreeException, CannotDeleteNonEmptyContainerException
	{
		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("deleteItem("+pItemToDeletePath+")");    

		// Resolves the tree path to its item, then deletes that item from the repository holding
		// its type.
		RepositoryItem item = pathToRepItem(pItemToDeletePath);

		deleteItem(item);
	}


	/**
	 * Root base types are only the keys of whichever root map is active. Ids win over RQL, and
	 * neither gives an empty list.
	 */
	public void  initializeBaseRootTypes() throws RepositoryException, TreeException {
		ArrayList basetypes = new ArrayList();
		Iterator viewiter = null;

		if(getRootNodeIds() != null){
			viewiter= getRootNodeIds().keySet().iterator();
		}else if (getRootNodeRQL() != null){
			viewiter= getRootNodeRQL().keySet().iterator();
		}

		if(viewiter != null){
			while(viewiter.hasNext()){
				String typename = (String) viewiter.next();
				basetypes.add(typename);
			}
		}
		setBaseRootTypes(basetypes);
	}

	/**
	 * Expands each root base type with its GSA subtypes, keeping first-reached order without
	 * repeats.
	 */
	public void  initializeRootTypes() throws RepositoryException, TreeException {
		ArrayList types = new ArrayList();
		Iterator viewiter = getBaseRootTypes().iterator();
		while(viewiter.hasNext()){
			String typename = (String) viewiter.next();
			addTypeAndSubTypesToCollection(types, typename);
		}	
		setRootTypes(types);
	}


	/**
	 * For example, with treeLinks mapping catalog to "categories;skuOutline:parentCat", the base
	 * types are the root types, catalog, the item type referenced by categories, and skuOutline.
	 * Each type is added once.
	 */
	public void  initializeBaseTypes() throws RepositoryException, TreeException {

		ArrayList basetypes = new ArrayList();

		// add root types to this list too.
		basetypes.addAll(getBaseRootTypes());

		Iterator parentIter = mTreeLinks.keySet().iterator();
		while (parentIter.hasNext()) {
			String parentType = (String) parentIter.next();
			// avoid duplicates
			if(!basetypes.contains(parentType)) basetypes.add(parentType);

			String[] childAccessors = getChildPropertyNames(parentType);
			for(int ii = 0; ii < childAccessors.length; ii++){

				// Upside down relationship
				String childTypeName = null;
				if(isUpsideDown(childAccessors[ii])){

					childTypeName =  getChildViewName(childAccessors[ii]);

				}else{		

					try{
						// A dotted accessor such as info.items is added as the type name verbatim,
						// because the sub-property is modelled as its own pseudo type.
						boolean isSubProperty = (childAccessors[ii].indexOf(".") != -1);

						// The property might be a sub-property of the parent item,
						// so the descriptor is resolved here.
						DynamicPropertyDescriptor dpd = getPropertyDescriptor(parentType, childAccessors[ii]);
						if (dpd instanceof RepositoryPropertyDescriptor) {


							if(isSubProperty){	
								if(dpd.isMultiValued()){
									childTypeName = childAccessors[ii];								
								}else{
									childTypeName = childAccessors[ii];
								}
							}else{
								if(dpd.isMultiValued()){
									childTypeName = ((RepositoryPropertyDescriptor)dpd).getComponentItemDescriptor().getItemDescriptorName();
								}else{
									childTypeName = ((RepositoryPropertyDescriptor)dpd).getPropertyItemDescriptor().getItemDescriptorName();
								}
							}	
						}else if (dpd != null){						
							// Non-repository properties, e.g. MIME types.
							if(dpd.isMultiValued()){
								childTypeName = dpd.getComponentPropertyType().getName();
							}else{
								// Non-repository properties contribute the Java class name of
								// their value or component type, so base types can include class
								// names.
								childTypeName = dpd.getPropertyType().getName();
							}
						}
					}catch(RepositoryException e){
						throw new TreeException(e);
					}

				}
				if(childTypeName != null && !basetypes.contains(childTypeName))
				{
					basetypes.add(childTypeName);
				}
			}
		}
		setBaseTypes(basetypes);
	}

	public void initializeAllTypes() throws RepositoryException, TreeException {
		// The set is the live key set of the subtype map, so it reflects that map rather than a
		// copy.
		if (getSubTypeMap() == null)
			mAllTypes = new HashSet();
		else
			mAllTypes = getSubTypeMap().keySet() ;
	}

	/**
	 * Two passes run so that every base type maps to itself before any subtypes are added. A base
	 * type that is also a GSA subtype of another base type therefore keeps its own mapping. In the
	 * second pass, the first base type to reach a subtype claims it.
	 */
	public void initializeSubTypeMap() throws RepositoryException, TreeException {

		HashMap map = new HashMap();
		Iterator iter = getBaseTypes().iterator() ;
		while(iter.hasNext()){
			String typename = (String) iter.next();
			map.put(typename, typename);
		}

		iter = getBaseTypes().iterator();
		while( iter.hasNext()){
			String typename = ( String) iter.next();
			addTypeAndSubTypesToMap(map, typename, typename);
		}
		mSubTypeMap = map;
	}


	/**
	 * Scans every treeLinks entry for links that could hold this item. An upside-down link
	 * contributes the value of the item's back-pointer. A right-side-up link contributes the
	 * parents found by querying the parent view, and only queryable repository properties are
	 * tried. A parent holding the item through two accessors appears twice.
	 */
	public List getParents(RepositoryItem pItem) throws RepositoryException {

		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("get parents for item = " + pItem);

		ArrayList parents = new ArrayList();
		if (pItem == null || pItem.getItemDescriptor() == null) return parents;

		Iterator parentIter = mTreeLinks.keySet().iterator();
		while (parentIter.hasNext()) {
			String parentType = (String) parentIter.next();
			if(isLoggingDebug() && getDebugLevel() >= 2)logDebug("parent type = " + parentType);

			String[] childAccessors = getChildPropertyNames(parentType);

			// Now cycle through all parent props and see if one collection contains this node
			for (int ii = 0; ii < childAccessors.length; ii++) {
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("childAccessors["+ii +"] = " + childAccessors[ii]);

				//// Test for upside-down relationship
				if (isUpsideDown(childAccessors[ii])) {
					if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("upsidedown! ");

					String childViewName = getChildViewName(childAccessors[ii]);
					String parentPropName = getParentPropName(childAccessors[ii]);
					if (isLoggingDebug() && getDebugLevel() >= 2) {
						logDebug("childViewName = " +childViewName);
						logDebug("parentPropName = " +parentPropName);						
						logDebug("testing subtype...");
					}
					if (isItemOfType(pItem, childViewName)) {

						if (isLoggingDebug() && getDebugLevel() >= 2) {
							logDebug("passed the subtype test!");
							logDebug("this is the parent: " + pItem.getPropertyValue(getParentPropName(childAccessors[ii])));
						}

						// The back-pointer may be unset, so null can be added here.
						// getFamilyTreePaths skips null entries.
						parents.add(pItem.getPropertyValue(getParentPropName(childAccessors[ii])));
					}
				} else {

					if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("rightsideup....");
					// The cast assumes the parent type's repository is a GSA repository once the
					// secured wrapper is removed.
					GSAItemDescriptor parentdesc = (GSAItemDescriptor)getWrappedRepository(parentType).getItemDescriptor(parentType);

					DynamicPropertyDescriptor dpd = null;
					try {
						dpd = getPropertyDescriptor(parentdesc.getItemDescriptorName(), childAccessors[ii]);
					} catch (TreeException te) {
						if(isLoggingError()) logError(te);
					}
					
					RepositoryItemDescriptor testChildType = null;
					if(isLoggingDebug() && getDebugLevel() >= 2 && dpd != null){ logDebug("dpd = " + dpd + " class is " + dpd.getClass().getName()); }
					if(dpd instanceof RepositoryPropertyDescriptor && ((RepositoryPropertyDescriptor)dpd).isQueryable()){ // only queryable properties

						if(dpd.isMultiValued()){
							testChildType = ((RepositoryPropertyDescriptor)dpd).getComponentItemDescriptor();
						}else{ 
							testChildType = ((RepositoryPropertyDescriptor)dpd).getPropertyItemDescriptor();
						}

						testChildType = getWrappedItemDescriptor(testChildType);

						// The query runs only when the item fits the property's declared item
						// type, subtype-aware, which avoids querying unrelated parent types.
						if (isItemOfType(pItem, testChildType) ){

							RepositoryView view = getRepository(parentType).getView(parentType);		
							QueryBuilder b = view.getQueryBuilder();		
							QueryExpression propexp = b.createPropertyQueryExpression(childAccessors[ii]);
							QueryExpression itemexp = b.createConstantQueryExpression(pItem);
							Query parentQuery = null;
							if(dpd.isMultiValued()){
								// Multi-valued properties use INCLUDES and single-valued ones use
								// EQUALS, each against the item itself.
								parentQuery = b.createIncludesQuery( propexp, itemexp);
							}else{
								parentQuery = b.createComparisonQuery(propexp, itemexp, QueryBuilder.EQUALS);
							}

							if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("parentQuery = " + parentQuery);
							// Start 0 and end -1 ask for all matching parents.
							RepositoryItem[] results = view.executeQuery(parentQuery, 0, -1);
							if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("results = " + results);
							if(results != null){
								for(int jj = 0; jj < results.length; jj++){
									parents.add(results[jj]);
								}
							}
						}


					} // end of getting from a single prop
				} // end of rightsideup case
			} // end for over all child types
		}

		return parents;

	}


    public List getFamilyTreePaths(String pAssetURI) throws TreeException
	{
		try {
			// Resolves the asset URI to its item first. Both repository and resolver failures
			// become TreeException.
			return getFamilyTreePaths(AssetUtil.getRepositoryItem(pAssetURI));
		} catch (RepositoryException e) {
			throw new TreeException(e);
		} catch (AssetResolverException e) {
			throw new TreeException(e);
		}
	}


    /**
     * Builds an asset URI from the item alone, leaving every other URI part unset.
     */
    public static String getAssetURI(RepositoryItem pRepositoryItem) throws AssetResolverException {
		return AssetUtils.createAssetURI(null, pRepositoryItem, null, null, null, null, null);
	}


    public List getFamilyTreePaths(RepositoryItem pItem) throws RepositoryException, TreeException
	{
		// Value to be returned
		List ret = new ArrayList();

		// Bail out on null parents
		if (pItem == null) return ret;

		// List of lists of items, one list for each path to the root.
		List ancestry = getFamilyTree(pItem);
		// Each ancestry path lists items from the topmost ancestor down to pItem. Paths are built
		// by chaining createNode, each node created under the previous node's path.
		if(ancestry != null && ancestry.size() > 0) {

			Iterator ancestryIter = ancestry.iterator();
			while (ancestryIter.hasNext()) {
				// Each path goes from the root down to the child at the end of the list.
				List nodepath = (List) ancestryIter.next();

				if(isLoggingDebug() && getDebugLevel() >= 2) {
					logDebug("getFamilyTreePaths(): nodepath = " + nodepath);
				}

				// An empty parentPath starts the chain at the tree root, so the first item becomes
				// a root-level node.
				String parentPath = "";
				Iterator iter = nodepath.iterator();
				while (iter.hasNext()) {
					Object obj = iter.next();

					// object is null
					if(obj == null) continue;

					if(isLoggingDebug() && getDebugLevel() >= 2){
						logDebug("getFamilyTreePaths(): obj = " + obj);
					}

					// Make a "path" leaf
					RepositoryItem repitem = (RepositoryItem) obj;
					TreeNode node = createNode(parentPath, repitem);
					parentPath = node.getPath();
				}

				// The last node built is pItem itself, so each returned path ends at the item.
				ret.add(parentPath);
			}
		}
		else {
			// If there is no parent then we're at the root
			ret.add(createNode(null, pItem).getPath());
		}

		return ret;
	}

	/*
	 * Returns list of lists. 
	 * The returned list contains a list for each path to the root.
	 * Each list contains the RepositoryItems that lead to
	 * the pItem.
	 */
	public List getFamilyTree(RepositoryItem pItem) throws RepositoryException {

		if (isLoggingDebug() && getDebugLevel() >= 2) {
			logDebug("\n This is getFamilyTree for item = " + pItem);
		}
		// ancestry collects complete paths. The starting path holds only pItem and is never added
		// itself, so an item without parents gives an empty ancestry.
		LinkedList ancestry = new LinkedList();
		LinkedList onepath = new LinkedList();

		onepath.add(pItem);
		recursiveGetFamilyTree(onepath, ancestry);

		if (isLoggingDebug() && getDebugLevel() >= 2) {
			logDebug("Going to print out the whole ancestry now....");
			Iterator iter = ancestry.iterator();
			while (iter.hasNext()) {
				List list = (List) iter.next();
				Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					Object obj = iter2.next();
					if (obj instanceof RepositoryItem) {
						RepositoryItem item = (RepositoryItem) obj;
						logDebug(item.toString() + " > ");
					} else if (obj == null) {
						logDebug("null object");
					} else {
						logDebug(obj.toString());
					}
				}				
				logDebug("\n");				
			}
		}

		// ancestry ==  (List(RepositoryItem, RepositoryItem, ..... ), List(RepositoryItem, RepositoryItem, ... ), ...... )
		return ancestry;
	}

	/*
	 * pPath is a path from the current parent down to the child.
	 */
	public void recursiveGetFamilyTree(LinkedList pPath, LinkedList pAncestry) throws RepositoryException {

		if(isLoggingDebug() && getDebugLevel() >= 2)
			logDebug("This is recursiveGetFamilyTree : pPath = " + pPath);

		// Paths grow at the front, so the first element is the topmost ancestor found so far and
		// the one whose parents are looked up next.
		RepositoryItem  lastitem = (RepositoryItem) pPath.getFirst();

		if(isLoggingDebug() && getDebugLevel() >= 2)
			logDebug("lastitem = " + lastitem);

		// no parents means we're at the root node.
		List parents= getParents(lastitem);

		if(isLoggingDebug() && getDebugLevel() >= 2)
			logDebug("parent count = " + parents.size());

		// An item without parents ends this branch. The path stays in the ancestry as its caller
		// added it.
		if(parents.size() == 0) return;

		// This path is replaced by its extensions below.
		pAncestry.remove(pPath);

		Iterator iter = parents.iterator();
		while(iter.hasNext()) {
			RepositoryItem parent = (RepositoryItem) iter.next();

			if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("parent = " + parent);

			// check if we've been here before
			if (pPath.contains(parent)) {
				if(isLoggingDebug() && getDebugLevel() >= 2)
					logDebug("detected circular reference.  quitting this path");
				pAncestry.add(pPath);
				continue; 
			}

			// Each parent gets its own copy, so sibling branches do not share or change one
			// another's lists. For example, C with parent B, whose parent is A, ends with [A, B,
			// C].
			LinkedList currentpath = (LinkedList) pPath.clone();
			currentpath.add(0, parent);
			pAncestry.add(currentpath);
			recursiveGetFamilyTree(currentpath, pAncestry);
		}

	}

	/**
	 * An existing entry is never overwritten, so the first base type to reach a subtype keeps it.
	 */
	private void addTypeAndSubTypesToMap(Map pMap, String pType, String pSuperType) throws RepositoryException{
		if(pMap.get(pType) == null) pMap.put(pType, pSuperType);

		String[] subtypenames = getSubTypeNamesForType(pType);
		if(subtypenames == null || subtypenames.length <= 0){
			return;
		}

		for(int ii = 0; ii < subtypenames.length; ii++){
			addTypeAndSubTypesToMap(pMap, subtypenames[ii], pSuperType);
		}
	}

	/**
	 * The contains check skips types already present and stops the recursion from revisiting a
	 * subtree.
	 */
	private void addTypeAndSubTypesToCollection(Collection pTypes, String pType) throws RepositoryException{
		if(pTypes.contains(pType)) return;
		pTypes.add(pType);

		String[] subtypenames = getSubTypeNamesForType(pType);
		if(subtypenames == null || subtypenames.length <= 0){
			return;
		}

		for(int ii = 0; ii < subtypenames.length; ii++){
			addTypeAndSubTypesToCollection(pTypes,subtypenames[ii]);
		}
	}

	/**
	 * Only a GSA default repository yields subtypes. The descriptor is read from the default
	 * repository even for types mapped to other repositories, and the result is null otherwise.
	 */
	private String[] getSubTypeNamesForType(String pTypeName) throws RepositoryException{
		String[] subtypenames = null;
		// only GSA repositories provide sub types
		if(getWrappedRepository() instanceof GSARepository){

			RepositoryItemDescriptorContainer	itemdesc	 = 
				(RepositoryItemDescriptorContainer) getWrappedItemDescriptor(getWrappedRepository().getItemDescriptor(pTypeName));
			if(itemdesc != null){
				subtypenames = itemdesc.getItemDescriptorNames();
			}
		}
		return subtypenames;
	}





	/**
	 * Rebuilds both type maps from scratch, while the grandparent map keeps what it held before
	 * and only grows. Unlike initializeBaseTypes, a non-repository property descriptor is rejected
	 * with TreeException here.
	 */
	private synchronized void initializeChildToParentTypeMap() throws TreeException, RepositoryException{


		mChildToParentTypeMap = new HashMap();
		mParentToChildTypeMap = new HashMap(); 

		Iterator parentIter = mTreeLinks.keySet().iterator();
		while (parentIter.hasNext()) {
			String parentType = (String) parentIter.next();

			String[] childAccessors = getChildPropertyNames(parentType);

			// For each parent, add all its possible children
			for (int ii = 0; ii < childAccessors.length; ii++) {
				String childTypeName;

				// Test for upside-down relationship
				if (isUpsideDown(childAccessors[ii])) {
					childTypeName = getChildViewName(childAccessors[ii]);
				} else {

					try{


						boolean isSubProperty = (childAccessors[ii].indexOf(".") != -1);

						// The property might be a sub-property of the parent item,
						// so the descriptor is resolved here.
						DynamicPropertyDescriptor dpd = getPropertyDescriptor(parentType, childAccessors[ii]);
						if (dpd instanceof RepositoryPropertyDescriptor) {
							if(isSubProperty){	
								// A dotted accessor becomes a pseudo child type under its own
								// text. The type that its second segment refers to records the
								// declaring type as a grandparent.
								childTypeName = childAccessors[ii];

								// Remember the parent type as a grandparent of the
								// item type referenced by the sub-property.
								String grandChildTypeName = null;
								if(dpd.isMultiValued()){
									grandChildTypeName = ((RepositoryPropertyDescriptor)dpd).getComponentItemDescriptor().getItemDescriptorName();
								}else{
									grandChildTypeName = ((RepositoryPropertyDescriptor)dpd).getPropertyItemDescriptor().getItemDescriptorName();
								}	

								// list will contain the original parent name
								List grandParents = (List) mChildToGrandParentTypeMap.get(grandChildTypeName);
								if (grandParents == null) {
									grandParents = new ArrayList();
								}
								if (!grandParents.contains(parentType)) {
									grandParents.add(parentType);
								}
								mChildToGrandParentTypeMap.put(grandChildTypeName, grandParents);

							}else{
								if(dpd.isMultiValued()){
									childTypeName = ((RepositoryPropertyDescriptor)dpd).getComponentItemDescriptor().getItemDescriptorName();
								}else{
									childTypeName = ((RepositoryPropertyDescriptor)dpd).getPropertyItemDescriptor().getItemDescriptorName();
								}
							}	
						}else{
							throw new TreeException("RepositoryTreeDefinition can't deal with non-Repository types");
						}
					}catch(RepositoryException e){
						throw new TreeException(e);
					}


				}



				List parents = (List) mChildToParentTypeMap.get(childTypeName); 	
				if (parents == null) {
					parents = new ArrayList();
				}

				// A parent type already listed is not expanded again. Otherwise it is added with
				// all its GSA subtypes, since subtypes inherit the link.
				if (!parents.contains(parentType)) { 
					addTypeAndSubTypesToCollection(parents, parentType);
				}

				mChildToParentTypeMap.put(childTypeName, parents);	


				List childtypes = (List) mParentToChildTypeMap.get(parentType); 	
				if (childtypes == null) {
					childtypes = new ArrayList();
				}


				// Child types are likewise expanded with their subtypes. This map is keyed by the
				// declaring base type only.
				if (!childtypes.contains(childTypeName)) {
					addTypeAndSubTypesToCollection(childtypes, childTypeName);
				}
				mParentToChildTypeMap.put(parentType, childtypes);				

			} // for loop

		} // while loop

	}

	/**
	 * Only the first two segments of a dotted accessor are used. When the intermediate value is an
	 * item, the descriptor comes from that actual item. Otherwise it falls back to the declared
	 * property's bean info. Lookup errors are logged and give null.
	 */
	private DynamicPropertyDescriptor getPropertyDescriptor(RepositoryItem pItem, String pChildAccessor) throws RepositoryException{


		boolean isSubProperty = (pChildAccessor.indexOf(".") != -1);
		DynamicPropertyDescriptor propdesc = null;

		// The property might be a sub-property of pItem, so it is
		// resolved here instead of directly on the item descriptor.
		if(isSubProperty){
			try {

				String[] subPropertyString = StringUtils.splitStringAtString(pChildAccessor, ".");		

				Object childItem = pItem.getPropertyValue(subPropertyString[0]);

				// based on the subproperty's actual value
				if( childItem!= null && childItem instanceof RepositoryItem){
					propdesc = DynamicBeans.getSubPropertyDescriptor(pItem, pChildAccessor );
				}else{ // worst case scenario...just look it up using the repository for a particular property
					RepositoryItemDescriptor parentDesc = pItem.getItemDescriptor();
					DynamicPropertyDescriptor childDpd = parentDesc.getPropertyDescriptor(subPropertyString[0]);
					propdesc =  childDpd.getPropertyBeanInfo().getPropertyDescriptor(subPropertyString[1]);
				}

			} catch (PropertyNotFoundException pe) { if(isLoggingError()) logError(pe);	
			} catch (IntrospectionException ie ){ if(isLoggingError()) logError(ie); }
		}else{
			propdesc = pItem.getItemDescriptor().getPropertyDescriptor(pChildAccessor);	
		}
		return propdesc;
	}	



	/**
	 * Works from declared types only, with no item at hand. A bad accessor, such as
	 * mydossier;potato, gives a null descriptor or an exception instead of a valid one.
	 */
	private DynamicPropertyDescriptor getPropertyDescriptor(String pParentType, String pChildAccessor) 
	throws TreeException, RepositoryException{
		boolean isSubProperty = (pChildAccessor.indexOf(".") != -1);
		DynamicPropertyDescriptor dpd = null;

		// Check if this representation of a relationship is even possible.
		// Example: if mydossier;item is valid. But mydossier;potato
		// isn't. This code tells you which it is.

		if(isSubProperty){
			try {
				String[] subPropertyString = StringUtils.splitStringAtString(pChildAccessor, ".");		
				DynamicPropertyDescriptor parentProperty =getRepository(pParentType).getItemDescriptor(pParentType).getPropertyDescriptor(subPropertyString[0]);
				DynamicBeanInfo parentBeanInfo = parentProperty.getPropertyBeanInfo();
				dpd = parentBeanInfo.getPropertyDescriptor(subPropertyString[1]);
			} catch (IntrospectionException ie ){
				throw new TreeException(ie);
			}
		}else{
			dpd = getRepository(pParentType).getItemDescriptor(pParentType).getPropertyDescriptor(pChildAccessor);
		}

		return dpd;
	}

	/**
	 * For a.b, reads a, then b from it when a holds an item, and yields null when a is unset or
	 * not an item. Other accessors read the property directly.
	 */
	private Object getPropertyValue(RepositoryItem pItem, String pChildAccessor) 
	throws RepositoryException {

		boolean isSubProperty = (pChildAccessor.indexOf(".") != -1);
		Object childobj = null;

		// The property might be a sub-property of pItem, so it is
		// resolved through the intermediate item.
		if(isSubProperty){

			String[] subPropertyString = StringUtils.splitStringAtString(pChildAccessor, ".");		
			Object childItem = pItem.getPropertyValue(subPropertyString[0]);
			if( childItem!= null && childItem instanceof RepositoryItem){
				childobj = ((RepositoryItem) childItem).getPropertyValue(subPropertyString[1]);
			}
		}else{
			childobj = pItem.getPropertyValue(pChildAccessor);
		}
		return childobj;
	}


	/**
	 * Walks the accessors of the parent's base type in treeLinks order, and the first one that can
	 * take the child wins. An upside-down link sets the child's back-pointer. A right-side-up link
	 * sets, appends to or extends the parent's property. When nothing matches, TreeException is
	 * thrown.
	 */
	public void linkItem(RepositoryItem pChild, RepositoryItem pParent) throws RepositoryException, TreeException {

		if(isLoggingDebug() && getDebugLevel() >= 2) 
			logDebug("set child item : " + pChild.getItemDescriptor().getItemDescriptorName() + ":" + pChild.getRepositoryId() + "  Into Parent : " + pParent.getItemDescriptor().getItemDescriptorName() + ":" + pParent.getRepositoryId()  );

		// Self-linking is refused only when both type and id match, so items of different types
		// with equal ids may still be linked.
		if (pChild.getItemDescriptor().getItemDescriptorName().equals(pParent.getItemDescriptor().getItemDescriptorName())) {
			// A node can't copy it's self.
			if (pChild.getRepositoryId().equals(pParent.getRepositoryId())) {
				throw new CannotLinkNodeToItselfException("Cannot link item to itself: " + pChild);
			}
		}

		String parentType = (String) getSubTypeMap().get(pParent.getItemDescriptor().getItemDescriptorName());

		String[] childtypes = getChildPropertyNames(parentType) ;
		if (childtypes == null)	return;

		if (isLoggingDebug() && getDebugLevel() >= 2){
			logDebug("child types for dest = " + childtypes.toString());
		}

		String type = pChild.getItemDescriptor().getItemDescriptorName();
		type = (String) getSubTypeMap().get(type);
		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("Item to move is type = " + type);  				

		boolean copyComplete = false;
		for (int ii = 0; ii < childtypes.length; ii++) {
			if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("Is this the right childtype? " + childtypes[ii]);
			// Do some upside-down stuff.
			if(isUpsideDown(childtypes[ii])){				
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("this is an upsidedown relationship");
				// Upside-down links compare the child's base type exactly with the view name, with
				// no subtype test.
				if(type.equals(getChildViewName(childtypes[ii]))){
					if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("Performing the link for the upsidedown relationship!");
					checkAccess(pChild, StandardAccessRights.WRITE);
					MutableRepositoryItem mutableItem = getItemForUpdate(pChild);
					mutableItem.setPropertyValue( getParentPropName(childtypes[ii]), pParent );
					((MutableRepository)getRepository()).updateItem(mutableItem);
					copyComplete = true;
					break;
				} 		
			}else{ // non- upside-down property
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("this is an rightsideup relationship");
				// Check write access on the parent item
				checkAccess(pParent, StandardAccessRights.WRITE);

				RepositoryPropertyDescriptor dpd = (RepositoryPropertyDescriptor) getPropertyDescriptor(pParent, childtypes[ii]);
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("child type prop desc is writable? " + dpd.isWritable());
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("child type prop desc isMultiValued? " + dpd.isMultiValued());
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("child type component prop type is " + dpd.getComponentPropertyType());

				// this is for non-multi valued (single-valued) singular items only
				if(dpd.isWritable() && !dpd.isMultiValued()){

					RepositoryItemDescriptor propItemDesc = getWrappedItemDescriptor(dpd.getPropertyItemDescriptor());

					// An occupied single valued position may only be replaced if allowed
					if (!dpd.isRequired()){
						Object value = pParent.getPropertyValue(childtypes[ii]);
						// The occupied check runs before the type check, so an occupied position
						// throws even when the child's type would not have matched it.
						if(value != null && !getAllowSingleValueReplacement()){
							throw new LinkPositionOccupiedException("Can't link this item because this single valued position is already occupied.");

						}					
					}

					// Subtype-aware comparison against the property's declared item type, after
					// both descriptors are unwrapped.
					if(isTypeOfItemDesc(pChild.getItemDescriptor(),propItemDesc) ){

						MutableRepositoryItem parent = getItemForUpdate(pParent);
						parent.setPropertyValue(childtypes[ii], pChild);
						((MutableRepository)getRepository(parentType)).updateItem(parent);
						copyComplete = true;
						break;
					}
				}

				// this is for multi-valued items.  This can be both a list of items or an array.
				if(dpd.isWritable() && dpd.isMultiValued()){				
					RepositoryItemDescriptor compItemDesc = getWrappedItemDescriptor(dpd.getComponentItemDescriptor());					
					if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("compItemDesc = " + compItemDesc);
					if( isItemOfType(pChild,compItemDesc)){
						if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("this child is writable and multivalued and of the right type");
						MutableRepositoryItem parent = getItemForUpdate(pParent);	
						Object obj = getPropertyValue(parent, childtypes[ii]);
						if (obj instanceof Collection) {
							if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("Performing the link!");

							// Duplicates are refused for Set-typed properties, or for any property
							// with a prohibitDuplicates attribute equal to "true" ignoring case.
							boolean noDups = java.util.Set.class.isAssignableFrom(dpd.getPropertyType());
							if ( !noDups ) {
								String prohibitDupsAttr = (String)dpd.getValue("prohibitDuplicates");
								if ( prohibitDupsAttr != null && prohibitDupsAttr.equalsIgnoreCase("true") )
									noDups = true;
							}
							
							if ( noDups && ((Collection)obj).contains(pChild) ) {
								throw new ItemAlreadyLinkedException(pChild.getRepositoryId() + " is already linked to " + pParent.getRepositoryId());
							}
							((Collection)obj).add(pChild);
							copyComplete = true;	
							((MutableRepository)getRepository(parentType)).updateItem(parent);
							break;
						}else if(obj instanceof Map){

							throw new TreeException("There is a map in the tree. I can't deal with maps!");
						}else{

							if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("Performing the link!");
							// Arrays grow by one; [a, b] plus c gives a new RepositoryItem array
							// [a, b, c], which is written back.
							Object[] array = (Object[]) obj;						
							int len = array.length + 1;
							RepositoryItem[] arrayPlusOne = new RepositoryItem[len];

							for(int jj = 0; jj < array.length ; jj++){
								arrayPlusOne[jj] = (RepositoryItem) array[jj];
							}
							arrayPlusOne[array.length] = pChild;							
							parent.setPropertyValue(childtypes[ii], arrayPlusOne);
							((MutableRepository)getRepository(parentType)).updateItem(parent);
							copyComplete = true;	
							break;
						}
					}
				}
			}
		}
		// Reaching the end without a match means no accessor of the parent accepts this child.
		if (!copyComplete)	throw new TreeException("Could not find type match for link");
	}

	/**
	 * A dry run of linkItem's checks that writes nothing: it returns true or throws and never
	 * returns false. Unlike linkItem, a parent type with no links throws too.
	 */
	public boolean isLinkPossible(RepositoryItem pChild, RepositoryItem pParent) 
	throws RepositoryException, TreeException {

		if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("set child item : " + pChild.getItemDescriptor().getItemDescriptorName() + ":" + pChild.getRepositoryId() + "  Into Parent : " + pParent.getItemDescriptor().getItemDescriptorName() + ":" + pParent.getRepositoryId()  );

		if (pChild.getItemDescriptor().getItemDescriptorName().equals(pParent.getItemDescriptor().getItemDescriptorName())) {
			// A node can't copy it's self.
			if (pChild.getRepositoryId().equals(pParent.getRepositoryId())) {
				throw new CannotLinkNodeToItselfException("Cannot link item to itself: " + pChild);
			}
		}

		String parentType = (String) getSubTypeMap().get(pParent.getItemDescriptor().getItemDescriptorName());

		String[] childtypes = getChildPropertyNames(parentType) ;
		if (childtypes == null)	throw new TreeException("No type match for link");
		if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("child types for dest = " + childtypes.toString());

		String type = pChild.getItemDescriptor().getItemDescriptorName();
		type = (String) getSubTypeMap().get(type);
		if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("Item to move is type = " + type);  				

		boolean copyComplete = false;
		for (int ii = 0; ii < childtypes.length; ii++) {
			if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("Is this the right childtype? " + childtypes[ii]);
			// Do some upside-down stuff.
			if(isUpsideDown(childtypes[ii])){				
				if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("this is an upsidedown relationship");
				if(type.equals(getChildViewName(childtypes[ii]))){
					if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("Performing the link for the upsidedown relationship!");

					checkAccess(pChild, StandardAccessRights.WRITE);
					return true;
				} 		
			}else{ // non- upside-down property
				if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("this is an rightsideup relationship");

				checkAccess(pParent, StandardAccessRights.WRITE);

				RepositoryPropertyDescriptor dpd = (RepositoryPropertyDescriptor) getPropertyDescriptor(pParent, childtypes[ii]);
				if(isLoggingDebug() && getDebugLevel() >= 2){
					logDebug("child type prop desc is writable? " + dpd.isWritable());
					logDebug("child type prop desc isMultiValued? " + dpd.isMultiValued());
					logDebug("child type component prop type is " + dpd.getComponentPropertyType());
				}

				// this is for non-multi valued (single-valued) singular items only
				if(dpd.isWritable() && !dpd.isMultiValued()){

					RepositoryItemDescriptor propItemDesc =  getWrappedItemDescriptor(dpd.getPropertyItemDescriptor());
					if(isLoggingDebug() && getDebugLevel() >= 2)logDebug("propItemDesc = " + propItemDesc);

					// An occupied single valued position may only be replaced if allowed
					if (!dpd.isRequired()){
						Object value = pParent.getPropertyValue(childtypes[ii]);
						if(value != null && !getAllowSingleValueReplacement()){
							throw new LinkPositionOccupiedException("Can't link this item because this single valued position is already occupied.");
						}					
					}

					if(isTypeOfItemDesc(pChild.getItemDescriptor(),propItemDesc) ){
						return true;
					}
				}

				// this is for multi-valued items.  This can be both a list of items or an array.
				if(dpd.isWritable() && dpd.isMultiValued()){				
					RepositoryItemDescriptor compItemDesc = getWrappedItemDescriptor(dpd.getComponentItemDescriptor());					
					if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("compItemDesc = " + compItemDesc);
					if( isItemOfType(pChild,compItemDesc)){
						if( isLoggingDebug() && getDebugLevel() >= 2) logDebug("this child is writable and multivalued and of the right type");
						// Still fetches a mutable copy of the parent to inspect the property's
						// value shape, although nothing is changed.
						MutableRepositoryItem parent = getItemForUpdate(pParent);					

						Object obj = getPropertyValue(parent, childtypes[ii]);

						if (obj instanceof Collection) {

							return true;
						}else if(obj instanceof Map){
							throw new TreeException("There is a map in the tree. I can't deal with maps!");
						}else{

							return true;
						}
					}					
				}
			}
		}
		throw new TreeException("Could not find type match for link");
	}


	// Take out an item and reinsert in another location
	// If the old parent is null, the child is unlinked from all of its parents.
    public void moveItem(RepositoryItem pChild, RepositoryItem pOldParent, RepositoryItem pNewParent) 
	throws RepositoryException, TreeException {

		if(isLoggingDebug() && getDebugLevel() >= 2) { 
			String msg = "move child item : " + pChild.getItemDescriptor().getItemDescriptorName() + ":" + pChild.getRepositoryId();
			if (pOldParent != null) 
				msg += " From Parent : " + pOldParent.getItemDescriptor().getItemDescriptorName() + ":" + pOldParent.getRepositoryId();
			else
				msg += " From Parent : NO PARENT";
			msg += " Into Parent : " + pNewParent.getItemDescriptor().getItemDescriptorName() + ":" + pNewParent.getRepositoryId();
			logDebug(msg);
		}

		// Prohibit moves into a descendant of the moved item
		if (isProhibitMoveToDescendant() && isSourceDescendant(pChild, pNewParent)){
			String msg = WebUIResources.format("tree.message.errorMovingItems", null ,ServletUtil.getCurrentRequest());
			throw new TreeException(msg);
		}


		// Moving an item into itself is refused only when both type and id match.
		if(pChild.getItemDescriptor().getItemDescriptorName().equals(pNewParent.getItemDescriptor().getItemDescriptorName()))
		{
			// A node can't move it's self into itself.  Infinite recursion.
			if(pChild.getRepositoryId().equals(pNewParent.getRepositoryId()))
			{
				throw new CannotLinkNodeToItselfException("Cannot move item into itself: " + pChild);

			}
		}

		String newParentType = (String) getSubTypeMap().get(pNewParent.getItemDescriptor().getItemDescriptorName());

		String[] childtypes = getChildPropertyNames(newParentType) ;

		if (isLoggingDebug() && getDebugLevel() >= 2) logDebug("child types for dest = " + childtypes.toString());

		String type = pChild.getItemDescriptor().getItemDescriptorName();
		type = (String) getSubTypeMap().get(type);
		if(isLoggingDebug() && getDebugLevel() >= 2 ) logDebug("Item to move is type = " + type ); 				

		boolean copyComplete = false;
		for (int ii = 0; ii < childtypes.length; ii++) {
			if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("Is this the right childtype? " + childtypes[ii]);

			if(isUpsideDown(childtypes[ii])){				
				if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("this is an upsidedown relationship");
				// Base type must equal the view name exactly, as in linkItem.
				if(type.equals(getChildViewName(childtypes[ii]))){
					if(isLoggingDebug() && getDebugLevel() >= 2) logDebug("Performing the copy for the upsidedown relationship!");
					checkAccess(pChild, StandardAccessRights.WRITE);
					MutableRepositoryItem mutableItem = getItemForUpdate(pChild);
					mutableItem.setPropertyValue( getParentPropName(childtypes[ii]), pNewParent);
					((MutableRepository)getRepository()).updateItem(mutableItem);
					copyComplete = true;
					break;
				} 		
			}
		}
		if(!copyComplete){
			// No upside-down relationship matched: unlink from the old parent(s)
			// and link into the new parent.
			if (pOldParent == null) unlinkItemFromAll(pChild);
			else
				unlinkItem(pOldParent, pChild);

			linkItem(pChild, pNewParent);
		}		
	}


	// This is for when you have a tree node and you want to get the underlying repository item.
	public RepositoryItem  pathToRepItem(String pPath) throws TreeException, RepositoryException{
		// The factory parses the path into a node, and the node's type and id identify the item.
		TreeNode node = createNode(pPath);		
		return nodeToRepItem(node);
	}


	// Returns a repository item when you pass in a node
	public RepositoryItem  nodeToRepItem(TreeNode pNode) {
		try {
			// Uses the repository resolved for the node's type. Failures are logged at debug level
			// and give null, so callers must allow for a missing item.
			return getRepository(pNode.getType()).getItem(pNode.getId(),pNode.getType());
		} catch (RepositoryException e) {
			if(isLoggingDebug()) logDebug(e);
		}
		return null;
	}

	// make a mutable version for update ...
	protected MutableRepositoryItem getItemForUpdate(RepositoryItem pItem) throws RepositoryException {
		// Transient items are edited in place. Persistent ones are fetched for update from their
		// own repository, not from the repository configured here.
		if (pItem.isTransient()) {
			return (MutableRepositoryItem) pItem;
		} else {
			return  ((MutableRepository)pItem.getRepository()).getItemForUpdate(pItem.getRepositoryId(), pItem.getItemDescriptor().getItemDescriptorName());
		}
	}

	public static boolean isItemOfType(RepositoryItem pItem, String pTestTypeName) throws RepositoryException {

		if(pItem == null) return false;
		// The test type is looked up in the item's own repository. The check is subtype-aware, so
		// an item of type specialCategory passes for category.
		RepositoryItemDescriptor testdesc = getWrappedItemDescriptor(pItem.getRepository().getItemDescriptor(pTestTypeName));			
		return isItemOfType(pItem,testdesc);
	}

	public static boolean isItemOfType(RepositoryItem pItem, RepositoryItemDescriptor pTestType) throws RepositoryException {

		if(pItem == null) return false;
		RepositoryItemDescriptor itemdesc = getWrappedItemDescriptor(pItem.getItemDescriptor());

		// Unwraps the item's descriptor so secured and raw descriptors compare as the same type.
		return RepositoryUtils.isTypeOfItemDesc(itemdesc,pTestType);
	}


    public List repositoryItemsToNodes(String pParentPath, List pRepositoryItems) throws TreeException {
		ArrayList nodes = new ArrayList();
		// A null item list gives an empty list, and items for which the factory returns no node
		// are dropped.
		if(pRepositoryItems != null){
			Iterator iter = pRepositoryItems.iterator();
			while (iter.hasNext()) {
				RepositoryItem item = (RepositoryItem) iter.next();
				TreeNode node = createNode(pParentPath, item);
				if (node != null) {
					nodes.add(node);
				}
			}
		}
		return nodes;
	}


	protected TreeNode createNode(String pParentPath) throws TreeException {
		// The factory builds a node from a path alone, with this definition as its owner.
		return getTreeNodeFactory().createNode(pParentPath, this);
	}


	protected TreeNode createNode(String pParentPath, RepositoryItem pItem) throws TreeException {
		try {
			// Nodes are identified by asset URI under the parent path. A URI that cannot be built
			// becomes TreeException.
			return getTreeNodeFactory().createNode(pParentPath, AssetUtils.createAssetURI(pItem),this);
		} catch (AssetResolverException e) {
			throw new TreeException(e);
		}
	}

	protected List getAllChildrenOfNode(TreeNode pNode) throws TreeException {
		List children = new ArrayList();
		// Uses the node's raw type, with no subtype mapping, and reads every accessor without
		// paging.
		String parentType = pNode.getType();
		String[] childPropNames = getChildPropertyNames(parentType);
		for (int ii = 0; ii < childPropNames.length; ii++) {
			children.addAll(getChildren(pNode.getPath(),pNode.getId(),parentType,childPropNames[ii],0,-1));
		}			
		return children;
	}

	// Throws a TreeSecurityException if the object is secured and the access right is missing.
	private void checkAccess(Object pSecuredObject, AccessRight pAccessRight) throws TreeSecurityException {	

		// This is for all cases of mixed securedobjects and non-securedobjects
		// These cases include, for example, messages and documents. Non-security
		// aware obejcts can be in the middle of this list.
		boolean access = true;		
		if(pSecuredObject instanceof GenericSecuredObject){			

			access = false;
			try{
				GenericSecuredObject gso = (GenericSecuredObject)pSecuredObject;
				access = gso.hasAccess(pAccessRight);
			}catch (atg.security.SecurityException e) {    	
				// It doesn't matter what the type of security exception because we throw out the whole thing
				if(isLoggingDebug()) logDebug("got a securityException while checking " + pAccessRight.getDisplayName() + " access for " +pSecuredObject,e);
			}
			if(!access){
				Object[] msgParams = new Object[2];

				if(pSecuredObject instanceof GenericSecuredRepositoryItem){

					// Secured repository items are named by display name, and other objects by
					// toString.
					msgParams[0] = ((GenericSecuredRepositoryItem)pSecuredObject).getItemDisplayName();
				}else{
					msgParams[0] = pSecuredObject.toString();
				}
				msgParams[1] = pAccessRight.getDisplayName(); 
				String msg = WebUIResources.format("tree.message.errorNoPermissionOnAsset", msgParams,ServletUtil.getCurrentRequest());
				throw new TreeSecurityException(msg);
			}
		}
	}

    /**
	 * When an asset is RESET, these are the properties that we want to detect the change in.
	 * 
	 * Label, subnodes, parent nodes
	 */
    public ArrayList getRefreshTriggerProperties(Object pAsset) {

		// Lists the properties whose change should refresh this asset's node: its label, its own
		// child links and the back-pointers to its parents. Objects that are not repository items
		// give an empty list.
		ArrayList props = new ArrayList();
		if (pAsset instanceof RepositoryItem) {
		RepositoryItem item = (RepositoryItem) pAsset;

		// Label properties
		props.addAll(getLabelPropertyNames(item));

		// Sub nodes
		props.addAll(getTopDownTreeLinkPropertyNames(item));


		// Parent nodes
		props.addAll(getBottomUpTreeLinkPropertyNames(item));
		}
		return props;
	}   


    public ArrayList getLabelPropertyNames(RepositoryItem pItem) {
    
    	ArrayList props = new ArrayList();
		if (pItem != null) {
			try {
				// The display name property of the item's type; no entry is added when it is
				// undefined or cannot be read.
				String displayNameProp = Utils.getItemDisplayNameProperty(pItem);
				if (displayNameProp != null) {
					props.add(displayNameProp);
				}
			} catch (RepositoryException e) { if (isLoggingError()) logError(e); }	
		}
		return props;
	}


    public ArrayList getTopDownTreeLinkPropertyNames(RepositoryItem pItem) {
    	ArrayList props = new ArrayList();   	
		try {
			String assetTypeName = pItem.getItemDescriptor().getItemDescriptorName();
			// Covers the item's type and every super type, so links declared on a super type
			// count. Only right-side-up accessors are listed, with dotted ones kept verbatim.
			Iterator assetTypeSuperTypeIter = getSuperTypesForType(assetTypeName).iterator();
			while (assetTypeSuperTypeIter.hasNext()) {

				String assetTypeSuperType = (String) assetTypeSuperTypeIter.next();
				
				String[] childTypeNames = getChildPropertyNames(assetTypeSuperType);
				if (childTypeNames != null) {
					for (int ii = 0; ii < childTypeNames.length; ii++) {
						if (!isUpsideDown(childTypeNames[ii])){
							props.add(childTypeNames[ii]);
						}
					}
				}
			}
		} catch (RepositoryException e) { if (isLoggingError()) logError(e); }
    	
		return props;
	}

    public Collection getBottomUpTreeLinkPropertyNames(RepositoryItem pItem) {
    
    	Collection props = new ArrayList();
		try {
			String assetTypeName = pItem.getItemDescriptor().getItemDescriptorName();

			if(isLoggingDebug()) logDebug("Looking for upside-down parents of type = " + assetTypeName);

			List parentTypes = new ArrayList();
			// Parent types are gathered for the item's type and each super type from the
			// child-to-parent map.
			Iterator assetTypeSuperTypeIter = getSuperTypesForType(assetTypeName).iterator();
			while (assetTypeSuperTypeIter.hasNext()) {
				String assetTypeSuperType = (String) assetTypeSuperTypeIter.next();
				if (getChildToParentTypeMap().get(assetTypeSuperType) != null) parentTypes.addAll((List) getChildToParentTypeMap().get(assetTypeSuperType));
			}

			if (parentTypes != null) {
				Iterator parentTypeIter = parentTypes.iterator();
				while (parentTypeIter.hasNext()) {
					String parentType = (String) parentTypeIter.next();					
					if(isLoggingDebug()) logDebug("parentType = " + parentType);
					
					// Every upside-down link of each such parent contributes its back-pointer
					// name, even links that lead to other child types. Duplicates are possible.
					String[] links = getChildPropertyNames(parentType);
					if( links != null){
						for (int ii = 0; ii < links.length; ii++) {
							if(isLoggingDebug()) logDebug("childAccessor = " + links[ii]);					
							if (isUpsideDown(links[ii])) {
								props.add(getParentPropName(links[ii]));
							}
						}
					}
				}
			}
		} catch (RepositoryException e) { if (isLoggingError()) logError(e); }
		catch (TreeException e) { if (isLoggingError()) logError(e); }

		return props;
	}
    

    /**
     * @see super.countChildrenEnabled()
     */
    public boolean countChildrenEnabled(){
    	// Child counts are always supported by this definition.
    	return true;
    }
    
    /**
     * @see super.countRootsEnabled()
     */
    public boolean countRootsEnabled(){
    	// Roots are countable only when they come from RQL and are shown. Id lists and hidden
    	// roots report false.
    	return ((getRootNodeRQL() != null) && (!getHideRootNodes()));
    }
    
    /**
     * Counts the results of each RQL query, keyed by item type.
     */
    protected Map<String,Integer> getRQLCountByType(Map<String,String> pQueries) throws TreeException {
    	// LinkedHashMap keeps the input map's iteration order. Each type runs one count query with
    	// the same quote stripping and empty parameters as the root queries.
    	Map<String,Integer> counts = new LinkedHashMap<String,Integer>();
    	
		try {
			Iterator<String> viewiter = pQueries.keySet().iterator();
			while (viewiter.hasNext()) {		
				String viewname = viewiter.next();		
				RepositoryView view = getRepository(viewname).getView(viewname);
				String querystr = pQueries.get(viewname);

				// If the query is a SQL escapable string then
				// remove the quotes.
				if (querystr.startsWith("'") && querystr.endsWith("'")) {
					querystr = querystr.substring(1, querystr.length() - 1);
				}

				RqlStatement stmt = RqlStatement.parseRqlStatement(querystr);
				Object[] queryparams = new Object[0];
				int count = stmt.executeCountQuery(view, queryparams);
				counts.put(viewname, new Integer(count));
			}
			
			return counts;

		} catch (RepositoryException e) {
			throw new TreeException(e);
		}
    }
     
    /**
     * @see countRootsEnabled
     */
    public Map getRootCountByType() throws TreeException {
    	// Needs rootNodeRQL, which countRootsEnabled checks before counting.
    	return this.getRQLCountByType(this.getRootNodeRQL());
    }

	public String getChildTypeName(String pParentTypeName, String pChildAccessor)
			throws RepositoryException {
		// For right-side-up accessors, the child type is the component item type of the parent's
		// property, so it suits multi-valued properties. Upside-down accessors give the view name;
		// for example, skuOutline:parentCat gives skuOutline.
		if (!isUpsideDown(pChildAccessor) && !StringUtils.isBlank(pParentTypeName)) {
			RepositoryItemDescriptor parentdesc = getWrappedRepository(
					pParentTypeName).getItemDescriptor(pParentTypeName);

			String childPropertyName = getChildViewName(pChildAccessor);
			RepositoryPropertyDescriptor childPropDesc = (RepositoryPropertyDescriptor) parentdesc
					.getPropertyDescriptor(childPropertyName);

			RepositoryItemDescriptor childItemDesc = childPropDesc
					.getComponentItemDescriptor();

			return childItemDesc.getItemDescriptorName();

		} else {
			return getChildViewName(pChildAccessor);
		}
	}
	

	/**
	 * Recreates a source item as a destination's child with ALL the connections that the source item has
	 * 
	 * @param pSourceItem
	 * @param pDestItem
	 * @throws TreeException
	 * @throws RepositoryException
	 */
	public RepositoryItem deepCopyItem(RepositoryItem pSourceItem, RepositoryItem pDestItem) throws TreeException, RepositoryException {
		// The destination acts as the stop marker for the whole recursion.
		return deepCopyItem(pSourceItem, pDestItem, pDestItem);
	}
	
	private RepositoryItem deepCopyItem(RepositoryItem pSourceItem, RepositoryItem pDestItem, RepositoryItem pInitialDestItem) throws TreeException, RepositoryException {
		// The initial destination item is not traversed
		if (pSourceItem.equals(pInitialDestItem)) {
			return pSourceItem;
		}
		
		
		// The clone is linked under pDestItem. The source's children are then taken one by one:
		// each is unlinked from the clone and copied under it.
		RepositoryItem clone = cloneItem(pSourceItem, pDestItem);
		
		Map childrenOfDifferentTypes = getChildrenByType(pSourceItem);
		for(Object childType : childrenOfDifferentTypes.keySet()) {
			List childrenOfCurrentType = (List) childrenOfDifferentTypes.get(childType);
			for(Object child : childrenOfCurrentType) {
				// unlinkItem throws when it finds no link, so the clone is expected to reference
				// the same children as the source. For example, source A with children B and C
				// becomes A' whose children are new copies B' and C'.
				unlinkItem(clone, (RepositoryItem) child);
				deepCopyItem((RepositoryItem) child, clone, pInitialDestItem);
			}
		}
		
		return clone;
	}
		
	/**
	 * Depth-first search through getChildrenByType. It is true when pSource appears anywhere below
	 * pProbableAncestor, and false when the ancestor has no configured links.
	 */
	public boolean isSourceDescendant(RepositoryItem pProbableAncestor, RepositoryItem pSource) throws TreeException, RepositoryException {
		Map childrenOfDifferentTypes = getChildrenByType(pProbableAncestor);
		for(Object childType : childrenOfDifferentTypes.keySet()) {
			List childrenOfCurrentType = (List) childrenOfDifferentTypes.get(childType);
			for(Object child : childrenOfCurrentType) {
				if(pSource.equals((RepositoryItem) child)) {
					return true;
				}
				else {
					if (isSourceDescendant((RepositoryItem) child, pSource)) {
						return true;
					}
				}
			}
		}
		
		return false;

	}

}
