// Stand-in for the host platform's view of one item type: runs queries with ranges and sort
// directives, and counts.
package atg.repository;

public interface RepositoryView {
  String getViewName();
  RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;
  QueryBuilder getQueryBuilder();
  /** The matching items, or null when none match. */
  RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException;
  /** The matching items from index pStart up to (not including) pEnd; -1 ends at the last. */
  RepositoryItem[] executeQuery(Query pQuery, int pStart, int pEnd) throws RepositoryException;
  RepositoryItem[] executeQuery(Query pQuery, int pStart, int pEnd, SortDirectives pSortDirectives)
    throws RepositoryException;
  RepositoryItem[] executeQuery(Query pQuery, QueryOptions pOptions) throws RepositoryException;
  int executeCountQuery(Query pQuery) throws RepositoryException;
}
