package atg.web.viewmapping;

/**
 * Wraps exceptions thrown during item mapping.  Provides the ability to
 * encapsulate a causation exception.
 *
 **/
public class ItemMappingException
     extends Exception {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/ItemMappingException.java#3 $$Change: 1174377 $";
     
     /**
      * Null when one of the message-only constructors is used.
      */
     private Object mItem;
     
     //-----------------------------------------------------------------------
     /**
      * Creates an instance of this exception with no item value.
      *
      * @param pMessage <code>java.lang.String</code>
      **/
     public ItemMappingException
     (String pMessage) {
          super(pMessage);
     }
     
     //-----------------------------------------------------------------------
     /**
      * Creates an instance of this exception with the given item value.
      *
      * @param pItem <code>java.lang.Object</code>
      * @param pMessage <code>java.lang.String</code>
      **/
     public ItemMappingException
     (Object pItem, String pMessage) {
          super(pMessage);
          mItem = pItem;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Creates an instance of this exception with the given item value and
      * cause exception.
      *
      * @param pItem <code>java.lang.Object</code>
      * @param pCause <code>java.lang.Throwable</code>
      **/
     public ItemMappingException
     (Object pItem, Throwable pCause) {
          // This constructor sets no message.
          initCause(pCause);
          mItem = pItem;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Creates an instance of this exception with the given item value, message,
      * and cause exception.
      *
      * @param pItem <code>java.lang.Object</code>
      * @param pMessage <code>java.lang.String</code>
      * @param pCause <code>java.lang.Throwable</code>
      **/
     public ItemMappingException
     (Object pItem, String pMessage, Throwable pCause) {
          super(pMessage, pCause);
          mItem = pItem;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns the item value, if any, associated with this exception.
      *
      * @return <code>java.lang.Object</code>
      **/
     public Object getItem() {
          return mItem;
     }
}
