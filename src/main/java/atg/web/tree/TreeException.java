/*
 * Base exception for the tree package; it extends ContainerException, the tree's other exceptions
 * build on it, and its constructors pass the message, the cause or both straight up.
 */
package atg.web.tree;

import atg.core.exception.ContainerException;

public class TreeException extends ContainerException
{

  private static final long serialVersionUID = 4122538791081883698L;

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeException.java#3 $$Change: 1174377 $";

  public TreeException(String msg, Throwable cause) {
    super(msg, cause);
  }
  public TreeException(Throwable cause) {
    super(cause);
  }
  public TreeException(String msg) {
    super(msg);
  }
}
