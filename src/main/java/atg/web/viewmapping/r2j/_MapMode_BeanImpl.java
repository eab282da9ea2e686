package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 * Bean implementation of the methods for <code>MapMode</code>.
 * 
 */


public class _MapMode_BeanImpl extends _MapMode_Impl
    implements RJBeanObject
{
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------
    // Instance Attributes
    // ------------------------------------------------------------

    /**
     * The value of the description property.
     */
    String mDescription;

    /**
     * The value of the fallbackMode property.
     */
    MapMode mFallbackMode;

    /**
     * The value of the id property.
     */
    String mId;

    /**
     * The value of the name property.
     */
    String mName;

    // ------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------

    /**
     * Get the value of the <code>description</code> property.
     *
     * @return the value of the description property
    */
    public String getDescription()
    {
        
        return mDescription;
    }

    /**
     * Set the value of the <code>description</code> property.
     *
     * @param value the value of the description property
    */
    public void setDescription(String value)
    {
        
        mDescription = value;
    }

    /**
     * Get the value of the <code>fallbackMode</code> property.
     *
     * @return the value of the fallbackMode property
    */
    public MapMode getFallbackMode()
    {
        
        return mFallbackMode;
    }

    /**
     * Set the value of the <code>fallbackMode</code> property.
     *
     * @param value the value of the fallbackMode property
    */
    public void setFallbackMode(MapMode value)
    {
        
        // The reference is stored as given, so it may be another bean or a repository-backed
        // MapMode; nothing stops a mode from naming itself.
        mFallbackMode = value;
    }

    /**
     * Get the value of the <code>id</code> property.
     *
     * @return the value of the id property
    */
    public String getId()
    {
        
        return mId;
    }

    /**
     * Set the value of the <code>id</code> property.
     *
     * @param value the value of the id property
    */
    public void setId(String value)
    {
        
        // The id is only stored here. copyTo never carries it, and the bean home's create(String)
        // never sets it.
        mId = value;
    }

    /**
     * Get the value of the <code>name</code> property.
     *
     * @return the value of the name property
    */
    public String getName()
    {
        
        return mName;
    }

    /**
     * Set the value of the <code>name</code> property.
     *
     * @param value the value of the name property
    */
    public void setName(String value)
    {
        
        mName = value;
    }


    /**
     * Write all of the properties in this instance to the repository item.
     * This does nothing in a bean implementation.
     * @exception javax.ejb.EJBException if an error occurs
     * @see #prepareInstanceForWrite 
     */
    public void writeInstance()
        throws EJBException
    {
        // in bean mode, we don't persist these properties
    }

    /**
     * Prepare this instance to be updated in the repository.
     * This does nothing in a bean implementation.
     * 
     * @exception javax.ejb.EJBException if an error occurs
     */
    public void prepareInstanceForWrite()
        throws EJBException
    {
    }

    /**
     * Determines whether this object is mutable or not. <code>_isMutable</code>
     * is always true for bean implementations, since there is no notion
     * of immutability.
     * 
     * @return this object is mutable
     */
    public boolean _isMutable()
    {
        return true;
    }

    // ------------------------------------------------------------
    // Methods defined on EJBLocalObject
    // ------------------------------------------------------------


	/**
	 * Return the bean home for this type.
	 * @return the EJB home interface for the component;
	 */
	public EJBLocalHome getEJBLocalHome() {
		// A bean reports the bean home as its own, so create through it yields more beans and its
		// finders find nothing.
		return ViewMappingHomes.beanImpl.mMapModeHome;
	}


    /**
     * Return the repository home.
     * <p>
     * It can be used, even from a bean object, to call home methods such as create or find.
     * @return the local home
     */
    public EJBLocalHome _getRepositoryHome() {
    	// Code holding only a bean can reach stored items this way, for example to create a
    	// repository instance and fill it with copyTo.
    	return ViewMappingHomes.reposImpl.mMapModeHome;
    }

	/**
	 * Get the primary key for this instance. Not callable in bean-mode.
	 * @exception EJBException Always.
	 * @return exception is thrown
	 */
	public Object getPrimaryKey() 
        throws EJBException 
     {
    	// The id property is not consulted, so a bean with an id set still has no primary key.
    	return  RJSupport.cantCallGetPrimaryKeyOnBean();
    }

    /**
     * Determine if two objects are the same.
     *
     * Returns false unless the other instance is <i>this</i>.
     * There is no equality test in a bean implementation, only an identity test.
     * 
     * @return true if both objects represent the same thing
     */
    public boolean isIdentical(EJBLocalObject obj)
    {
        // Identity only. _MapMode_Impl and this class do not override equals or hashCode, so beans
        // also compare by identity in collections.
        return (obj == this);
    }


    /**
     * Bean implementations do not persist instances, so this method
     * just does nothing.
     * @exception javax.ejb.RemoveException if an error occurs
     */
    public void remove()
        throws RemoveException
    {
        // do nothing
    }

 } // _MapMode_BeanImpl class
