// Stand-in for the host platform's item descriptor of a secured repository, wrapping the
// unsecured one.
package atg.adapter.secure;

import atg.repository.RepositoryItemDescriptor;

public abstract class GenericSecuredRepositoryItemDescriptor
  implements RepositoryItemDescriptor, SecuredRepositoryObjectDescriptor {
  public abstract String getItemDisplayNameProperty();
  public abstract RepositoryItemDescriptor getParentItemDescriptor();
}
