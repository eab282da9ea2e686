// Stand-in for the host platform's current version of a versioned item.
package atg.adapter.version;

import atg.repository.RepositoryItem;

public interface CurrentVersionItem extends RepositoryItem {
  /** The item holding the version's values. */
  RepositoryItem getVersionItem();
}
