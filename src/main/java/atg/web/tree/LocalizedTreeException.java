/*
 * A TreeException subtype whose three constructors pass the message, the cause or both up to the
 * parent.
 */
package atg.web.tree;

public class LocalizedTreeException extends TreeException
{
  private static final long serialVersionUID = 4122538791081883698L;

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/LocalizedTreeException.java#3 $$Change: 1174377 $";

  public LocalizedTreeException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Uses the cause's own message as this exception's message, so getMessage returns that text.
   */
  public LocalizedTreeException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
  
  public LocalizedTreeException(String msg) {
    super(msg);
  }
  
}
