// Stand-in for the host platform's bean info of a generated Java type: its bean descriptor
// and property descriptors.
package atg.repository.tojava.runtime;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BeanInfoImpl extends SimpleBeanInfo {
  private final BeanDescriptor mBeanDescriptor;
  private final PropertyDescriptor[] mPropertyDescriptors;

  public BeanInfoImpl(BeanDescriptor pBeanDescriptor, PropertyDescriptor[] pPropertyDescriptors) {
    mBeanDescriptor = pBeanDescriptor;
    mPropertyDescriptors = pPropertyDescriptors;
  }

  @Override
  public BeanDescriptor getBeanDescriptor() { return mBeanDescriptor; }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() { return mPropertyDescriptors; }

  /**
   * Returns an attribute value given in serialized form. The value is kept as given, still
   * encoded: nothing here reads these attributes back.
   */
  protected static Object deserialize(String pSerialized) {
    return pSerialized;
  }
}
