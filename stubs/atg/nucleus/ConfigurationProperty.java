// Stand-in for the host platform's configured property of a component.
package atg.nucleus;

public class ConfigurationProperty {
  private final String mName;

  public ConfigurationProperty(String pName) { mName = pName; }

  public String getName() { return mName; }
}
