package atg.web.tree.sort;

import java.util.List;

/**
 * Interface used to create sorted list of nodes
 * 
 *
 */

public interface NodeSorter 
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/sort/NodeSorter.java#3 $$Change: 1174377 $";

  /** 
   * Take pNodes and return a sorted List.
   * @param List pNodes 
   * @return List sorted nodes.
   */
  public List sortNodes(List pNodes);
}
