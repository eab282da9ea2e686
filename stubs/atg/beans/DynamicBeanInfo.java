// Stand-in for the host platform's bean info of an object, static (a Java class) or dynamic
// (a repository item's descriptor).
package atg.beans;

public interface DynamicBeanInfo {
  /** The descriptor of the bean as a whole: display name and attributes. */
  DynamicBeanDescriptor getBeanDescriptor();

  /** The descriptor of the named property, or null when the bean has none. */
  DynamicPropertyDescriptor getPropertyDescriptor(String pName);

  /** The descriptors of all the bean's properties. */
  DynamicPropertyDescriptor[] getPropertyDescriptors();
}
