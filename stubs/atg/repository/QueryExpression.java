// Stand-in for the host platform's expression within a query: a property or a constant.
package atg.repository;

public interface QueryExpression {
  /** The expression's value for the item. */
  Object evaluate(RepositoryItem pItem);
}
