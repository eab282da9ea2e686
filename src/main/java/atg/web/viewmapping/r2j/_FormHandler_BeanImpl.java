/*
 * In-memory FormHandler holding attributes, description, id, name and path in plain fields. Write
 * preparation and writing are no-ops, mutability is always true and identity is by object
 * reference. It reports the bean home as its own home and the repository-backed FormHandler home
 * through _getRepositoryHome, both taken from ViewMappingHomes.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _FormHandler_BeanImpl
  extends _FormHandler_Impl
  implements RJBeanObject
{
  private static final long serialVersionUID = 1L;

  /**
   * Starts as an empty HashMap, so getAttributes is non-null until setAttributes stores another
   * map, including null. The setter keeps the caller's map itself.
   */
  Map mAttributes = new HashMap();

  public Map getAttributes() {
    return mAttributes;
  }

  public void setAttributes(Map value) {
    mAttributes = value;
  }

  String mDescription;

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String value) {
    mDescription = value;
  }

  String mId;

  public String getId() {
    return mId;
  }

  public void setId(String value) {
    mId = value;
  }

  String mName;

  public String getName() {
    return mName;
  }

  public void setName(String value) {
    mName = value;
  }

  String mPath;

  public String getPath() {
    return mPath;
  }

  public void setPath(String value) {
    mPath = value;
  }

  public _FormHandler_BeanImpl()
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
    return ViewMappingHomes.beanImpl.mFormHandlerHome;
  }

  public EJBLocalHome _getRepositoryHome()
  {
    return ViewMappingHomes.reposImpl.mFormHandlerHome;
  }

  /**
   * Beans carry no repository id, so the key comes from RJSupport.cantCallGetPrimaryKeyOnBean
   * instead of mId.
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
