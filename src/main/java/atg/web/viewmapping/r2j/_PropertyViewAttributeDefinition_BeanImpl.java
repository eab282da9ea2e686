package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 * An in-memory PropertyViewAttributeDefinition with no repository item. Values live only in its
 * fields, so writes and removal do nothing.
 */
public class _PropertyViewAttributeDefinition_BeanImpl extends
    _PropertyViewAttributeDefinition_Impl implements RJBeanObject {

    private static final long serialVersionUID = 1L;
    String mDefaultValue;
    String mDescription;
    String mId;

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(String value) {
        mDefaultValue = value;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String value) {
        mDescription = value;
    }

    public String getId() {
        return mId;
    }

    public void setId(String value) {
        mId = value;
    }

    /**
     * A no-op, because there is no repository item to write back to.
     */
    public void writeInstance() throws EJBException {
    }

    public void prepareInstanceForWrite() throws EJBException {
    }

    public boolean _isMutable() {
        // Always true, since the fields can be set directly at any time.
        return true;
    }


    public EJBLocalHome getEJBLocalHome() {
        // Returns the bean home. The repository-backed counterpart is returned by
        // _getRepositoryHome below.
        return ViewMappingHomes.beanImpl.mPropertyViewAttributeDefinitionHome;
    }

    public EJBLocalHome _getRepositoryHome() {
        return ViewMappingHomes.reposImpl.mPropertyViewAttributeDefinitionHome;
    }

    /**
     * This method should never be called. If it is called, an EJBException
     * will be thrown.
     * @return nothing
     * @exception EJBException The Object is not associated with a Primary key
     */
    public Object getPrimaryKey() throws EJBException {
        return RJSupport.cantCallGetPrimaryKeyOnBean();
    }

    /**
     * Does nothing; a bean object has no repository item to remove.
     * @throws RemoveException never thrown here
     */
    public void remove() throws RemoveException {
    }

    /**
     * Determines if the given object is this very bean instance.
     * @param obj the object to compare with
     * @return true if obj is this instance
     */
    public boolean isIdentical(EJBLocalObject obj) {
      // Compares references, so two beans holding equal values are still not identical.
      return obj == this;
    }
}

// EOF
