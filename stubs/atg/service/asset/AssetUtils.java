// Stand-in for the host platform's asset helpers: the asset resolver and the making of asset
// URIs for repository items, files and components.
package atg.service.asset;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;

public class AssetUtils {
  private static final AssetResolver sAssetResolver = new AssetResolver();

  public static AssetResolver getAssetResolver() { return sAssetResolver; }

  /** The URI of a repository item. */
  public static String createAssetURI(RepositoryItem pItem) throws AssetResolverException {
    return createAssetURI(null, pItem, null, null, null, null, null);
  }

  /** The URI of a file. */
  public static String createAssetURI(VirtualFile pFile) throws AssetResolverException {
    return createAssetURI(null, null, pFile, null, null, null, null);
  }

  /**
   * The URI of an item (given, or by container, type and id), of a file (given, or by
   * container and path) or of a component (container "nucleus" and its name as the id). The
   * family names the kind when nothing else does. A container given by its repository name
   * stands for that repository's absolute name.
   */
  public static String createAssetURI(String pAssetFamily, RepositoryItem pItem, VirtualFile pFile,
                                      String pContainerName, String pType, String pId, String pPath)
    throws AssetResolverException {
    try {
      if (pItem != null)
        return AssetResolver.repositoryURI(containerName(pItem.getRepository()),
                                           pItem.getItemDescriptor().getItemDescriptorName(), pItem.getRepositoryId());
      if (pFile != null)
        return AssetResolver.fileURI(lookupAssetSourceName(pFile.getFileSystem()), pFile.getVirtualPath().getPath("/"));
    } catch (RepositoryException e) {
      throw new AssetResolverException(e);
    }
    if (pContainerName == null) throw new AssetResolverException("no container for the asset URI");
    if (AssetResolver.NUCLEUS.equals(pContainerName) && pId != null) return AssetResolver.componentURI(pId);
    if (pType != null && pId != null) return AssetResolver.repositoryURI(containerPath(pContainerName), pType, pId);
    if (pPath != null) return AssetResolver.fileURI(pContainerName, pPath);
    throw new AssetResolverException("not enough parts for an asset URI of " + pContainerName);
  }

  /** The absolute name of the file system's component, or null when it has none. */
  public static String lookupAssetSourceName(VirtualFileSystem pFileSystem) {
    return containerName(pFileSystem);
  }

  /** The absolute name of the registered repository of that repository name; else the name itself. */
  static String containerPath(String pContainerName) {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    for (String name : nucleus.getComponentNames())
      if (!pContainerName.startsWith("/") && nucleus.resolveName(name) instanceof Repository
          && pContainerName.equals(((Repository) nucleus.resolveName(name)).getRepositoryName())) return name;
    return pContainerName;
  }

  static String containerName(Object pContainer) {
    return pContainer instanceof GenericService ? ((GenericService) pContainer).getAbsoluteName() : null;
  }
}
