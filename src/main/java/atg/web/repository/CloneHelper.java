package atg.web.repository;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.DuplicateIdException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositorySecurityException;
import atg.repository.RepositoryUtils;
import atg.service.asset.AssetSecurityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Override this one if you really need to generate special case names for your item,
 * you may also need to override it if you have complex subproperties that need
 * cloning.</p>
 *
 * <p>Ideas for subclases:</p>
 *
 * <ul>
 * <li>Subclass has deep-clones.</li>
 * <li>Subclass pick new name using some complex mechanism that guarantees not to collide
 * </ul>
 *
 * <p>In preClone() and postClone() we change some non-display-names in the item we are cloning,
 * and (presumably) do not change some other props.  An example of this might be a call back
 * to the database to get a guaranteed unique name to the item being cloned.  Note that postClone()
 * has more chance to make sure the cloned item will pass security, but preClone() will have felliness
 * to view the source item as well as the clone item.  Its up to the implementor which to use.</p>
 *
 * <p>Note that the "excludeProperties" are remembered at the repository level, for example I
 * might have already configured properties to exclude on the configuration for the fooCloner
 * and the barCloner, but might dynamically exclude some more properties in preClone() here
 * if the some condition on the item being cloned applies.</p>
 *
 * <p>Also note that postAdd() is a hook called after the clone has been added to the
 * repository, unless its item descriptor is configured to be cloned as a transient item.</p>
 */
public class CloneHelper extends GenericService implements RepositoryItemCloner {
  /**
   * class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/repository/CloneHelper.java#3 $$Change: 1174377 $";

  //---------------------------------------
  // property: cloneExcludeProperties

  Map mCloneExcludeProperties;

  /**
   * Sets property CloneExcludeProperties.  A map with string keys which are the
   * fully qualified name of the item to have properties excluded on clone,
   * and values are semicolon-separated lists of properties.
   *
   * @beaninfo description:  A map of excluded properties
   * @param pCloneExcludeProperties a <code>Map</code> value
   */
  public void setCloneExcludeProperties (Map pCloneExcludeProperties) {
    mCloneExcludeProperties = pCloneExcludeProperties;
  }

  /**
   * Gets property CloneExcludeProperties. A map with string keys which are the
   * fully qualified name of the item to have properties excluded on clone,
   * and values are semicolon-separated lists of properties.
   *
   * @return a <code>Map</code> value
   */
  public Map getCloneExcludeProperties () {
    return mCloneExcludeProperties;
  }

  //---------------------------------------
  // property: processedCloneExcludedProperties

  volatile Map mProcessedCloneExcludedProperties;

  /**
   *  sets
   *
   * @param pProcessedCloneExcludedProperties
   *          a <code>Map</code> value
   */
  public void setProcessedCloneExcludedProperties (Map pProcessedCloneExcludedProperties) {
    mProcessedCloneExcludedProperties = pProcessedCloneExcludedProperties;
  }

  /**
   *  gets
   *
   * @return a <code>Map</code> value
   */
  public Map getProcessedCloneExcludedProperties () {
    // Built lazily on first read. If cloneExcludeProperties is unset, initialization leaves this
    // null, so the getter returns null and retries on every call.
    if (mProcessedCloneExcludedProperties == null) {
      initializeProcessedCloneExcludedProperties();
    }
    return mProcessedCloneExcludedProperties;
  }


 //---------------------------------------
  // property: CloneAsTransientItems

private List<String> mCloneAsTransientItems = null;

  /**
   *  sets
   *
   * @param pCloneAsTransientItems list of repository item descriptor names
   *          to be cloned as transient items.
   */
  public void setCloneAsTransientItems (List<String> pCloneAsTransientItems) {
	mCloneAsTransientItems = pCloneAsTransientItems;
  }

