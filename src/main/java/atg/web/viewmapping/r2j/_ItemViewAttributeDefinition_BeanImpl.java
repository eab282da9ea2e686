package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 * A bean implementation of a Java type generated from the
 * ItemViewAttributeDefinition repository item.
 */
public class _ItemViewAttributeDefinition_BeanImpl 
  extends _ItemViewAttributeDefinition_Impl
       implements RJBeanObject {
  
  private static final long serialVersionUID = 1L;
  
  // This bean's corresponding EJB object properties
  // Property: defaultValue
  String mDefaultValue;
  // Property: description
  String mDescription;
  // Property: id
  String mId;
  // End properties of this bean's corresponding EJB object

  public String getDefaultValue()
  {
    return mDefaultValue;
  }

  public void setDefaultValue(String value)
  {
    mDefaultValue = value;
  }
  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String value)
  {
    mDescription = value;
  }
  public String getId()
  {
    return mId;
  }

  public void setId(String value)
  {
    mId = value;
  }

  /**
   * Does nothing for beans
   */
  public void writeInstance() 
    throws EJBException
  {
  }
  
  /**
   * Prepares instance for writing; does nothing for beans
   */
  public void prepareInstanceForWrite() 
    throws EJBException
  {
  }
  
  /**
   * Always mutable, because its fields are written directly with no repository item to prepare.
   */
  public boolean _isMutable() {
    return true;
  }
  
  public EJBLocalHome getEJBLocalHome() {
    return ViewMappingHomes.beanImpl.mItemViewAttributeDefinitionHome;
  }
  
  /**
   * Counterpart of getEJBLocalHome: the repository-backed home for the same type.
   */
  public EJBLocalHome _getRepositoryHome() {
    return ViewMappingHomes.reposImpl.mItemViewAttributeDefinitionHome;
  }
  
  /**
   * Beans have no primary key; delegates to
   * RJSupport.cantCallGetPrimaryKeyOnBean.
   */
  public Object getPrimaryKey()
    throws EJBException
  {
    // A bean has no repository id, so this call is delegated to
    // RJSupport.cantCallGetPrimaryKeyOnBean.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  /**
   * Tests whether the specified object is this same object.
   */
  public boolean isIdentical(EJBLocalObject obj) {
    // Reference equality only; two beans with equal field values are not identical.
    return obj == this;
  }
  
  /**
   * Removes this bean. Not supported for beans.
   */
  public void remove() 
    throws RemoveException { }

}
