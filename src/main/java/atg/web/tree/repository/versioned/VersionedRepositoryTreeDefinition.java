package atg.web.tree.repository.versioned;

import atg.web.tree.repository.MutableRepositoryTreeDefinition;

/**
 * A mutable repository tree definition for a versioned repository.
 *
 */
public class VersionedRepositoryTreeDefinition extends MutableRepositoryTreeDefinition  {
  
  
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/repository/versioned/VersionedRepositoryTreeDefinition.java#3 $" +
      "$Change: 1174377 $";
  
}