  /**
  *  gets
  *
  * @return List list of repository item descriptors that are to be cloned as transient items
  */
  public List<String> getCloneAsTransientItems () {
	  return mCloneAsTransientItems;
  }
  /**
   *  does the work of setting mProcessedCloneExcludedProperties
   */
  private synchronized void initializeProcessedCloneExcludedProperties() {
    // Checked again under the lock because the getter tests the field without it, so two callers
    // can both reach this method.
    if (mProcessedCloneExcludedProperties!=null) return;
    if (mCloneExcludeProperties==null) return;

    if (isLoggingDebug()) {
      logDebug("initializeProcessedCloneExcludedProperties...");
    }

    Map processed = new HashMap();

    // Builds repository path -> (item type -> list of property names). Keys are
    // "repository:itemType"; for example, "/my/Repository:product" with value "name;code" yields
    // {"/my/Repository" : {"product" : ["name", "code"]}}.
    for (Iterator iter=mCloneExcludeProperties.keySet().iterator();iter.hasNext();) {
      String fullyqualifiedtype = (String)iter.next();
        if(isLoggingDebug()){
          logDebug("fullyqualifiedtype = "+fullyqualifiedtype);
        }
      String typearray[]= StringUtils.splitStringAtCharacter(fullyqualifiedtype,':');
      // Keys without a colon are logged and skipped. Segments after the second are ignored.
      if(typearray.length<2){
        if(isLoggingError()){
          logError("Misconfiguration in CloneHelper. Types must be fully qualified in "
                    +"the prop cloneExcludeProperties.");
        }
        continue;
      }
      String origreppath = typearray[0];
      String typename = typearray[1];

      // Aliases are resolved to the absolute component name. That way cloneItem, which looks up by
      // the repository's absolute name, finds the entry, and two aliases of one repository share
      // one inner map.
      String reppath = resolveRepositoryAlias(origreppath);
      if(reppath==null) continue;

      // Reusing the existing inner map lets several item types of the same repository accumulate.
      Map mapforrep = (Map)processed.get(reppath);
      if(mapforrep==null) mapforrep = new HashMap();

      String propstr = (String)mCloneExcludeProperties.get(fullyqualifiedtype);
      // A null value adds no type, but the repository still gets an entry, possibly an empty map.
      if(propstr!=null){
        String proparray[] = StringUtils.splitStringAtCharacter(propstr,';');
        ArrayList proplist = new ArrayList();
        for(int ii=0;ii<proparray.length;ii++){
          proplist.add(proparray[ii]);
        }
        mapforrep.put(typename,proplist);
      }
      processed.put(reppath,mapforrep);
    }
    mProcessedCloneExcludedProperties = processed;
    if(isLoggingDebug()){
      logDebug("mProcessedCloneExcludedProperties = "+mProcessedCloneExcludedProperties);
    }
  }


  //---------------------------------------
  // property: deepPropertyExceptions
  Map mDeepPropertyExceptions;

  /**
   * Sets property DeepPropertyExceptions.  A map with string keys which are the
   * fully qualified name of item types, and values are semicolon-separated lists of
   * properties configured to be deep-cloned instead of referentially cloned.
   *
   * @beaninfo description:  Used to configure which items to deep-copy on clone.
   * @param pDeepPropertyExceptions a <code>Map</code> value
   */
  public void setDeepPropertyExceptions (Map pDeepPropertyExceptions) {
    mDeepPropertyExceptions = pDeepPropertyExceptions;
  }

  /**
   * Gets property DeepPropertyExceptions. A map with string keys which are the
   * fully qualified name of item types, and values are semicolon-separated lists of
   * properties configured to be deep-cloned instead of referentially cloned.
   *
   * @return a <code>Map</code> value
   */
  public Map getDeepPropertyExceptions () {
    return mDeepPropertyExceptions;
  }

  //---------------------------------------
  // property: ProcessedDeepPropertyExceptions
  volatile Map mProcessedDeepPropertyExceptions;

  /**
   * Sets property ProcessedDeepPropertyExceptions. A map with string keys which are
   * item types, and values are maps whose keys are properties that are configured
   * to be deep cloned
   *
   * @beaninfo description: Used to configure which items are deep-copied on clone.
   * @param pProcessedDeepPropertyExceptions a <code>Map</code> value
   */
  public void setProcessedDeepPropertyExceptions (Map pProcessedDeepPropertyExceptions) {
    mProcessedDeepPropertyExceptions = pProcessedDeepPropertyExceptions;
  }

  /**
   * Gets property ProcessedDeepPropertyExceptions. A map with string keys which are
   * item types, and values are maps whose keys are properties that are configured
   * to be deep cloned
   *
   * @return a <code>Map</code> value
   */
  public Map getProcessedDeepPropertyExceptions () {
    if (mProcessedDeepPropertyExceptions == null) {
      initializeProcessedDeepPropertyExceptions();
    }
    return mProcessedDeepPropertyExceptions;
  }

