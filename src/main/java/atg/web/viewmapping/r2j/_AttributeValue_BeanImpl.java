/*
 * In-memory AttributeValue that keeps id and value in plain fields with no repository behind it.
 * Write preparation and writing do nothing, it always reports itself mutable, and identity is
 * object reference. getEJBLocalHome gives the bean home while _getRepositoryHome gives the
 * repository-backed home, both from ViewMappingHomes.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _AttributeValue_BeanImpl
  extends _AttributeValue_Impl
  implements RJBeanObject
{
  private static final long serialVersionUID = 1L;

  String mId;

  public String getId() {
    return mId;
  }

  public void setId(String value) {
    mId = value;
  }

  String mValue;

  public String getValue() {
    return mValue;
  }

  public void setValue(String value) {
    mValue = value;
  }

  public _AttributeValue_BeanImpl()
  { }

  public void writeInstance()
    throws EJBException
  { }

  public void prepareInstanceForWrite()
    throws EJBException
  { }

  public boolean _isMutable()
  {
    return true;
  }

  public EJBLocalHome getEJBLocalHome()
  {
    return ViewMappingHomes.beanImpl.mAttributeValueHome;
  }

  public EJBLocalHome _getRepositoryHome()
  {
    return ViewMappingHomes.reposImpl.mAttributeValueHome;
  }

  /**
   * A bean has no repository id, so the result comes from RJSupport.cantCallGetPrimaryKeyOnBean
   * rather than from mId.
   */
  public Object getPrimaryKey()
    throws EJBException
  {
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  public boolean isIdentical(EJBLocalObject obj)
  {
    return obj == this;
  }

  public void remove()
    throws RemoveException
  {}
}
