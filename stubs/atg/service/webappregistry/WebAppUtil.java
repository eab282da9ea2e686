// Stand-in for the host platform's web application helpers: the registry of web apps (the
// container's component of the registry's name) and context roots by web app name.
package atg.service.webappregistry;

import atg.nucleus.Nucleus;
import java.util.Map;

public class WebAppUtil {
  /** The absolute name the web app registry is registered under. */
  public static final String WEB_APP_REGISTRY = "/atg/registry/webappregistry/ServletContextWebAppRegistry";

  /** The registry of web apps, or null when none is registered. */
  public static Object getWebAppContextRegistry() {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    return nucleus == null ? null : nucleus.resolveName(WEB_APP_REGISTRY);
  }

  /** The context root of the named web app, or null. */
  public static String getWebAppContext(String pWebAppName) {
    Object registry = getWebAppContextRegistry();
    if (pWebAppName == null || !(registry instanceof WebAppRegistry)) return null;
    WebApp webApp = ((WebAppRegistry) registry).getWebApps().get(pWebAppName);
    return webApp == null ? null : webApp.getContextRoot();
  }

  /** Prints the web apps and their context roots, under a title. */
  public static void printWebApps(Map pWebApps, String pTitle) {
    System.out.println(pTitle);
    for (Object o : pWebApps.entrySet()) {
      Map.Entry e = (Map.Entry) o;
      System.out.println("  " + e.getKey() + " -> " + ((WebApp) e.getValue()).getContextRoot());
    }
  }
}
