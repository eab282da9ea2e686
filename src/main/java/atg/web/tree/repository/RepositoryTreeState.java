package atg.web.tree.repository;

import atg.web.tree.TreeState;

/**
 * This class provides specific state for tree nodes that 
 * originate from a repository.
 * 
 */

public class RepositoryTreeState extends TreeState 
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/repository/RepositoryTreeState.java#3 $" +
      "$Change: 1174377 $";

}
