// Stand-in for the host platform's holder of item descriptors: a type knows its parent type
// and the names of its sub types.
package atg.repository;

public interface RepositoryItemDescriptorContainer {
  /** The names of the types derived from this one. */
  String[] getItemDescriptorNames();
  /** The type this one derives from, or null. */
  RepositoryItemDescriptor getParentItemDescriptor();
}
