// Stand-in for the host platform's checked exception of repository operations.
package atg.repository;

public class RepositoryException extends Exception {
  public RepositoryException() { super(); }
  public RepositoryException(String pMessage) { super(pMessage); }
  public RepositoryException(Throwable pCause) { super(pCause); }
  public RepositoryException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
