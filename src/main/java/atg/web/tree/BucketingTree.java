package atg.web.tree;

import java.util.List;

/**
 * This specifies methods a TreeModel needs to implement if it is to be used
 * as a bucketing tree.
 */
public interface BucketingTree 
{

  /** Class version string. */
  public static final String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/BucketingTree.java#3 $$Change: 1174377 $";

  // implemented by the Tree Model
  public List getChildren(String pPath) 
    throws TreeException;

  /**
   * getChildren receives only a path, so everything a child listing needs must be encoded in that
   * path.
   */
  public TreeDefinition getTreeDefinition();

  public NodeBucketer getNodeBucketer();
}
