/*
 * Marks a tree failure of its own kind; as a TreeException subclass, any handler that catches
 * TreeException also catches it.
 */
package atg.web.tree;

public class ItemAlreadyLinkedException extends TreeException
{
  private static final long serialVersionUID = 4122538791081883698L;

  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/ItemAlreadyLinkedException.java#3 $$Change: 1174377 $"; 

  /**
   * Chains the underlying cause with the message.
   */
  public ItemAlreadyLinkedException(String msg, Throwable cause) {
    super(msg, cause);
  }
  public ItemAlreadyLinkedException(Throwable cause) {
    super(cause);
  }
  public ItemAlreadyLinkedException(String msg) {
    super(msg);
  }
}
