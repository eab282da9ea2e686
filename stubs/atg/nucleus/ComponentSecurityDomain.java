// Stand-in for the host platform's security domain of components: the rights on a component
// and the secured resource that guards a configured component (none: not secured).
package atg.nucleus;

import atg.security.AccessRight;
import atg.security.SecuredResource;
import atg.security.SecurityException;
import java.util.HashMap;
import java.util.Map;

public class ComponentSecurityDomain {
  public static final AccessRight CREATE = new AccessRight("create");
  public static final AccessRight REMOVE = new AccessRight("remove");
  public static final AccessRight READ = new AccessRight("read");
  public static final AccessRight WRITE = new AccessRight("write");
  public static final AccessRight LIST = new AccessRight("list");
  public static final AccessRight CONTROL = new AccessRight("control");
  public static final AccessRight EXECUTE = new AccessRight("execute");
  public static final AccessRight RENAME = new AccessRight("rename");

  private final Map<String, SecuredResource> mResources = new HashMap<>();

  /** Guards the component of the given absolute name with a resource, as its configuration would. */
  public void setResource(String pComponentName, SecuredResource pResource) {
    mResources.put(pComponentName, pResource);
  }

  /** The resource guarding the component of the configuration state, or null. */
  public SecuredResource getResource(ConfigurationState pState) throws SecurityException {
    return mResources.get(pState.getComponentName());
  }
}
