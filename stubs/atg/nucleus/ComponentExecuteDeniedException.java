// Stand-in for the host platform's exception for a refused execute right on a component.
package atg.nucleus;

public class ComponentExecuteDeniedException extends atg.security.SecurityException {
  public ComponentExecuteDeniedException(String pComponentName) {
    super("execute access denied to " + pComponentName);
  }
}
