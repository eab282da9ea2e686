// Stand-in for the host platform's configured property that holds a plain value.
package atg.nucleus;

public class ConfigurationConstant extends ConfigurationProperty {
  private final Object mConstantValue;

  public ConfigurationConstant(String pName, Object pConstantValue) {
    super(pName);
    mConstantValue = pConstantValue;
  }

  public Object getConstantValue() { return mConstantValue; }
}
