// Stand-in for the host platform's exception for a refused create right on a component.
package atg.nucleus;

public class ComponentCreateDeniedException extends atg.security.SecurityException {
  public ComponentCreateDeniedException(String pComponentName) {
    super("create access denied to " + pComponentName);
  }
}
