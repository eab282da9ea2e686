// Stand-in for the host platform's exception for a refused remove right on a component.
package atg.nucleus;

public class ComponentRemoveDeniedException extends atg.security.SecurityException {
  public ComponentRemoveDeniedException(String pComponentName) {
    super("remove access denied to " + pComponentName);
  }
}
