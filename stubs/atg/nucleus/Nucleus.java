// Stand-in for the host platform's component container: components registered by absolute
// name (the host's configuration step), resolved by name, named and started as they come in.
package atg.nucleus;

import java.util.Map;
import java.util.TreeMap;

public class Nucleus extends GenericService {
  private static Nucleus sGlobalNucleus;

  private final Map<String, Object> mComponents = new TreeMap<>();

  public Nucleus() {
    sGlobalNucleus = this;
    mComponents.put("/", this);
  }

  public static Nucleus getGlobalNucleus() { return sGlobalNucleus; }

  /**
   * Registers a component under its absolute name, as the host does from its configuration;
   * a GenericService is named and started.
   */
  public <T> T addComponent(String pAbsoluteName, T pComponent) throws ServiceException {
    mComponents.put(pAbsoluteName, pComponent);
    if (pComponent instanceof GenericService)
      ((GenericService) pComponent).startService(this, pAbsoluteName);
    return pComponent;
  }

  /** The absolute names of all registered components, sorted. */
  public java.util.Set<String> getComponentNames() { return mComponents.keySet(); }

  public Object resolveName(String pName) { return resolveName(pName, true); }

  public Object resolveName(String pName, boolean pCreate) {
    if (pName == null) return null;
    String name = pName.length() > 1 && pName.endsWith("/") ? pName.substring(0, pName.length() - 1) : pName;
    return mComponents.get(name);
  }

  /** Loads a class by name with this class's loader. */
  public static Class loadClass(String pClassName) throws ClassNotFoundException {
    return Class.forName(pClassName);
  }
}
