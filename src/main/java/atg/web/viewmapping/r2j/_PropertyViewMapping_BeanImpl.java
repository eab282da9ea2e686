package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 * PropertyViewMapping held only in fields. Writing and removal do nothing, so changes never reach
 * the repository.
 */
public class _PropertyViewMapping_BeanImpl extends _PropertyViewMapping_Impl
	    implements RJBeanObject
	{
	  	private static final long serialVersionUID = 1L;


	    /**
	     * Getters and setters hand over the map reference itself, so caller changes show up in
	     * this bean.
	     */
	    Map mAttributeValues = new HashMap();
	  public Map getAttributeValues()
	    { return mAttributeValues; }
	  public void setAttributeValues (Map value)
	    { mAttributeValues = value; }

	  Map mComponentAttributeValues = new HashMap();
	  public Map getComponentAttributeValues()
	    { return mComponentAttributeValues; }
	  public void setComponentAttributeValues (Map value)
	    { mComponentAttributeValues = value; }

	  PropertyView mComponentPropertyView;
	  public PropertyView getComponentPropertyView()
	    { return mComponentPropertyView; }
	  public void setComponentPropertyView (PropertyView value)
	    { mComponentPropertyView = value; }

	  String mDescription;
	  public String getDescription()
	    { return mDescription; }
	  public void setDescription (String value)
	    { mDescription = value; }

	  /**
	   * Only setId assigns this. Beans made by the bean home start with a null id.
	   */
	  String mId;
	  public String getId()
	    { return mId; }
	  public void setId (String value)
	    { mId = value; }

	  PropertyView mPropertyView;
	  public PropertyView getPropertyView()
	    { return mPropertyView; }
	  public void setPropertyView (PropertyView value)
	    { mPropertyView = value; }


	  /**
	   * There is no store to write to.
	   */
	  public void writeInstance() throws EJBException {
	  }

	  public void prepareInstanceForWrite() throws EJBException {
	  }

	  /**
	   * A bean can always be edited.
	   */
	  public boolean _isMutable() {
	    return true;
	  }

	    /**
	   * Returns the local home implementation object for the bean.
	   * @return the homeImpl object
	   */
	  public EJBLocalHome getEJBLocalHome() {
	    // The local home is the bean home, while _getRepositoryHome below returns the
	    // repository-backed home.
	    return ViewMappingHomes.beanImpl.mPropertyViewMappingHome;
	  }

	      /**
	   * Returns the repository home implementation object for the atg.repository.tojava.runtime.RJBeanObject interface.
	   * @return the homeImpl object
	   */
	  public EJBLocalHome _getRepositoryHome() {
	    return ViewMappingHomes.reposImpl.mPropertyViewMappingHome;
	  }

	  /**
	   * Returns the object's primary key - not applicable to beans/JavaBeans.
	   */
	  public Object getPrimaryKey() throws EJBException {
	    // Beans have no primary key, so this defers to RJSupport.
	    return RJSupport.cantCallGetPrimaryKeyOnBean();
	  }

	  /**
	   * Tests whether the specified local object is this same instance.
	   * @param obj the candidate object for which to test
	   * @return true if the specified object is this object
	   */
	  public boolean isIdentical (EJBLocalObject obj) {
	    // Identity means the same reference. An equal copy does not count.
	    return obj == this;
	  }

	  public void remove() throws RemoveException {
	  }


	}
