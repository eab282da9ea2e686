// Stand-in for the host platform's configuration state of a component: its name, class and
// configured property values, read here from the registered component's bean properties.
package atg.nucleus;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class ConfigurationState {
  private final String mComponentName;
  private final Object mComponent;

  public ConfigurationState(String pComponentName, Object pComponent) {
    mComponentName = pComponentName;
    mComponent = pComponent;
  }

  public String getComponentName() { return mComponentName; }
  public Class getComponentClass() { return mComponent.getClass(); }

  /** The named property with its current value, or null if the component has no such property. */
  public ConfigurationProperty getProperty(String pName) {
    try {
      BeanInfo info = Introspector.getBeanInfo(mComponent.getClass());
      for (PropertyDescriptor pd : info.getPropertyDescriptors())
        if (pd.getName().equals(pName) && pd.getReadMethod() != null)
          return new ConfigurationConstant(pName, pd.getReadMethod().invoke(mComponent));
    }
    catch (Exception e) {
      throw new IllegalStateException("cannot read " + pName + " of " + mComponentName, e);
    }
    return null;
  }

  public String toString() { return mComponentName; }
}
