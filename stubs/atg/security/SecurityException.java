// Stand-in for the host platform's checked exception of an access check that failed.
package atg.security;

public class SecurityException extends Exception {
  public SecurityException(String pMessage) { super(pMessage); }
}
