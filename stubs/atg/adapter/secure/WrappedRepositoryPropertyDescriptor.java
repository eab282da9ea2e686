// Stand-in for the host platform's property descriptor of a secured repository, wrapping the
// unsecured one.
package atg.adapter.secure;

import atg.repository.RepositoryPropertyDescriptor;

public class WrappedRepositoryPropertyDescriptor extends RepositoryPropertyDescriptor {
  private RepositoryPropertyDescriptor mRepositoryPropertyDescriptor;

  public RepositoryPropertyDescriptor getRepositoryPropertyDescriptor() { return mRepositoryPropertyDescriptor; }
}