  /**
   *  does the work of setting mProcessedDeepPropertyExceptions
   */
  private synchronized void initializeProcessedDeepPropertyExceptions() {
    if (mProcessedDeepPropertyExceptions != null) return;
    if (mDeepPropertyExceptions == null) return;

    Map processed = new HashMap();

    for (Iterator iter=mDeepPropertyExceptions.keySet().iterator();iter.hasNext();) {
      String origtype = (String)iter.next();
      String propstr = (String)mDeepPropertyExceptions.get(origtype);
      String newtype = origtype;

      // Unlike the exclusion map, a key without a colon is not skipped here; it is kept under its
      // raw text.
      String typearray[]= StringUtils.splitStringAtCharacter(origtype,':');
      if(typearray.length<2){
        if(isLoggingError()){
          logError("Misconfiguration in CloneHelper. Types must be fully qualified in "
                    +"the prop deepPropertyExceptions.");
        }
      } else{
        String origreppath = typearray[0];
        String typename = typearray[1];
        String reppath = resolveRepositoryAlias(origreppath);
        // A repository that cannot be resolved drops the key entirely.
        if(reppath==null) continue;
        // subst resolved path into type
        if(isLoggingDebug()){
          logDebug("origreppath = "+origreppath);
          logDebug("reppath = "+reppath);
        }
        // keys in the new map need to be of the form "path/to/repository:itemtype".
        newtype = reppath+":"+typename;
      }


      // Keys here are "absolute repository path:item type", and values map each property name to
      // null; only key membership is used. "/my/Repository:product" with "parts;skus" yields
      // {"/my/Repository:product" : {"parts" : null, "skus" : null}}.
      if(propstr!=null){
        String proparray[] = StringUtils.splitStringAtCharacter(propstr,';');
        HashMap propmap = new HashMap();
        for(int ii=0;ii<proparray.length;ii++){
          propmap.put(proparray[ii],null);
        }
        // put properties to map
        processed.put(newtype,propmap);
      }
    }
    mProcessedDeepPropertyExceptions = processed;
    if(isLoggingDebug()){
      logDebug("mProcessedDeepPropertyExceptions = "+mProcessedDeepPropertyExceptions);
    }
  }

  //-------------------------------------
  // implement the main work of the clone in a generic method called cloneItem:

