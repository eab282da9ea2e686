// Stand-in for the host platform's checked exception that carries a cause.
package atg.core.exception;

public class ContainerException extends Exception {
  public ContainerException(String pMessage) { super(pMessage); }
  public ContainerException(Throwable pCause) { super(pCause); }
  public ContainerException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
