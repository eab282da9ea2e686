// Stand-in for the host platform's parsed RQL query, turned into a view's query with the
// values of its parameters.
package atg.repository.rql;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryView;
import java.util.List;

/**
 * Builds only an AND of equal and not-equal comparisons, or an unconstrained query when there are
 * none, whereas the platform's RQL also handles ordering comparisons, OR, NOT and other operators.
 */
public class RqlQuery {
  private final List<Comparison> mComparisons;

  RqlQuery(List<Comparison> pComparisons) { mComparisons = pComparisons; }

  /** The query built with pBuilder; an empty one (ALL) matches every item. */
  public Query getQuery(QueryBuilder pBuilder, RepositoryView pView, Object[] pParams) throws RepositoryException {
    if (mComparisons.isEmpty()) return pBuilder.createUnconstrainedQuery();
    Query[] queries = new Query[mComparisons.size()];
    for (int i = 0; i < queries.length; i++) {
      Comparison c = mComparisons.get(i);
      queries[i] = pBuilder.createComparisonQuery(pBuilder.createPropertyQueryExpression(c.mProperty),
        pBuilder.createConstantQueryExpression(c.value(pParams)), c.mEquals ? QueryBuilder.EQUALS : QueryBuilder.NOT_EQUALS);
    }
    return queries.length == 1 ? queries[0] : pBuilder.createAndQuery(queries);
  }

  /** One "property = value" of the query. */
  static class Comparison {
    final String mProperty;
    final boolean mEquals;
    final String mValue;

    Comparison(String pProperty, boolean pEquals, String pValue) {
      mProperty = pProperty;
      mEquals = pEquals;
      mValue = pValue;
    }

    Object value(Object[] pParams) throws RepositoryException {
      if (mValue.startsWith("?")) {
        int index = Integer.parseInt(mValue.substring(1));
        if (pParams == null || index >= pParams.length) throw new RepositoryException("no value for " + mValue);
        return pParams[index];
      }
      if (mValue.equalsIgnoreCase("true") || mValue.equalsIgnoreCase("false")) return Boolean.valueOf(mValue);
      if (mValue.startsWith("\"") || mValue.startsWith("'")) return mValue.substring(1, mValue.length() - 1);
      return mValue.contains(".") ? (Object) Double.valueOf(mValue) : (Object) Long.valueOf(mValue);
    }
  }
}
