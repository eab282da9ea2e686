// Stand-in for the host platform's exception for a refused rename right on a component.
package atg.nucleus;

public class ComponentRenameDeniedException extends atg.security.SecurityException {
  public ComponentRenameDeniedException(String pComponentName) {
    super("rename access denied to " + pComponentName);
  }
}
