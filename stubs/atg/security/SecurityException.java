// Stand-in for the host platform's checked exception for a refused or failed security check.
package atg.security;

public class SecurityException extends Exception {
  public SecurityException() { super(); }
  public SecurityException(String pMessage) { super(pMessage); }
}
