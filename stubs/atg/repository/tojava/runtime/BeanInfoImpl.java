// Stand-in for the host platform's bean info of a generated Java type: its bean descriptor
// and property descriptors.
package atg.repository.tojava.runtime;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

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

  /** Reads an attribute value given as the hex text of its Java serialized form. */
  protected static Object deserialize(String pSerialized) {
    byte[] bytes = new byte[pSerialized.length() / 2];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) Integer.parseInt(pSerialized.substring(2 * i, 2 * i + 2), 16);
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      return in.readObject();
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalArgumentException("cannot read a serialized value", e);
    }
  }
}
