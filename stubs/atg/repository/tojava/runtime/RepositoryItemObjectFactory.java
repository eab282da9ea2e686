// Stand-in for the host platform's factory that wraps repository items in the generated
// Java objects of their type.
package atg.repository.tojava.runtime;

import atg.repository.RepositoryItem;

public interface RepositoryItemObjectFactory {
  /** Returns the Java object wrapping the item. */
  Object wrap(RepositoryItem pItem, boolean pNewlyCreated);
}
