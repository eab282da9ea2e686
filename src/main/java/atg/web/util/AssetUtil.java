package atg.web.util;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.secure.GenericSecuredRepository;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.ItemDescriptorImpl;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryUtils;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.service.asset.VersionedRepositoryAssetWrapper;
import atg.service.asset.VirtualFileAssetWrapper;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.versionmanager.AssetVersion;
import atg.versionmanager.exceptions.VersionException;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileDescriptor;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualFileSystemDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Utility methods to use when working with assets and repositories.
 *
 **/
public class AssetUtil {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/util/AssetUtil.java#3 $$Change: 1174377 $";
     
     /**
      * Returns true if the specified string contains an asset URI.
      * @param pString the string to test
      * @return true if the string contains an asset URI; false otherwise
      **/
     public static boolean isAssetURI(String pString) {
          // Despite the doc, this is a prefix test, not a search: only strings starting with one
          // of the two schemes count, case-sensitively. pString must not be null.
          return (pString.startsWith("atgasset:/")) || (pString.startsWith("atgvm://"));
     }
     
     /**
      * Returns a list containing the item type and all super types
      * of the item with the specified URI.
      * Each entry has the form path_to_repository:type_name.
      *
      * @param pAssetURI     Asset Uri
      * @return The type hierarchy list for an item
      * @exception AssetResolverException If an exception occured getting item
      * @exception RepositoryException If an exception occured getting repository
      **/
     public static List<String> getTypeAndSuperTypes(String pAssetURI)
          throws AssetResolverException, RepositoryException
     {
          // Stays empty when the URI resolves to no asset.
          List<String> result = new ArrayList<String>();
          AssetWrapper obj = getAsset(pAssetURI);
          if ( obj != null) {
               // Virtual file assets get one fixed folder type and no supertype walk.
               if (obj instanceof VirtualFileAssetWrapper) {
                    result.add("/atg/file/ConfigFileSystem:Folders");
                    return result;
               }
               // The container path is the fallback name if it does not resolve to a repository.
               String reppath = obj.getContainerPath();
               
               Repository rep = null;
               Object repobj = Nucleus.getGlobalNucleus().resolveName(reppath);
               // A secured repository is unwrapped so that the entries name the underlying
               // repository, whichever path the asset reported.
               if (repobj != null && repobj instanceof Repository ) {
                    rep = getWrappedRepository((Repository)repobj);
               }
               
               if (rep != null) {
                    // The repository must be a GenericService, or this cast throws.
                    reppath = ((GenericService)rep).getAbsoluteName();
               }
               
               // The own type comes first, then supertypes nearest first. Example: type "b" whose
               // parent is "a" in "/x/Repo" gives ["/x/Repo:b", "/x/Repo:a"].
               result.add(reppath + ":" + obj.getType());
               result.addAll(getSuperTypesForType(reppath, obj.getType()));
          }
          return result;
     }
     
     /**
      * Returns the item type for an asset.
      *
      * @param pAssetURI assetURI
      * @return the item type as a string value, or null if no asset was found
      * @exception AssetResolverException If an exception occured converting the assetURI into an asset
      */
     public static String getItemType(String pAssetURI)
          throws AssetResolverException
     {
          AssetWrapper obj = getAsset(pAssetURI);
          if ( obj != null) {
               return obj.getType();
          } else {
               return null;
          }
     }
     
     /**
      * Returns the item id for an asset.
      *
      * @param pAssetURI assetURI
      * @return the item id as a string value, or null if no asset was found
      * @exception AssetResolverException If an exception occured converting the assetURI into an asset
      */
     public static String getItemId(String pAssetURI)
          throws AssetResolverException
     {
          AssetWrapper obj = getAsset(pAssetURI);
          if ( obj != null) {
               return obj.getId();
          } else {
               return null;
          }
     }
     
     /**
      * Returns true if the item at the specified URI is an asset of the given type.
      *
      * @param pAssetURI the item's asset URI
      * @param pTestTypeName the name of the type to test against
      * @return true if repository item is a member of the specified type, false otherwise
      * @exception AssetResolverException if an exception occured getting repository items
      **/
     public static boolean isAssetOfType(String pAssetURI, String pTestTypeName)
          throws AssetResolverException {
               AssetWrapper assetWrapper;
               try {
                    // A malformed URI comes back from the resolver as IllegalArgumentException. It
                    // is wrapped so that callers handle one checked exception type.
                    assetWrapper = getAsset(pAssetURI);
               } catch (IllegalArgumentException iae) {
                    //do not log these errors, but rethrow so they can be identified
                    throw new AssetResolverException(iae);
               }
               if (assetWrapper != null) {
                    return isAssetOfType(assetWrapper, pTestTypeName);
               } else {
                    // Unlike the other URI lookups here, an unresolvable URI is an error rather
                    // than a null or false result.
                    throw new AssetResolverException("No asset available for URI: " + pAssetURI);
               }
     }
     
