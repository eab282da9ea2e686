package atg.web.tree;

/**
 * Class TreeSecurityException defines a tree security exception.
 *
 */
public class TreeSecurityException extends LocalizedTreeException {

    /**
     * Fixed so serialized instances stay readable across builds. Changing it breaks deserializing
     * earlier forms.
     */
    private static final long serialVersionUID = 4122538791081883698L;
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeSecurityException.java#3 $$Change: 1174377 $";

    /**
     * The standard exception chaining constructor.
     * @param pMsg the message to attach to this TreeSecurityException
     * @param pCause the Throwable that we're wrapping
     */
    public TreeSecurityException(String pMsg, Throwable pCause) {
        super(pMsg, pCause);
    }

    /**
     * The exception chaining constructor with only the Throwable
     * @param pCause the Throwable that we're wrapping
     */
    public TreeSecurityException(Throwable pCause) {
        // Cause-only constructor. The message is left to the superclass.
        super(pCause);
    }
    
    /**
     * The non-chaining, msg only version.
     * @param pMsg the new exception's message
     */
    public TreeSecurityException(String pMsg) {
        super(pMsg);
    }    

}
