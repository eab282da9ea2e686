// Stand-in for the host platform's component manager (/atg/devtools/ComponentManager): finds,
// renames and deletes the components registered in its container, and gives their
// configuration state and info. Components under a read-only path count as configured from
// sources that may not be written.
package atg.ui.component.model;

import atg.naming.NameResolver;
import atg.nucleus.ConfigurationState;
import atg.nucleus.GenericService;

public class ComponentManager extends GenericService {
  private String[] mReadOnlyPaths = new String[0];

  /** Paths whose components are configured from read-only sources. */
  public void setReadOnlyPaths(String[] pReadOnlyPaths) { mReadOnlyPaths = pReadOnlyPaths; }
  public String[] getReadOnlyPaths() { return mReadOnlyPaths; }

  public Object getComponent(String pName, NameResolver pResolver) {
    return pResolver.resolveName(pName);
  }

  /** Renames a component, with all beneath it; false if there is none or the new name is taken. */
  public boolean renameComponent(String pName, String pNewName, NameResolver pResolver) {
    return pResolver.resolveName(pName) != null && getNucleus().renameComponent(pName, pNewName);
  }

  /** Deletes a component with all beneath it; false if there is none. */
  public boolean deleteComponent(String pName, NameResolver pResolver) {
    return pResolver.resolveName(pName) != null && getNucleus().removeComponent(pName);
  }

  /** Deletes the component registered as the given object; false if it is not registered. */
  public boolean deleteComponentObject(Object pComponent) {
    for (String name : getNucleus().getComponentNames())
      if (getNucleus().resolveName(name) == pComponent)
        return getNucleus().removeComponent(name);
    return false;
  }

  /** The configuration info of a component, or null if there is none of that name. */
  public ComponentConfigInfo getConfigInfo(String pName, String pConfigLayer) {
    if (getNucleus().resolveName(pName) == null) return null;
    for (String path : mReadOnlyPaths)
      if (pName.equals(path) || pName.startsWith(path.endsWith("/") ? path : path + "/"))
        return new ComponentConfigInfo(pName, false);
    return new ComponentConfigInfo(pName, true);
  }

  /** The configuration state of a component, or null if there is none of that name. */
  public ConfigurationState getConfigurationState(String pName) {
    Object component = getNucleus().resolveName(pName);
    return component == null ? null : new ConfigurationState(pName, component);
  }
}
