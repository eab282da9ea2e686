// Stand-in for the host platform's registry of web applications: web apps by name, set as
// the component's configuration.
package atg.service.webappregistry;

import atg.nucleus.GenericService;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebAppRegistry extends GenericService {
  private final Map<String, WebApp> mWebApps = new LinkedHashMap<>();

  /** The registered web apps by name. */
  public Map<String, WebApp> getWebApps() { return mWebApps; }
}
