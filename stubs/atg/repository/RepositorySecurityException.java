// Stand-in for the host platform's exception of a denied repository operation.
package atg.repository;

public class RepositorySecurityException extends RepositoryException {
  public RepositorySecurityException() { super(); }
  public RepositorySecurityException(String pMessage) { super(pMessage); }
}
