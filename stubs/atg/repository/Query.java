// Stand-in for the host platform's query over a view's items.
package atg.repository;

public interface Query {
  /** True when the item satisfies the query. */
  boolean matches(RepositoryItem pItem) throws RepositoryException;
}
