// Stand-in for the host platform's component manager (/atg/devtools/ComponentManager): gives
// the configuration state of the components registered in its container.
package atg.ui.component.model;

import atg.nucleus.ConfigurationState;
import atg.nucleus.GenericService;

public class ComponentManager extends GenericService {
  /** The configuration state of a component, or null if there is none of that name. */
  public ConfigurationState getConfigurationState(String pName) {
    Object component = getNucleus().resolveName(pName);
    return component == null ? null : new ConfigurationState(pName, component);
  }
}
