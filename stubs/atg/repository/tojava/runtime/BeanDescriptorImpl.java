// Stand-in for the host platform's bean descriptor of a generated Java type: the bean class,
// its names and flags, and named attribute values.
package atg.repository.tojava.runtime;

import java.beans.BeanDescriptor;

public class BeanDescriptorImpl extends BeanDescriptor {
  /**
   * @param pAttributes attribute names and values, alternating
   */
  public BeanDescriptorImpl(Class pBeanClass, Class pCustomizerClass, String pName,
                            String pDisplayName, String pShortDescription, String pHelp,
                            boolean pExpert, boolean pHidden, boolean pPreferred,
                            Object[] pAttributes) {
    super(pBeanClass, pCustomizerClass);
    if (pName != null) setName(pName);
    if (pDisplayName != null) setDisplayName(pDisplayName);
    if (pShortDescription != null) setShortDescription(pShortDescription);
    setExpert(pExpert);
    setHidden(pHidden);
    setPreferred(pPreferred);
    for (int i = 0; i + 1 < pAttributes.length; i += 2)
      setValue((String) pAttributes[i], pAttributes[i + 1]);
  }
}
