/*
 * A TreeException subtype carrying only a message; it takes no cause, so an underlying exception
 * cannot be chained through it.
 */
package atg.web.tree;

public class LinkPositionOccupiedException extends TreeException
{
  private static final long serialVersionUID = 4122538791081883698L;

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/LinkPositionOccupiedException.java#3 $$Change: 1174377 $";

  public LinkPositionOccupiedException (String pErrorString )
  {
    super(pErrorString);
  }
}
