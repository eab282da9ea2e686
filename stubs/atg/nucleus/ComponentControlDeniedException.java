// Stand-in for the host platform's exception for a refused control right on a component.
package atg.nucleus;

public class ComponentControlDeniedException extends atg.security.SecurityException {
  public ComponentControlDeniedException(String pComponentName) {
    super("control access denied to " + pComponentName);
  }
}
