/*
 * TreeException subtype for an attempt to link a tree node to itself; its three constructors hand
 * the message, the cause, or both straight to TreeException.
 */
package atg.web.tree;

public class CannotLinkNodeToItselfException extends TreeException {

	private static final long serialVersionUID = 4122538791081883698L;
	public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/CannotLinkNodeToItselfException.java#3 $$Change: 1174377 $";

	public CannotLinkNodeToItselfException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public CannotLinkNodeToItselfException(Throwable cause) {
		super(cause);
	}

	public CannotLinkNodeToItselfException(String msg) {
		super(msg);
	}

}
