// Stand-in for the host platform's component container: components registered by absolute
// name (the host's configuration step), resolved by name, named and started as they come in;
// a name with components beneath it resolves to a naming context; components are listed by
// path, renamed and removed, and guarded by a security domain.
package atg.nucleus;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Nucleus extends GenericContext {
  private static Nucleus sGlobalNucleus;

  private final Map<String, Object> mComponents = new TreeMap<>();
  private final Map<String, GenericContext> mContexts = new HashMap<>();
  private final ComponentSecurityDomain mSecurityDomain = new ComponentSecurityDomain();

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

  /** The component of that name; a name with only components beneath it gives its naming context. */
  public Object resolveName(String pName, boolean pCreate) {
    if (pName == null) return null;
    String name = pName.length() > 1 && pName.endsWith("/") ? pName.substring(0, pName.length() - 1) : pName;
    Object component = mComponents.get(name);
    if (component == null && !getConfigurations(name).isEmpty())
      component = mContexts.computeIfAbsent(name, n -> {
        GenericContext context = new GenericContext2();
        context.setAbsoluteName(n);
        return context;
      });
    return component;
  }

  /** The names registered directly beneath a path, each mapped to its absolute name. */
  public Dictionary getConfigurations(String pPath) {
    String prefix = pPath.endsWith("/") ? pPath : pPath + "/";
    Hashtable configurations = new Hashtable();
    for (String name : mComponents.keySet()) {
      if (name.length() > prefix.length() && name.startsWith(prefix)) {
        int end = name.indexOf('/', prefix.length());
        String child = end < 0 ? name.substring(prefix.length()) : name.substring(prefix.length(), end);
        configurations.put(child, prefix + child);
      }
    }
    return configurations;
  }

  /** Moves the component of a name, and every component beneath it, to another name. */
  public boolean renameComponent(String pName, String pNewName) {
    List<String> names = namesAt(pName);
    if (names.isEmpty() || resolveName(pNewName) != null) return false;
    for (String name : names) {
      Object component = mComponents.remove(name);
      String newName = pNewName + name.substring(pName.length());
      mComponents.put(newName, component);
      if (component instanceof GenericService)
        ((GenericService) component).setAbsoluteName(newName);
    }
    mContexts.clear();
    return true;
  }

  /** Removes the component of a name and every component beneath it. */
  public boolean removeComponent(String pName) {
    List<String> names = namesAt(pName);
    for (String name : names)
      mComponents.remove(name);
    mContexts.clear();
    return !names.isEmpty();
  }

  // The registered names at and beneath a name, never the root.
  private List<String> namesAt(String pName) {
    List<String> names = new ArrayList<>();
    for (String name : mComponents.keySet())
      if (!name.equals("/") && (name.equals(pName) || name.startsWith(pName + "/")))
        names.add(name);
    return names;
  }

  public ComponentSecurityDomain getSecurityDomain() { return mSecurityDomain; }

  /** Loads a class by name with this class's loader. */
  public static Class loadClass(String pClassName) throws ClassNotFoundException {
    return Class.forName(pClassName);
  }
}
