/*
 * Checked exception raised when a container that still holds children cannot be deleted; callers
 * either name the container type and the blocking child type, or pass a finished message.
 */
package atg.web.tree;

public class CannotDeleteNonEmptyContainerException extends Exception {

	public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/CannotDeleteNonEmptyContainerException.java#3 $$Change: 1174377 $";
	private static final long serialVersionUID = 4122538791081883698L;

	/*********
	 * Constructor with Exception Text.
	 *********/
	public CannotDeleteNonEmptyContainerException(String pDeleteType,
			String pRequiredChildType) {
		// For example, arguments "folder" and "asset" yield "Cannot delete this folder because it
		// contains one or more items of type asset".
		super("Cannot delete this " + pDeleteType + " because it contains one"
				+ " or more items of type " + pRequiredChildType);
	}

	/******
	 * Constructor that takes the error string directly.
	 * 
	 ******/
	public CannotDeleteNonEmptyContainerException(String pErrorString) {
		super(pErrorString);
	}

}