     /**
      * Returns true if the item at the specified URI is an asset of the given type.
      *
      * @param pAsset the item's asset wrapper
      * @param pTestTypeName the name of the type to test against
      * @return true if repository item is a member of the specified type, false otherwise
      * @exception AssetResolverException if an exception occured getting repository items
      **/
     public static boolean isAssetOfType(AssetWrapper pAsset, String pTestTypeName)
          throws AssetResolverException
     {
          Object obj = pAsset.getAsset();
          try {
               // Dispatch is on the wrapped object's runtime type. A version is tested through its
               // repository item.
               if (obj instanceof RepositoryItem) {
                    return isItemOfType((RepositoryItem) obj, pTestTypeName);
          }  else if (obj instanceof VirtualFile) {
               return isItemOfType((VirtualFile) obj, pTestTypeName);
          } else if (obj instanceof AssetVersion) {
               return isItemOfType(((AssetVersion) obj).getRepositoryItem(), pTestTypeName);
          }
          } catch (VersionException e) {
               // Both checked exceptions are wrapped, so only AssetResolverException leaves this
               // method.
               throw new AssetResolverException(e);
          } catch (RepositoryException e) {
               throw new AssetResolverException(e);
          }
          
          // we can't figure out what this is, so just assume it's the expected
          // type
          return true;
     }
     
     
     /**
      * Returns true if the asset version's repository item is of the given type.
      * @param pAsset Asset version
      * @param pTestTypeName Repository Item Type name
      * @return true if Repository Item is of the given Repository Item type
      * @exception RepositoryException If a repository exception occured.
      * @exception VersionException If a version exception occured.
      **/
     public static boolean isAssetOfType(AssetVersion pAsset, String pTestTypeName)
          throws RepositoryException, VersionException {
               return isItemOfType(pAsset.getRepositoryItem() ,  pTestTypeName);
          }
          
          /**
           * Returns true if the item at the specified repository item is a member of the specified type.
           *
           * @param pItem the RepositoryItem to test
           * @param pTestTypeName the name of the type to test against
           * @return true if repository item is a member of the specified type, false otherwise
           * @exception RepositoryException if an exception occured getting repository items
           **/
          public static boolean isItemOfType(RepositoryItem pItem, String pTestTypeName)
               throws RepositoryException {
                    RepositoryItemDescriptor itemdesc = pItem.getItemDescriptor();
                    // pTestTypeName is a bare descriptor name looked up in the item's own
                    // repository, not the "path:type" form.
                    RepositoryItemDescriptor testdesc = pItem.getRepository().getItemDescriptor(pTestTypeName);
                    return RepositoryUtils.isTypeOfItemDesc(itemdesc, testdesc);
               }
               
               /**
                * Returns the repository item for the given asset UID
                * @param pAssetURI Asset UID
                * @return RepositoryItem
                * @exception AssetResolverException If an exception occured.
                **/
               public static RepositoryItem getRepositoryItem(String pAssetURI)
                    throws AssetResolverException
               {
                    AssetWrapper obj = getAsset(pAssetURI);
                    // The cast happens only when the family name equals "RepositoryItem". Other
                    // families and unresolved URIs give null.
                    if ( obj != null && RepositoryItem.class.getSimpleName().equals(obj.getAssetFamily())) {
                         return (RepositoryItem)obj.getAsset();
                    }
                    return null;
               }
               
               /**
                * This utility method is used to retrieve the current request.
                * @return DynamoHttpServletRequest
                **/
               public static DynamoHttpServletRequest getCurrentRequest() {
                    return ServletUtil.getCurrentRequest();
               }
               
               /**
                * Returns the type display name of the asset with the asset URI
                * @param pAssetURI an asset URI
                * @return the type display name of the Item with the given asset URI
                * @exception AssetResolverException if the display name could not be determined
                **/
               public static String getTypeDisplayName(String pAssetURI)
                    throws AssetResolverException {
                         AssetWrapper aw = getAsset(pAssetURI);
                         
                         if (aw!= null) {
                              return aw.getTypeDisplayName();
                         } else {
                              return null;
                         }
                    }
                    
