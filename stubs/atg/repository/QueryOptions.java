// Stand-in for the host platform's options of a query: a range and sort directives.
package atg.repository;

public class QueryOptions {
  private final int mStartIndex;
  private final int mEndIndex;
  private final SortDirectives mSortDirectives;
  private final String[] mPrecachedPropertyNames;

  public QueryOptions(int pStartIndex, int pEndIndex, SortDirectives pSortDirectives,
                      String[] pPrecachedPropertyNames) {
    mStartIndex = pStartIndex;
    mEndIndex = pEndIndex;
    mSortDirectives = pSortDirectives;
    mPrecachedPropertyNames = pPrecachedPropertyNames;
  }

  public int getStartIndex() { return mStartIndex; }
  public int getEndIndex() { return mEndIndex; }
  public SortDirectives getSortDirectives() { return mSortDirectives; }
}
