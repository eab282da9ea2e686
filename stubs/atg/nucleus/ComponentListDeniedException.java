// Stand-in for the host platform's exception for a refused list right on a component.
package atg.nucleus;

public class ComponentListDeniedException extends atg.security.SecurityException {
  public ComponentListDeniedException(String pComponentName) {
    super("list access denied to " + pComponentName);
  }
}
