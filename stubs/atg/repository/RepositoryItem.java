// Stand-in for the host platform's repository item: an id, a type (item descriptor) and
// property values, in a repository.
package atg.repository;

public interface RepositoryItem {
  String getRepositoryId();
  RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;
  Object getPropertyValue(String pPropertyName);
  /** The value of the descriptor's display-name property, as text. */
  String getItemDisplayName();
  Repository getRepository();
  /** True until the item is added to its repository. */
  boolean isTransient();
}