  /**
   * <p>This is the work horse method we all love!</p>
   *
   * <p>1) calls preClone() for the sourceItem.  Subclass hooks to work with sourceItem before clone happens.</p>
   * <p>2) calls cloneItem()</p>
   * <p>3) checks for no visible or writable item returned in clone</p>
   * <p>4) calls postClone(), subclass hooks to work with clone before its added to repository</p>
   * <p>5) adds the cloned item to the repository, unless it is to be cloned as a transient item,
   * and calls postAdd()</p>
   * <p>6) returns the clone</p>
   *
   * @param pSourceItem a <code>RepositoryItem</code> we want to clone
   * @return a <code>RepositoryItem</code> that is the clone
   * @exception RepositoryException if an error occurs
   * @exception DuplicateIdException if an error occurs
   */
  @Override
  public RepositoryItem cloneItem (RepositoryItem pSourceItem)
    throws RepositoryException, DuplicateIdException
  {
    if (isLoggingDebug()) {
      logDebug("cloneItem: " + pSourceItem);
    }

    // no explicit id, so the repository generates one
    String cloneId = null;

    // The source's repository must be both a MutableRepository and a GenericService, or these
    // casts throw ClassCastException.
    MutableRepository rep = (MutableRepository)pSourceItem.getRepository();

    // The absolute name matches the keys built from resolved aliases in both processed maps.
    String reppath = ((GenericService)rep).getAbsoluteName();

    // Let the presubclass change the item.
    preClone(pSourceItem);

    // Either map stays null when nothing is configured or nothing matches this item, and it is
    // passed on as null.
    Map propExceptions = null;
    Map propExclusions = null;
    // properties are deep-cloned if the item being cloned is in the list
    if (getProcessedDeepPropertyExceptions() != null) {
      // Same key form as built in initializeProcessedDeepPropertyExceptions, e.g.
      // "/my/Repository:product".
      String fullyQualifiedTypeName = reppath+":"+pSourceItem.getItemDescriptor().getItemDescriptorName();
      if (isLoggingDebug()) {
        logDebug("Looking for deep prop exceptions for key =  " +fullyQualifiedTypeName);
      }
      // prop exceptions
      propExceptions = (Map)getProcessedDeepPropertyExceptions().get(fullyQualifiedTypeName);
      if (isLoggingDebug()) {
        logDebug("propExceptions =  " + propExceptions);
      }
    }
    if (getProcessedCloneExcludedProperties() != null) {
      // Exclusions are looked up by repository only. The inner map for every configured item type
      // of this repository is passed, not just this item's list.
      propExclusions = (Map)getProcessedCloneExcludedProperties().get(reppath);
      if (isLoggingDebug()) {
        logDebug("excluded properties =  " + propExclusions);
      }
    }

    MutableRepositoryItem clone = RepositoryUtils.cloneItem(pSourceItem,
                                                            false,
                                                            propExceptions,
                                                            propExclusions,
                                                            rep,
                                                            cloneId);

    // The check runs on the clone before postClone and before addItem, so a rejected clone is
    // never added to the repository.
    if (AssetSecurityUtils.isInvisibleItem(clone) ||
        AssetSecurityUtils.isReadonlyItem(clone)) throw new RepositorySecurityException();

    // Let the postsubclass change the item before it gets stored.
    postClone(pSourceItem, clone);

    // Check if any subclass has configured a list of item descriptors which should be cloned as transient items
    String cloneItemDescriptorName = clone.getItemDescriptor().getItemDescriptorName();
    // A null list means every clone is added. Transient clones are neither added nor passed to
    // postAdd.
    if(getCloneAsTransientItems() == null || !getCloneAsTransientItems().contains(cloneItemDescriptorName)){

	// Adds the clone to the repository as a permanent item
	    RepositoryItem addedclone = rep.addItem(clone);
	    // let the subclass work with the added item
	    postAdd(pSourceItem, addedclone);

    }

    // In both branches the object returned is the clone built above, not the value returned by
    // addItem.
    return clone;
  }

  /**
   * no-op meant for subclass
   *
   * @param pSourceItem a <code>RepositoryItem</code> that we will get a clone of
   * @exception RepositoryException if an error occurs
   */
  public void preClone (RepositoryItem pSourceItem)
    throws RepositoryException {}

  /**
   * no-op meant for subclass
   *
   * @param pSourceItem a <code>RepositoryItem</code> we got a clone off
   * @param pClone a <code>RepositoryItem</code> we hacked to get unique field
   * @exception RepositoryException if an error occurs
   */
  public void postClone (RepositoryItem pSourceItem, RepositoryItem pClone)
    throws RepositoryException {}

  /**
   * no-op meant for subclass
   *
   * @param pSourceItem a <code>RepositoryItem</code> we got a clone off
   * @param pClone a <code>RepositoryItem</code> we hacked to get unique field
   * @exception RepositoryException if an error occurs
   */
  public void postAdd (RepositoryItem pSourceItem, RepositoryItem pClone)
    throws RepositoryException {}


  /**
   *  this method is used to find and resolve a repsitory an alias to an absolute component name
   *
   * @param pOrigRepPath     the repository path or alias to resolve
   * @return                 the absolute component name, or null if it can't be resolved
   */
  protected String resolveRepositoryAlias(String pOrigRepPath) {

    // A name that resolves to nothing, or to something other than a GenericService, yields null,
    // and callers skip that configuration key.
    Object component = Nucleus.getGlobalNucleus().resolveName(pOrigRepPath);
    if (component == null) {
      if(isLoggingWarning()){
        logWarning("CloneHelper can't find repository = " + pOrigRepPath);
      }
      return null;
    } else if (!(component instanceof GenericService)) {
      if(isLoggingWarning()){
        logWarning("CloneHelper finds wrong type for repository path = " + pOrigRepPath);
      }
      return null;
    }
    String reppath = ((GenericService)component).getAbsoluteName();
    if(isLoggingDebug()){
      logDebug("resolved alais = " + reppath);
    }
    return reppath;
  }
}
