// Stand-in for the host platform's repository: items by id and type, the types (item
// descriptors) and one view per type that runs queries.
package atg.repository;

public interface Repository {
  String getRepositoryName();
  RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException;
  RepositoryItem[] getItems(String[] pIds, String pDescriptorName) throws RepositoryException;
  RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException;
  String[] getItemDescriptorNames();
  RepositoryView getView(String pViewName) throws RepositoryException;
}
