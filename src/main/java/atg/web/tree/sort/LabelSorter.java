package atg.web.tree.sort;

import atg.core.util.ArraySorter;
import atg.core.util.SortOrder;
import atg.nucleus.GenericService;
import atg.web.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of node sorter which sorts nodes alphabetically based
 * on the node's label.  
 * This uses ArraySorter to sort the nodes.
 * 
 */

public class LabelSorter extends GenericService
  implements NodeSorter
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/sort/LabelSorter.java#3 $$Change: 1174377 $";

  // -------------------------------------
  // Members
  // -------------------------------------
  private static LabelSortOrder sItemSorter;

  /**
   * The sort order holds no state, so a single instance is shared by every LabelSorter.
   */
  static
  {
    sItemSorter = null;
  }

  /**
   * Call ArraySorter to sort the nodes
   * @param List pNodes TreeNodes to be sorted
   * @return List of TreeNodes
   */
  public List sortNodes(List pNodes)
  {
    // Null, empty and one-element lists are returned as given, not copied.
    if ((pNodes != null) && (pNodes.size() > 1))
    {
      // Sort the List of pNodes using an ArraySorter.
      List sortedList = new ArrayList();
      Object[] nodes = pNodes.toArray();
      try
      {
        // If anything fails, including a ClassCastException from a non-TreeNode element, the
        // original list object is returned unsorted.
        Object[] sorted = ArraySorter.sort(nodes, getSortOrder());
        for (int i=0; i<sorted.length; i++)
        {
          sortedList.add(sorted[i]);
        }
      }
      catch (Exception ex)
      {
        // keep unsorted List
        sortedList = pNodes;
        if (isLoggingError()) logError(ex);
      }
      return sortedList;
    }
    return pNodes;
  }


  // -------------------------------------
  // Private
  // -------------------------------------
  
  /**
   * Get a SortOrder object.
   * @return SortOrder
   */
  private LabelSortOrder getSortOrder()
  {
    // Lazy creation is not synchronized. Since LabelSortOrder has no fields, an extra instance
    // created by two threads at once behaves the same.
    if (sItemSorter == null)
    {
      sItemSorter = new LabelSortOrder();
    }
    return sItemSorter;
  }

  /**
   * Private class to hold the sort 
   * method for a TreeNode
   */
  private static class LabelSortOrder implements SortOrder
  {
    /** 
     * Implement the SortOrder algorithm by comparing node labels.
     * Nodes with a null label are treated as equal to any other node.
     */
    public int order(Object pObject1, Object pObject2) 
    {
      TreeNode item1 = (TreeNode)pObject1;
      TreeNode item2 = (TreeNode)pObject2;

      String name1 = item1.getLabel();
      String name2 = item2.getLabel();

      // Labels are compared ignoring case, so "alpha" sorts before "Zeta".
      if (name1!=null && name2!=null)
         return name1.compareToIgnoreCase(name2);

      return 0;
    }
  }

}
