// Stand-in for the host platform's array sorter: a stable sort by a SortOrder.
package atg.core.util;

import java.util.Arrays;

public class ArraySorter {
  /** A sorted copy of the array. */
  public static Object[] sort(Object[] pArray, SortOrder pOrder) {
    Object[] sorted = pArray.clone();
    Arrays.sort(sorted, pOrder::order);
    return sorted;
  }
}
