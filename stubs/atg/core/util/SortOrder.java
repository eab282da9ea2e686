// Stand-in for the host platform's sort order an ArraySorter sorts by.
package atg.core.util;

public interface SortOrder {
  /** Negative, zero or positive as the first object sorts before, with or after the second. */
  int order(Object pObject1, Object pObject2);
}
