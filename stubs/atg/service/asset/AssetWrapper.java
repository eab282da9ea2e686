// Stand-in for the host platform's asset: a repository item, file or component with its URI
// parts and names.
package atg.service.asset;

public interface AssetWrapper extends AssetInfo {
  /** The wrapped object. */
  Object getAsset();
  /** The kind of asset, the simple name of its interface (RepositoryItem, VirtualFile, ...). */
  String getAssetFamily();
  /** The container's name as it appears in the asset's URI. */
  String getContainerName();
  String getId();
  String getDisplayName();
  String getTypeDisplayName();
  String getURI();
}