                    public static String getTypeDisplayNameForFullyQualifiedType(String pType) throws RepositoryException {
                         // pType has the form "repositoryPath:typeName". components[0] is the
                         // Nucleus path and components[1] the type name.
                         String[] components = StringUtils.splitStringAtCharacter(pType, ':');
                         Object object = Nucleus.getGlobalNucleus().resolveName(components[0]);
                         String displayName = "";
                         // A repository gives the descriptor's bean display name, and a virtual
                         // file system gives its own display name. Anything else, or nothing
                         // resolved, gives "".
                         if (object instanceof Repository) {
                              Repository rep = (Repository)object;
                              if (rep != null) {
                                   rep = getWrappedRepository(rep);
                              }
                              RepositoryItemDescriptor itemdesc = rep.getItemDescriptor(components[1]);
                              displayName = itemdesc.getBeanDescriptor().getDisplayName();
                         } else if (object instanceof VirtualFileSystem) {
                              VirtualFileSystem fileSystem = (VirtualFileSystem)object;
                              VirtualFileSystemDescriptor descriptor = fileSystem.getDescriptor();
                              displayName = descriptor.getDisplayName();
                         }
                         return displayName;
                    }
                    
                    public static String getPluralTypeDisplayNameForFullyQualifiedType(String pType) throws RepositoryException {
                         String[] components = StringUtils.splitStringAtCharacter(pType, ':');
                         // No type check: the path must resolve to a Repository, or this cast
                         // throws.
                         Repository rep = (Repository)Nucleus.getGlobalNucleus().resolveName(components[0]);
                         if (rep != null) {
                              rep = getWrappedRepository(rep);
                         }
                         
                         ItemDescriptorImpl itemdesc = (ItemDescriptorImpl)rep.getItemDescriptor(components[1]);
                         return itemdesc.getPluralDisplayName();
                    }
                    
                    public static String getSelectPluralDisplayName(String pType) throws RepositoryException {
                         String[] components = StringUtils.splitStringAtCharacter(pType, ':');
                         // Same "path:type" contract and unchecked cast as the plural display name
                         // lookup.
                         Repository rep = (Repository)Nucleus.getGlobalNucleus().resolveName(components[0]);
                         if (rep != null) {
                              rep = getWrappedRepository(rep);
                         }
                         
                         ItemDescriptorImpl itemdesc = (ItemDescriptorImpl)rep.getItemDescriptor(components[1]);
                         return itemdesc.getSelectPluralDisplayName();
                    }
                    
                    /**
                     * Returns a boolean indicating whether or not this item descriptor should be
                     * hidden from the user. This is determined by checking the hidden, expert
                     * and PCCexpert attributes from the beanInfo descriptor.
                     * @param pItemDesc <code>Repository item descriptor</code> a repository item descriptor
                     * @return boolean indicating whether or not the item is read only
                     **/
                    public static boolean isItemDescReadOnly(RepositoryItemDescriptor pItemDesc) {
                         // A null descriptor counts as not read-only.
                         boolean isPCCExpert = false;
                         
                         if (pItemDesc != null) {
                              // PCCexpert is read as a string and is true only when it equals
                              // "true", ignoring case. An absent value means false.
                              String expert = (String) pItemDesc.getBeanDescriptor().getValue("PCCexpert");
                              isPCCExpert = (expert != null && expert.equalsIgnoreCase("true"));
                              
                              // Any one of hidden, expert or PCCexpert makes the descriptor
                              // read-only.
                              return (pItemDesc.getBeanDescriptor().isHidden() || 
                                        pItemDesc.getBeanDescriptor().isExpert() || 
                                        isPCCExpert);
                         } else {
                              return false;
                         }
                    }
                    
                    /**
                     * Returns a new AssetWrapper that delegates to a version of AssetVersion
                     * @return a new AssetWrapper that delegates to a version of AssetVersion
                     * @param pAssetVersion AssetVersion
                     * @exception RepositoryException, VersionException, AssetResolverException If an exception occured.
                     **/
                    public static AssetWrapper resolveVersionedAsset(AssetVersion pAssetVersion)
                         throws RepositoryException, VersionException, AssetResolverException {
                              // Each call builds a new wrapper around the version.
                              return new VersionedRepositoryAssetWrapper(pAssetVersion);
                         }
                         
