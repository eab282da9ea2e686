// Stand-in for the host platform's exception for a refused write right on a component.
package atg.nucleus;

public class ComponentWriteDeniedException extends atg.security.SecurityException {
  public ComponentWriteDeniedException(String pComponentName) {
    super("write access denied to " + pComponentName);
  }
}
