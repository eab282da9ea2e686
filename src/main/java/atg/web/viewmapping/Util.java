/*
 * Looks up web-app context roots through JNDI. A single InitialContext and the web app registry
 * found through it are created lazily and cached in static fields, and getWebAppContext uses that
 * registry to map a web app name to its context root.
 */
package atg.web.viewmapping;

import atg.core.util.StringUtils;
import atg.service.webappregistry.WebApp;
import atg.service.webappregistry.WebAppRegistry;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Contains various utility methods.
 */
public class Util {

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/Util.java#3 $$Change: 1174377 $";
  
  private static String SERVLET_CONTEXT_APP_REGISTRY = 
    "dynamo:/atg/registry/webappregistry/ServletContextWebAppRegistry";
  private static InitialContext sInitialContext;
  private static WebAppRegistry mWebAppContextRegistry;

  public static Object jndiLookup(String pObjectName) throws NamingException {
    if (sInitialContext == null) {
      sInitialContext = new InitialContext();
    }

    return sInitialContext.lookup(pObjectName);
  }

  /**
   * On a NamingException the stack trace is printed and null is returned. The field stays unset,
   * so the next call tries the lookup again.
   */
  public static Object getWebAppContextRegistry() {
    if (mWebAppContextRegistry == null) {
      try {
        mWebAppContextRegistry = (WebAppRegistry) jndiLookup(Util.SERVLET_CONTEXT_APP_REGISTRY);
      } catch (NamingException ne) {
        ne.printStackTrace();
      }
    }
    return mWebAppContextRegistry;
  }

  /**
   * Returns null for a null or empty name, when no registry was obtained, or when no web app is
   * registered under that name.
   */
  public static String getWebAppContext(String pWebAppName) {
    String webAppContext = null;
    
    if (!StringUtils.isEmpty(pWebAppName)) {
      WebAppRegistry scwar = (WebAppRegistry)getWebAppContextRegistry();
      if (scwar != null) {
        WebApp webApp = scwar.getWebApps().get(pWebAppName);
        if (webApp != null) {
          webAppContext = webApp.getContextRoot();
        }
      }
    }
    return webAppContext;
  }
}