                         /**
                          * Returns true if the file type of the specified virtual file equals the test type.
                          * @param pFile a VirtualFile asset
                          * @param pTestTypeName a file type
                          * @return true if the specified virtual file is of the test type.
                          */
                         public static boolean isItemOfType(VirtualFile pFile, String pTestTypeName) {
                              // A null file, null descriptor or null test name yields false. The
                              // type match is exact and case-sensitive.
                              if (pFile != null) {
                                   VirtualFileDescriptor vfd = pFile.getFileDescriptor();
                                   if (vfd != null) {
                                        String fileType = vfd.getFileType();
                                        if (pTestTypeName != null && pTestTypeName.equals(fileType)) {
                                             return true;
                                        }
                                   }
                              }
                              return false;
                         }
                         
                         /**
                          * Unwraps only one level of GenericSecuredRepository; anything else is
                          * returned as given.
                          */
                         public static Repository getWrappedRepository(Repository pRepository) {
                              if (pRepository instanceof GenericSecuredRepository) {
                                   return ((GenericSecuredRepository)pRepository).getRepository();
                              }
                              return pRepository;
                         }
                         
                         /**
                          * Returns an empty list for a blank type or path, an unresolved path, or
                          * a component that is not a Repository.
                          */
                         public static ArrayList<String> getSuperTypesForType(String pRepPath, String pType) throws RepositoryException {
                              ArrayList supertypes = new ArrayList();
                              if (StringUtils.isBlank(pType)) {
                                   return supertypes;
                              }
                              if (StringUtils.isBlank(pRepPath)) {
                                   return supertypes;
                              }
                              Repository rep = null;
                              Object repobj = Nucleus.getGlobalNucleus().resolveName(pRepPath);
                              if (repobj == null) {
                                   return supertypes;
                              } else if (repobj instanceof Repository ) {
                                   rep = getWrappedRepository((Repository)repobj);
                              }
                              if (rep == null) {
                                   return supertypes;
                              }
                              
                              Object itemDescriptor = rep.getItemDescriptor(pType);
                              // Only GSA descriptors expose a supertype. The walk stops at the
                              // root or at the first non-GSA descriptor, and the starting type
                              // itself is never added.
                              while (itemDescriptor != null && itemDescriptor instanceof GSAItemDescriptor) {
                                   itemDescriptor = ((GSAItemDescriptor) itemDescriptor).getSuperTypeDescriptor();
                                   if (itemDescriptor == null) {
                                        break;
                                   }
                                   // Entries reuse pRepPath exactly as passed; it is not
                                   // normalized to the unwrapped repository's name.
                                   supertypes.add(pRepPath + ":" + ((RepositoryItemDescriptor) itemDescriptor).getItemDescriptorName());
                              }
                              return supertypes;
                         }
                         
                         public static ArrayList getSuperTypesForType(String pType) throws RepositoryException {
                              // pType must use the "path:type" form.
                              String[] components = StringUtils.splitStringAtCharacter(pType, ':');
                              return getSuperTypesForType(components[0], components[1]);
                         }
                         
                         /**
                          * Resolves the specified URI into an Object.
                          * @param pAssetURI the asset URI to resolve
                          * @return the resolved asset
                          * @exception AssetResolverException if an exception occurs during resolving
                          */
                         private static AssetWrapper getAsset(String pAssetURI)
                              throws AssetResolverException
                         {
                              // A null result means no asset was found; the public callers check
                              // for it.
                              return AssetUtils.getAssetResolver().resolveAsset(pAssetURI);
                         }
                         
                         /**
                          * Derives the APL (Asset Primary Locator)
                          * @param pRepositoryItem the repository item
                          * @return the APL (Asset Primary Locator)
                          */
                         private static String getAssetURI(RepositoryItem pRepositoryItem) throws AssetResolverException {
                              return AssetUtils.createAssetURI(pRepositoryItem);
                         }
                         
                         /**
                          * Makes sure the name of the item type is the full path.
                          */
                         public static String normalizeItemTypeName(String pFullyQualifiedTypeName) {
                              // Rewrites the path part to the absolute name of the resolved,
                              // unwrapped component. Example: a secured repository path becomes
                              // the underlying repository's name + ":" + type. The resolved object
                              // must be a GenericService.
                              String[] components = StringUtils.splitStringAtCharacter(pFullyQualifiedTypeName, ':');
                              Object obj = Nucleus.getGlobalNucleus().resolveName(components[0]);
                              if (obj != null && obj instanceof Repository) {
                                   obj = getWrappedRepository((Repository) obj);
                              }
                              return (((GenericService)obj).getAbsoluteName() + ":" +
                                        components[1]);
                         }
}
