// Stand-in for the host platform's repository whose items can be created, added, updated
// and removed.
package atg.repository;

public interface MutableRepository extends Repository {
  /** A new transient item of the type, with a generated id. */
  MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException;
  /** A new transient item of the type with the given id (null generates one). */
  MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException;
  /** Stores a transient item; refuses an id already stored. */
  RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException;
  MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException;
  void updateItem(MutableRepositoryItem pItem) throws RepositoryException;
  void removeItem(String pId, String pDescriptorName) throws RepositoryException;
}
