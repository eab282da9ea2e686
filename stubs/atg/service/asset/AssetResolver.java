// Stand-in for the host platform's asset resolver: turns an asset URI back into the asset
// (a repository item, a file) it was made from. A URI is "atgasset:<container>/<type>/<id>"
// for items and "atgasset:<container>/<path>" for files, where the container is the absolute
// name of the repository or file system and the other parts are URL-encoded; a component's
// URI is "atgasset:nucleus/<absolute name>".
package atg.service.asset;

import atg.nucleus.GenericContext;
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
  static final String SCHEME = "atgasset:";
  /** The container name of components. */
  static final String NUCLEUS = "nucleus";

  static String repositoryURI(String pContainer, String pType, String pId) {
    return SCHEME + pContainer + "/" + enc(pType) + "/" + enc(pId);
  }

  static String fileURI(String pContainer, String pPath) {
    return SCHEME + pContainer + "/" + enc(pPath);
  }

  static String componentURI(String pName) {
    return SCHEME + NUCLEUS + "/" + enc(pName);
  }

  // The absolute name of a component URI's component, or null for other URIs.
  private static String componentName(String pAssetURI) {
    String prefix = SCHEME + NUCLEUS + "/";
    return pAssetURI != null && pAssetURI.startsWith(prefix) ? dec(pAssetURI.substring(prefix.length())) : null;
  }

  /**
   * The asset of the URI, or null when its container holds no such asset. A malformed URI
   * throws IllegalArgumentException; a container that can't be found, AssetResolverException.
   */
  public AssetWrapper resolveAsset(String pAssetURI) throws AssetResolverException {
    String componentName = componentName(pAssetURI);
    if (componentName != null)
      return resolve(componentName) == null ? null : new ComponentAssetWrapper(componentName, resolve(componentName));
    String[] parts = split(pAssetURI);
    try {
      if (parts.length == 3 && resolve(parts[0]) instanceof Repository) {
        RepositoryItem item = ((Repository) resolve(parts[0])).getItem(parts[2], parts[1]);
        return item == null ? null : new RepositoryAssetWrapper(item);
      }
    } catch (RepositoryException e) {
      throw new AssetResolverException(e);
    }
    String container = pAssetURI.substring(SCHEME.length(), pAssetURI.lastIndexOf('/'));
    if (resolve(container) instanceof VirtualFileSystem) {
      String path = dec(pAssetURI.substring(pAssetURI.lastIndexOf('/') + 1));
      VirtualFile file = ((VirtualFileSystem) resolve(container)).getFile(new VirtualPath(path, "/"));
      return file == null ? null : new VirtualFileAssetWrapper(file);
    }
    throw new AssetResolverException("no container for " + pAssetURI);
  }

  /**
   * The container and type of the URI's asset: a file's type is its file type (none when the
   * file doesn't exist); a component's is "nameContext" for a naming context, else "component".
   */
  public AssetInfo getAssetInfo(String pAssetURI) {
    String componentName = componentName(pAssetURI);
    if (componentName != null)
      return info(NUCLEUS, resolve(componentName) instanceof GenericContext ? "nameContext" : "component");
    String[] parts = split(pAssetURI);
    if (parts.length == 3 && resolve(parts[0]) instanceof Repository) return info(parts[0], parts[1]);
    String container = pAssetURI.substring(SCHEME.length(), pAssetURI.lastIndexOf('/'));
    VirtualFile file = resolve(container) instanceof VirtualFileSystem
      ? ((VirtualFileSystem) resolve(container)).getFile(new VirtualPath(dec(pAssetURI.substring(pAssetURI.lastIndexOf('/') + 1)), "/"))
      : null;
    return info(container, file == null || file.getFileDescriptor() == null ? null : file.getFileDescriptor().getFileType());
  }

  private static AssetInfo info(String pContainer, String pType) {
    return new AssetInfo() {
      public String getContainerPath() { return pContainer; }
      public String getType() { return pType; }
    };
  }

  /** Container, type and id of an item URI; a shorter array when the URI has fewer parts. */
  private static String[] split(String pAssetURI) {
    if (pAssetURI == null || !pAssetURI.startsWith(SCHEME + "/") || pAssetURI.endsWith("/"))
      throw new IllegalArgumentException("not an asset URI: " + pAssetURI);
    String rest = pAssetURI.substring(SCHEME.length());
    int idStart = rest.lastIndexOf('/');
    int typeStart = rest.lastIndexOf('/', idStart - 1);
    if (typeStart <= 0) return new String[] { rest.substring(0, idStart) };
    return new String[] { rest.substring(0, typeStart), dec(rest.substring(typeStart + 1, idStart)),
                          dec(rest.substring(idStart + 1)) };
  }

  private static Object resolve(String pName) {
    return Nucleus.getGlobalNucleus().resolveName(pName);
  }

  private static String enc(String pPart) { return URLEncoder.encode(pPart, StandardCharsets.UTF_8); }
  private static String dec(String pPart) { return URLDecoder.decode(pPart, StandardCharsets.UTF_8); }
}
