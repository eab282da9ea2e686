// Stand-in for the host platform's asset resolver: turns an asset URI back into the asset
// (a repository item, a file) it was made from. A URI is "<kind>:<container>:<type>:<id>" for
// items and "<kind>:<container>:<path>" for files, each part URL-encoded.
package atg.service.asset;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualPath;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AssetResolver {
  static final String REPOSITORY = "repository";
  static final String FILE = "vfs";

  static String repositoryURI(String pContainer, String pType, String pId) {
    return REPOSITORY + ":" + enc(pContainer) + ":" + enc(pType) + ":" + enc(pId);
  }

  static String fileURI(String pContainer, String pPath) {
    return FILE + ":" + enc(pContainer) + ":" + enc(pPath);
  }

  /**
   * The asset of the URI, or null when its container holds no such asset. A malformed URI
   * throws IllegalArgumentException; a container that can't be found, AssetResolverException.
   */
  public AssetWrapper resolveAsset(String pAssetURI) throws AssetResolverException {
    String[] parts = split(pAssetURI);
    Object container = Nucleus.getGlobalNucleus().resolveName(parts[1]);
    try {
      if (parts[0].equals(REPOSITORY) && parts.length == 4 && container instanceof Repository) {
        RepositoryItem item = ((Repository) container).getItem(parts[3], parts[2]);
        return item == null ? null : new RepositoryAssetWrapper(item);
      }
      if (parts[0].equals(FILE) && parts.length == 3 && container instanceof VirtualFileSystem) {
        VirtualFile file = ((VirtualFileSystem) container).getFile(new VirtualPath(parts[2], "/"));
        return file == null ? null : new VirtualFileAssetWrapper(file);
      }
    } catch (RepositoryException e) {
      throw new AssetResolverException(e);
    }
    throw new AssetResolverException("no container " + parts[1] + " for " + pAssetURI);
  }

  /** The container and type of the URI's asset. */
  public AssetInfo getAssetInfo(String pAssetURI) {
    String[] parts = split(pAssetURI);
    String type = parts[0].equals(REPOSITORY) && parts.length == 4 ? parts[2] : null;
    return new AssetInfo() {
      public String getContainerPath() { return parts[1]; }
      public String getType() { return type; }
    };
  }

  private static String[] split(String pAssetURI) {
    String[] parts = pAssetURI == null ? new String[0] : pAssetURI.split(":", -1);
    if (parts.length < 3 || !(parts[0].equals(REPOSITORY) || parts[0].equals(FILE)))
      throw new IllegalArgumentException("not an asset URI: " + pAssetURI);
    for (int i = 1; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
    return parts;
  }

  private static String enc(String pPart) {
    return URLEncoder.encode(pPart, StandardCharsets.UTF_8);
  }
}
