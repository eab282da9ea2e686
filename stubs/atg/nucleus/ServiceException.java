// Stand-in for the host platform's exception thrown when a component fails to start.
package atg.nucleus;

public class ServiceException extends Exception {
  public ServiceException(String pMessage) { super(pMessage); }
  public ServiceException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
  public ServiceException(Throwable pCause) { super(pCause); }
}
