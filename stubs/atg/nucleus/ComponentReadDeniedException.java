// Stand-in for the host platform's exception for a refused read right on a component.
package atg.nucleus;

public class ComponentReadDeniedException extends atg.security.SecurityException {
  public ComponentReadDeniedException(String pComponentName) {
    super("read access denied to " + pComponentName);
  }
}
