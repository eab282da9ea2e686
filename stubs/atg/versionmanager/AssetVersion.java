// Stand-in for the host platform's version of a versioned asset.
package atg.versionmanager;

import atg.repository.RepositoryItem;
import atg.versionmanager.exceptions.VersionException;

public interface AssetVersion {
  /** The item holding this version. */
  RepositoryItem getRepositoryItem() throws VersionException;
}
