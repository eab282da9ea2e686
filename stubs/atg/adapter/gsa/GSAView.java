// Stand-in for the host platform's view of one item type of the repository component: it is
// its own query builder, and runs queries over the stored items of the type and its sub types.
package atg.adapter.gsa;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.QueryOptions;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Queries are predicates evaluated in memory over the stored items of the type and its sub types,
 * unlike the platform's views, which run them as SQL against the database.
 */
public class GSAView implements RepositoryView, QueryBuilder {
  private final GSARepository mRepository;
  private final GSAItemDescriptor mItemDescriptor;

  GSAView(GSARepository pRepository, GSAItemDescriptor pItemDescriptor) {
    mRepository = pRepository;
    mItemDescriptor = pItemDescriptor;
  }

  public String getViewName() { return mItemDescriptor.getItemDescriptorName(); }
  public RepositoryItemDescriptor getItemDescriptor() { return mItemDescriptor; }
  public QueryBuilder getQueryBuilder() { return this; }

  //-------------------------------------
  // running queries

  public RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException {
    return executeQuery(pQuery, 0, -1, null);
  }

  public RepositoryItem[] executeQuery(Query pQuery, int pStart, int pEnd) throws RepositoryException {
    return executeQuery(pQuery, pStart, pEnd, null);
  }

  public RepositoryItem[] executeQuery(Query pQuery, QueryOptions pOptions) throws RepositoryException {
    return executeQuery(pQuery, pOptions.getStartIndex(), pOptions.getEndIndex(), pOptions.getSortDirectives());
  }

  /** Matching items, sorted, from pStart up to pEnd (-1: to the last); null when none. */
  public RepositoryItem[] executeQuery(Query pQuery, int pStart, int pEnd, SortDirectives pSortDirectives)
    throws RepositoryException {
    List<RepositoryItem> matches = findMatches(pQuery);
    if (pSortDirectives != null) matches.sort(comparator(pSortDirectives.getDirectives()));
    int start = Math.max(0, pStart);
    int end = (pEnd < 0 || pEnd > matches.size()) ? matches.size() : pEnd;
    if (start >= end) return null;
    return matches.subList(start, end).toArray(new RepositoryItem[0]);
  }

  public int executeCountQuery(Query pQuery) throws RepositoryException {
    return findMatches(pQuery).size();
  }

  private List<RepositoryItem> findMatches(Query pQuery) throws RepositoryException {
    List<RepositoryItem> result = new ArrayList<>();
    for (RepositoryItem item : mRepository.getStoredItems(mItemDescriptor))
      if (pQuery == null || pQuery.matches(item)) result.add(item);
    return result;
  }

  private static Comparator<RepositoryItem> comparator(SortDirective[] pDirectives) {
    return (a, b) -> {
      for (SortDirective sd : pDirectives) {
        int c = compareValues(a.getPropertyValue(sd.getPropertyName()), b.getPropertyValue(sd.getPropertyName()));
        if (c != 0) return sd.getDirection() == SortDirective.DIR_DESCENDING ? -c : c;
      }
      return 0;
    };
  }

  /** Nulls first, items by display name, comparables by their order, others by text. */
  @SuppressWarnings("unchecked")
  static int compareValues(Object pA, Object pB) {
    if (pA == null || pB == null) return pA == null ? (pB == null ? 0 : -1) : 1;
    if (pA instanceof RepositoryItem && pB instanceof RepositoryItem)
      return String.valueOf(((RepositoryItem) pA).getItemDisplayName())
        .compareTo(String.valueOf(((RepositoryItem) pB).getItemDisplayName()));
    if (pA instanceof Comparable && pA.getClass().isInstance(pB)) return ((Comparable) pA).compareTo(pB);
    return pA.toString().compareTo(pB.toString());
  }

  /**
   * Equality of a stored value and a query value; numbers and booleans also match their text,
   * an item its id.
   */
  static boolean valuesEqual(Object pA, Object pB) {
    if (Objects.equals(pA, pB)) return true;
    if (pA == null || pB == null) return false;
    if (pA instanceof Number && pB instanceof Number)
      return ((Number) pA).doubleValue() == ((Number) pB).doubleValue();
    if (pA instanceof RepositoryItem && pB instanceof String) return ((RepositoryItem) pA).getRepositoryId().equals(pB);
    if (pA instanceof RepositoryItem || pB instanceof RepositoryItem) return false;
    return pA.toString().equals(pB.toString());
  }

  /** The elements of a multi-valued value (a map gives its values). */
  static Collection<?> elements(Object pValue) {
    if (pValue == null) return new ArrayList<>();
    if (pValue instanceof Collection) return (Collection<?>) pValue;
    if (pValue instanceof Map) return ((Map<?, ?>) pValue).values();
    if (pValue.getClass().isArray()) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < Array.getLength(pValue); i++) list.add(Array.get(pValue, i));
      return list;
    }
    return Arrays.asList(pValue);
  }

  //-------------------------------------
  // building queries

  public QueryExpression createPropertyQueryExpression(String pPropertyName) throws RepositoryException {
    if (mItemDescriptor.getPropertyDescriptor(pPropertyName) == null)
      throw new RepositoryException("no property " + pPropertyName + " in " + mItemDescriptor);
    return pItem -> pItem.getPropertyValue(pPropertyName);
  }

  public QueryExpression createConstantQueryExpression(Object pValue) {
    return pItem -> pValue;
  }

  public Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperation)
    throws RepositoryException {
    // Only equality and inequality work in this stub. The platform's query builder also accepts
    // ordering comparisons such as GREATER_THAN and LESS_THAN, which throw a RepositoryException
    // here.
    if (pOperation != EQUALS && pOperation != NOT_EQUALS)
      throw new RepositoryException("unsupported comparison " + pOperation);
    return pItem -> valuesEqual(pLeft.evaluate(pItem), pRight.evaluate(pItem)) == (pOperation == EQUALS);
  }

  public Query createIncludesQuery(QueryExpression pCollection, QueryExpression pValue) {
    return pItem -> {
      Object value = pValue.evaluate(pItem);
      for (Object element : elements(pCollection.evaluate(pItem)))
        if (valuesEqual(element, value)) return true;
      return false;
    };
  }

  public Query createIdMatchingQuery(String[] pIds) {
    Set<String> ids = new HashSet<>(Arrays.asList(pIds));
    return pItem -> ids.contains(pItem.getRepositoryId());
  }

  /** Items of this view that the property of some item matched by pQuery refers to. */
  public Query createReferencedByQuery(RepositoryPropertyDescriptor pProperty, Query pQuery) {
    return pItem -> {
      RepositoryItemDescriptor owner = pProperty.getItemDescriptor();
      GSAItemDescriptor ownerType = (GSAItemDescriptor) owner;
      for (RepositoryItem referrer : mRepository.getStoredItems(ownerType)) {
        if (!pQuery.matches(referrer)) continue;
        for (Object element : elements(referrer.getPropertyValue(pProperty.getName())))
          if (element == pItem) return true;
      }
      return false;
    };
  }

  public Query createAndQuery(Query[] pQueries) {
    return pItem -> {
      for (Query q : pQueries) if (!q.matches(pItem)) return false;
      return true;
    };
  }

  public Query createUnconstrainedQuery() {
    return pItem -> true;
  }
}
