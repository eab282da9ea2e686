// Stand-in for the host platform's builder of a view's queries.
package atg.repository;

public interface QueryBuilder {
  int EQUALS = 4;
  int NOT_EQUALS = 5;

  QueryExpression createPropertyQueryExpression(String pPropertyName) throws RepositoryException;
  QueryExpression createConstantQueryExpression(Object pValue) throws RepositoryException;
  /** Compares two expressions with EQUALS or NOT_EQUALS. */
  Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperation)
    throws RepositoryException;
  /** Matches when the multi-valued property includes the value. */
  Query createIncludesQuery(QueryExpression pCollection, QueryExpression pValue) throws RepositoryException;
  /** Matches the items whose id is one of the ids. */
  Query createIdMatchingQuery(String[] pIds) throws RepositoryException;
  /** Matches the items referenced through the property by an item the query matches. */
  Query createReferencedByQuery(RepositoryPropertyDescriptor pProperty, Query pQuery) throws RepositoryException;
  Query createAndQuery(Query[] pQueries) throws RepositoryException;
  Query createUnconstrainedQuery() throws RepositoryException;
}
