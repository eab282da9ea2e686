// Stand-in for the host platform's item of a secured repository: it wraps an item and checks
// access rights to it and its properties.
package atg.adapter.secure;

import atg.repository.RepositoryItem;
import atg.security.AccessRight;
import atg.security.GenericSecuredObject;
import atg.security.SecurityException;

public abstract class GenericSecuredRepositoryItem implements RepositoryItem, GenericSecuredObject {
  /** The unsecured item. */
  public abstract RepositoryItem getRepositoryItem();

  /** True when the current user holds the right on the named property. */
  public abstract boolean hasPropertyAccess(String pPropertyName, AccessRight pRight) throws SecurityException;
}
