package atg.web.tree;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceException;
import atg.service.asset.AssetInfo;
import atg.service.asset.AssetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * TreeRegistry is a component containing a mapping from
 * fully qualified item types to the names of session scoped
 * tree components that manage trees containing those types.
 *
 */
public class TreeRegistry
    extends GenericService {
    
    
    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeRegistry.java#3 $$Change: 1174377 $";

    
    //-------------------------------------
    // member variables
    //-------------------------------------
    
    /**
     * the mapping containing tree components--it relates the name
     * of a session-scoped tree component to the name of the global
     * tree component that manages the related tree.
     *
     */
    
    HashMap mTreeComponents = new HashMap();
    
    
    /**
     * @param pTreeComponents The mTreeComponents to set.
     */
    public void setTreeComponents(HashMap pTreeComponents) {
        mTreeComponents = pTreeComponents;
    }

    /**
     * @return Returns the mTreeComponents.
     */
    public HashMap getTreeComponents() {
        return mTreeComponents;
    }

    
    /**
     * the tree components that take precedence in the
     * case of multiple components mapping to one key
     */
    private List mPreferredTreeComponents = new ArrayList();
    
    
    /**
     * @param pPreferredTreeComponents The mPreferredTreeComponents to set.
     */
    public void setPreferredTreeComponents(List pPreferredTreeComponents) {
        mPreferredTreeComponents = pPreferredTreeComponents;
    }

    /**
     * @return Returns the mPreferredTreeComponents.
     */
    public List getPreferredTreeComponents() {
        return mPreferredTreeComponents;
    }

    
    /**
     * A hashmap used to map fully qualified type names
     * to session tree component names.
     */
    private HashMap mRegistry;
    
    /**
     * A set of key names for the registry that have come
     * from the preferred list
     */
    private Set mPreferredRegistry;
    
    //-------------------------------------
    // methods
    //-------------------------------------
    
    /**
     * on service startup, populate mRegistry to contain
     * mappings from the fully qualified types of each configured
     * tree to the session-scoped tree component names.
      * @throws ServiceException if it went wrong
     */
    public void doStartService()
            throws ServiceException {
        // Rebuilds the type-to-session-component map on every start. Lookups before the first
        // start find mRegistry null and throw.
        if(isLoggingDebug()){
            logDebug("Initializing TreeRegistry ...");
        }
        
        //a registry to hash object registry strings into
        //tree component names
        mRegistry = new HashMap();
        
        //a set of the type names registered by the preferred
        //tree components as they are popped into the registry
        mPreferredRegistry = new HashSet();
        
        // Copied into a set for the membership checks below. A null preferred list throws here.
        Set preferredTreeComponents = new HashSet(mPreferredTreeComponents);

        // HashMap key order is unspecified, so when several non-preferred components register the
        // same type, the last one visited wins. When two preferred components share a type,
        // whichever is visited first keeps it.
        Iterator iter = getTreeComponents().keySet().iterator();
        //iterate through each pair of (sessionComponentName, globalComponentName)
        //and populate the registry
        while(iter.hasNext()){
            String sessionTreeComponentName = (String)iter.next();
            String globalTreeComponentName = (String)getTreeComponents()
                    .get(sessionTreeComponentName);
            
            if(isLoggingDebug()){
                logDebug("Registering "+sessionTreeComponentName+" : "+globalTreeComponentName);
            }

            
            //now resolve the global name to get a tree
            BucketingTree globalTree = (BucketingTree)Nucleus.getGlobalNucleus()
                    .resolveName(globalTreeComponentName);
            if(isLoggingDebug()){
                logDebug("globalTree resolved as = "+globalTree);
            }
            //now get the tree definition
            TreeDefinition treedef = globalTree.getTreeDefinition();
            if(isLoggingDebug()){
                logDebug("treedef resolved as = "+treedef);
            }
            //get all of its types, and add them to the registry
            Iterator typeiter = treedef.getFullyQualifiedTypes().iterator();
            while(typeiter.hasNext()){
                String typeName = (String)typeiter.next();
                if(isLoggingDebug()){
                    logDebug("about to add to registry: key = "
                            +typeName+" tree = "+sessionTreeComponentName);
                }
                // Once a preferred component has claimed a type, later components can no longer
                // replace it. Until then each put overwrites the previous one.
                if (!mPreferredRegistry.contains(typeName)) {
                	mRegistry.put(typeName, sessionTreeComponentName);
                	if (preferredTreeComponents.contains(sessionTreeComponentName)) {
						if (isLoggingDebug()) {
						    logDebug("adding to registry: key = "
						            + typeName + " tree = " + sessionTreeComponentName);
						}
                		mPreferredRegistry.add(typeName);
                	}
				}
            }


        }   //while(iter.hasNext())
    } //doStartService
    
    /**
     * Returns the session tree component name given a container path, and an
     * object type
     * @param pContainerPath the container path
     * @param pTypeName The name of the item type
     * @return a the session tree component name for the given container path and type name.
     */
    public String getSessionTreeComponentName(String pContainerPath, String pTypeName){
        // A null container path or type is joined as the text "null". An unregistered key returns
        // null.
        String key = pContainerPath + ":"+pTypeName;
        if (isLoggingDebug()) {
            logDebug("Looking up tree component for " + key);
        }
        return (String)mRegistry.get(key);
    }
    
    /**
     * Returns a session tree component name given a 
     * full asset uri under asset management.
     *
     * @param pAssetURI The uri of the asset to map 
     * @return String the tree name to which it mapped
     */
    public String getSessionTreeComponentName(String pAssetURI){
        // The container path and type come from the asset resolver's view of the URI, then use the
        // same key lookup.
        AssetInfo aw = AssetUtils.getAssetResolver().getAssetInfo(pAssetURI);
        String rep = aw.getContainerPath();
        String type = aw.getType();
        return getSessionTreeComponentName(rep,type);
    }
    
    
    /**
     * For debugging, print registry
     * @return String to print
     */
    public String printRegistry(){
        // Throws if called before the service has started, because mRegistry is still null.
        return mRegistry.toString();
    }
    
}
