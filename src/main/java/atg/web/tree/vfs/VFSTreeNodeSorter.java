package atg.web.tree.vfs;

import atg.core.util.ArraySorter;
import atg.core.util.SortOrder;
import atg.nucleus.GenericService;
import atg.web.tree.sort.NodeSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts a list of tree nodes so that folders come before files, each
 * group sorted alphabetically by label.
 */
public class VFSTreeNodeSorter
  extends GenericService
  implements NodeSorter
{
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/vfs/VFSTreeNodeSorter.java#3 $$Change: 1174377 $";

  private static FileSortOrder sItemSorter = null;

  //-------------------------------------
  // Public Methods
  //-------------------------------------
  
  /**
   * Sorts the given tree nodes alphabetically.  The one exception being that
   * folders sort before files.
   * @param pNodes Returns a list of tree nodes to be sorted.
   * @return List of tree nodes sorted as directed.
   */
  public List
    sortNodes( List pNodes )
  {
    // Check for trivial input.
    if ( pNodes != null && pNodes.size() > 1 ) {
      // Sorted list of nodes, if nodes.
      List sortedList = new ArrayList();
      
      // Copy nodes to an array for sorting.
      Object[] nodes = pNodes.toArray();
      
      // Sort the array
      try {
        // A null list or one with fewer than two nodes is returned unchanged. order() throws on
        // any element that is not a VFSTreeNode, and the catch below handles that.
        Object[] sorted = ArraySorter.sort( nodes, getSortOrder() );
        
        // Copy the sorted array back to a list for it's new life.
        for ( int i=0; i<sorted.length; ++i ) {
          sortedList.add( sorted[i] );
        }

      } catch ( Exception e ) {
        // On failure, the input list is returned in its original order and the error is logged.
        sortedList = pNodes;
        if ( isLoggingError() ) {
          logError( e );
        }
      }

      return sortedList;
    }

    // Trivial sort.
    return pNodes;    
  }

  /**
   * Returns the singleton sort order object for alphabetically sorting  
   * documents.
   * @return sort order
   */
  private FileSortOrder
    getSortOrder()
  {
    // One comparator is shared by all sorter instances; it holds no state.
    if ( sItemSorter == null ) {
      sItemSorter = new FileSortOrder();
    }
    return sItemSorter;
  }

  /**
   * Comparitor sorts TreeNodes into folders followed by documents.  
   * Documents sorted alphabetically ascending both ways.
   */
  private static class FileSortOrder implements SortOrder
  {
    private final static int OBJECT_1_FIRST = -1;
    private final static int OBJECT_2_FIRST =  1;
    private final static int INDETERMINATE_ORDER =  0;

    /**
     * Compares its two arguments for order.  Returns a negative integer, zero,
     * or a positive integer as the first argument is less than, equal to, or
     * greater than the second argument.
     *
     * @param pObject1 the first object to be compared.
     * @param pObject2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.
     *
     * @exception ClassCastException if the arguments' types prevent them from
     * being compared by this Comparator.
     */
    public int order( Object pObject1, Object pObject2 )
    {
      VFSTreeNode item1 = (VFSTreeNode)pObject1;
      VFSTreeNode item2 = (VFSTreeNode)pObject2;

      String name1 = item1.getLabel();
      String name2 = item2.getLabel();
      

      boolean itemIsFolder1 = item1.getIsFolder();
      boolean itemIsFolder2 = item2.getIsFolder();

      // Folders always come before files, regardless of their labels.
      if ( itemIsFolder1 && ! itemIsFolder2 ) {
        return OBJECT_1_FIRST;

      } else if ( ! itemIsFolder1 && itemIsFolder2 ) {
        return OBJECT_2_FIRST;

      } else if ( name1 != null && name2 != null ) {
        // Labels are compared ignoring case, so "alpha" sorts before "Zeta".
        return name1.compareToIgnoreCase( name2 );

      } else {
        // A null label compares equal to anything else in the same group.
        return INDETERMINATE_ORDER;

      }
    }
  }

}
