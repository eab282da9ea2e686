// Stand-in for the host platform's property descriptor of a generated Java type: the
// property's accessors on the bean class, its names and flags, and named attribute values.
package atg.repository.tojava.runtime;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public class PropertyDescriptorImpl extends PropertyDescriptor {
  /**
   * @param pAttributes attribute names and values, alternating
   */
  public PropertyDescriptorImpl(String pName, Class pBeanClass, String pReadMethodName,
                                String pDisplayName, String pWriteMethodName,
                                String pShortDescription, Class pPropertyEditorClass,
                                boolean pExpert, boolean pHidden, boolean pPreferred,
                                Class pPropertyType, boolean pBound, boolean pConstrained,
                                Object[] pAttributes)
    throws IntrospectionException {
    super(pName, findMethod(pBeanClass, pReadMethodName, pName, true),
          findMethod(pBeanClass, pWriteMethodName, pName, false));
    if (pDisplayName != null) setDisplayName(pDisplayName);
    if (pShortDescription != null) setShortDescription(pShortDescription);
    setPropertyEditorClass(pPropertyEditorClass);
    setExpert(pExpert);
    setHidden(pHidden);
    setPreferred(pPreferred);
    setBound(pBound);
    setConstrained(pConstrained);
    for (int i = 0; i + 1 < pAttributes.length; i += 2)
      setValue((String) pAttributes[i], pAttributes[i + 1]);
  }

  /**
   * The named method, or else the bean convention's getter (get/is) or setter for the
   * property; null when the class has none.
   */
  static Method findMethod(Class pBeanClass, String pMethodName, String pProperty, boolean pRead) {
    String cap = Character.toUpperCase(pProperty.charAt(0)) + pProperty.substring(1);
    String[] names = pMethodName != null ? new String[] { pMethodName }
      : pRead ? new String[] { "get" + cap, "is" + cap } : new String[] { "set" + cap };
    for (Method m : pBeanClass.getMethods())
      for (String name : names)
        if (m.getName().equals(name) && m.getParameterCount() == (pRead ? 0 : 1))
          return m;
    return null;
  }
}
