// Stand-in for the host platform's resolved information of an asset URI: its container and
// type.
package atg.service.asset;

public interface AssetInfo {
  /** The absolute name of the asset's container (repository, file system). */
  String getContainerPath();
  /** The asset's type name. */
  String getType();
}
