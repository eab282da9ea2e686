// Stand-in for the host platform's registry of data-model homes: a set of homes registers
// each home and then itself under a name, and is found again by that name.
package atg.datamodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Homes {
  private static final Map<String, Object> sRegistry = new ConcurrentHashMap<>();

  /** Registers one home of this set under its name. */
  public void registerHome(String pName, Object pHome) {
    sRegistry.put(pName, pHome);
  }

  /** Registers this set of homes under its name. */
  public void register(String pName) {
    sRegistry.put(pName, this);
  }

  /** Returns the set of homes registered under the name, or null. */
  public static Homes getHomes(String pName) {
    Object homes = sRegistry.get(pName);
    return homes instanceof Homes ? (Homes) homes : null;
  }
}
