// Stand-in for the host platform's descriptor of a secured repository object.
package atg.adapter.secure;

import atg.repository.RepositoryItemDescriptor;

public interface SecuredRepositoryObjectDescriptor {
  /** The unsecured descriptor this one wraps. */
  RepositoryItemDescriptor getRawItemDescriptor();
}
