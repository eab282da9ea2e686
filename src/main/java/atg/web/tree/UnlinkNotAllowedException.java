package atg.web.tree;

/**
 * Exception for scenario when the unlink operation should be canceled.  You should log error about what
 * caused you to decide to throw this exception.
 */

public class UnlinkNotAllowedException extends TreeException {

  /**
   * Implement the Serializable Interface
   */
  private static final long serialVersionUID = 4122538791081883698L;

  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/UnlinkNotAllowedException.java#3 $$Change: 1174377 $";

  //-------------------------------------
	// Constructors
	//-------------------------------------

	public UnlinkNotAllowedException(String msg, Throwable cause)
	{
		// Thrown to cancel an unlink. All constructors pass their arguments straight to
		// TreeException, so handlers catching TreeException also catch this.
		super(msg, cause);
	}

	public UnlinkNotAllowedException(Throwable cause)
	{
		super(cause);
	}

	public UnlinkNotAllowedException(String msg)
	{
		super(msg);
	}
	
}
