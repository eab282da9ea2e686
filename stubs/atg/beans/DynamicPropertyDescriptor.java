// Stand-in for the host platform's descriptor of a dynamic bean property: its type, the type
// of its elements when multi-valued, and whether it is read and written.
package atg.beans;

import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;

public class DynamicPropertyDescriptor extends FeatureDescriptor {
  private Class mPropertyType;
  private Class mComponentPropertyType;
  private boolean mReadable = true;
  private boolean mWritable = true;

  public Class getPropertyType() { return mPropertyType; }
  public void setPropertyType(Class pPropertyType) { mPropertyType = pPropertyType; }

  /** The type of the elements of a multi-valued property, or null. */
  public Class getComponentPropertyType() { return mComponentPropertyType; }
  public void setComponentPropertyType(Class pType) { mComponentPropertyType = pType; }

  public boolean isReadable() { return mReadable; }
  public void setReadable(boolean pReadable) { mReadable = pReadable; }
  public boolean isWritable() { return mWritable; }
  public void setWritable(boolean pWritable) { mWritable = pWritable; }

  /** True for arrays, collections and maps. */
  public boolean isMultiValued() {
    Class type = getPropertyType();
    return type != null && (type.isArray() || java.util.Collection.class.isAssignableFrom(type)
                            || java.util.Map.class.isAssignableFrom(type));
  }

  /** The bean info of the property's values (their class introspected). */
  public DynamicBeanInfo getPropertyBeanInfo() throws IntrospectionException {
    return getPropertyType() == null ? null : DynamicBeans.getBeanInfoFromType(getPropertyType());
  }

  public String toString() { return getClass().getSimpleName() + "[" + getName() + "]"; }
}
