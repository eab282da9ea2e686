// Stand-in for the host platform's access to bean info and properties of repository items
// and plain objects alike: an item answers with its descriptor, other objects and classes
// through java.beans introspection.
package atg.beans;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class DynamicBeans {

  /** The bean info of an object: an item's descriptor, or its class's java.beans info. */
  public static DynamicBeanInfo getBeanInfo(Object pBean) throws IntrospectionException {
    if (pBean instanceof RepositoryItem) {
      try {
        return ((RepositoryItem) pBean).getItemDescriptor();
      } catch (RepositoryException e) {
        throw new IntrospectionException(e.getMessage());
      }
    }
    return getBeanInfoFromType(pBean.getClass());
  }

  /** The bean info of a type: a descriptor stands for itself, a class is introspected. */
  public static DynamicBeanInfo getBeanInfoFromType(Object pType) throws IntrospectionException {
    if (pType instanceof DynamicBeanInfo) return (DynamicBeanInfo) pType;
    Class cl = (pType instanceof Class) ? (Class) pType : pType.getClass();
    return new ClassBeanInfo(Introspector.getBeanInfo(cl));
  }

  /** The descriptor of a dotted property path such as "parent.name", read through the values. */
  public static DynamicPropertyDescriptor getSubPropertyDescriptor(Object pBean, String pPropertyPath)
    throws IntrospectionException {
    int dot = pPropertyPath.indexOf('.');
    DynamicBeanInfo info = getBeanInfo(pBean);
    if (dot < 0) {
      DynamicPropertyDescriptor pd = info.getPropertyDescriptor(pPropertyPath);
      if (pd == null) throw new PropertyNotFoundException(pPropertyPath);
      return pd;
    }
    Object value = getPropertyValue(pBean, pPropertyPath.substring(0, dot));
    if (value == null) throw new PropertyNotFoundException(pPropertyPath);
    return getSubPropertyDescriptor(value, pPropertyPath.substring(dot + 1));
  }

  /** The value of a (dotted) property of an item or plain bean. */
  public static Object getPropertyValue(Object pBean, String pPropertyPath) throws IntrospectionException {
    Object bean = pBean;
    for (String name : pPropertyPath.split("\\.")) {
      if (bean == null) return null;
      if (bean instanceof RepositoryItem) {
        bean = ((RepositoryItem) bean).getPropertyValue(name);
        continue;
      }
      DynamicPropertyDescriptor pd = getBeanInfo(bean).getPropertyDescriptor(name);
      if (!(pd instanceof ClassPropertyDescriptor)) throw new PropertyNotFoundException(name);
      try {
        bean = ((ClassPropertyDescriptor) pd).mDescriptor.getReadMethod().invoke(bean);
      } catch (ReflectiveOperationException e) {
        throw new IntrospectionException(e.toString());
      }
    }
    return bean;
  }

  /** The bean info of a Java class. */
  static class ClassBeanInfo implements DynamicBeanInfo {
    private final BeanInfo mInfo;
    private final DynamicBeanDescriptor mBeanDescriptor = new DynamicBeanDescriptor();

    ClassBeanInfo(BeanInfo pInfo) {
      mInfo = pInfo;
      java.beans.BeanDescriptor bd = pInfo.getBeanDescriptor();
      mBeanDescriptor.setName(bd.getName());
      mBeanDescriptor.setDisplayName(bd.getDisplayName());
      for (java.util.Enumeration<String> e = bd.attributeNames(); e.hasMoreElements();) {
        String name = e.nextElement();
        mBeanDescriptor.setValue(name, bd.getValue(name));
      }
    }

    public DynamicBeanDescriptor getBeanDescriptor() { return mBeanDescriptor; }

    public DynamicPropertyDescriptor getPropertyDescriptor(String pName) {
      for (DynamicPropertyDescriptor pd : getPropertyDescriptors())
        if (pd.getName().equals(pName)) return pd;
      return null;
    }

    public DynamicPropertyDescriptor[] getPropertyDescriptors() {
      PropertyDescriptor[] pds = mInfo.getPropertyDescriptors();
      DynamicPropertyDescriptor[] result = new DynamicPropertyDescriptor[pds.length];
      for (int i = 0; i < pds.length; i++) result[i] = new ClassPropertyDescriptor(pds[i]);
      return result;
    }
  }

  /** A property of a Java class. */
  static class ClassPropertyDescriptor extends DynamicPropertyDescriptor {
    final PropertyDescriptor mDescriptor;

    ClassPropertyDescriptor(PropertyDescriptor pDescriptor) {
      mDescriptor = pDescriptor;
      setName(pDescriptor.getName());
      setDisplayName(pDescriptor.getDisplayName());
      setShortDescription(pDescriptor.getShortDescription());
      setExpert(pDescriptor.isExpert());
      setHidden(pDescriptor.isHidden());
      setPropertyType(pDescriptor.getPropertyType());
      if (pDescriptor.getPropertyType() != null && pDescriptor.getPropertyType().isArray())
        setComponentPropertyType(pDescriptor.getPropertyType().getComponentType());
      setReadable(pDescriptor.getReadMethod() != null);
      setWritable(pDescriptor.getWriteMethod() != null);
    }
  }
}
