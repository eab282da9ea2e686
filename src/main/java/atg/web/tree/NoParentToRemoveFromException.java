/*
 * A TreeException subtype declared by MutableTreeDefinition's unlink methods, so callers can catch
 * it apart from other tree failures.
 */
package atg.web.tree;

public class NoParentToRemoveFromException extends TreeException
{
  private static final long serialVersionUID = 4122538791081883698L;

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/NoParentToRemoveFromException.java#3 $$Change: 1174377 $";

  /**
   * Chains the underlying cause with the message.
   */
  public NoParentToRemoveFromException(String msg, Throwable cause) {
    super(msg, cause);
  }
  public NoParentToRemoveFromException(Throwable cause) {
    super(cause);
  }
  public NoParentToRemoveFromException(String msg) {
    super(msg);
  }
  
}
