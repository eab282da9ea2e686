// Stand-in for the host platform's asset wrapper of a version of a versioned item: the asset
// is the version, the rest comes from the version's item.
package atg.service.asset;

import atg.versionmanager.AssetVersion;

public class VersionedRepositoryAssetWrapper extends RepositoryAssetWrapper {
  private final AssetVersion mAssetVersion;

  public VersionedRepositoryAssetWrapper(AssetVersion pAssetVersion) throws atg.versionmanager.exceptions.VersionException {
    super(pAssetVersion.getRepositoryItem());
    mAssetVersion = pAssetVersion;
  }

  public Object getAsset() { return mAssetVersion; }
}
