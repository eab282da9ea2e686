// Stand-in for the host platform's interface of generated Java objects that wrap a
// repository item.
package atg.repository.tojava.runtime;

import atg.repository.RepositoryItem;

public interface RepositoryItemWrapper {
  /** The wrapped repository item. */
  RepositoryItem _getRepositoryItem();
}
