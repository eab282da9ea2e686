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
 * <p>This is a Bean-managed implementation for the
 * <code>atg.web.viewmapping.r2j.PropertyView</code> remote interface.
 */
public class _PropertyView_BeanImpl extends _PropertyView_Impl implements RJBeanObject
{
  
  private static final long serialVersionUID = 1L;
  String mApplicationName;

  /**
   * Gets this item's application name.
   */
  public String getApplicationName()
  {
    return mApplicationName;
  }
  ;
  /**
   * Sets this item's application name.
   */
  public void setApplicationName(String value)
  {
    mApplicationName = value;
  }
  ;
    /**
     * Starts as an empty map, so getAttributes returns non-null until setAttributes is given null.
     */
    Map mAttributes = new HashMap();
    String mComponentType;
    String mContainerFamily;
    String mDescription;
    String mId;
    boolean mIsComponentPropertyView;
    boolean mIsDefault;
    boolean mIsReadOnly;
    MapMode mMode;
    String mName;
    String mType;
    String mUri;
    String mViewComponent;


    public Map getAttributes()
    {
      return mAttributes;
    }
    ;

    /**
     * Setter that sets the <code>attributes</code> property
     */
    public void setAttributes(Map value)
    {
      mAttributes = value;
    }
    ;
    public String getComponentType()
    {
      return mComponentType;
    }
    ;

    /**
     * Setter that sets the <code>componentType</code> property
     */
    public void setComponentType(String value)
    {
      mComponentType = value;
    }
    ;
    public String getContainerFamily()
    {
      return mContainerFamily;
    }
    ;

    /**
     * Setter that sets the <code>containerFamily</code> property
     */
    public void setContainerFamily(String value)
    {
      mContainerFamily = value;
    }
    ;
    public String getDescription()
    {
      return mDescription;
    }
    ;

    /**
     * Setter that sets the <code>description</code> property
     */
    public void setDescription(String value)
    {
      mDescription = value;
    }
    ;
    public String getId()
    {
      return mId;
    }
    ;

    /**
     * Setter that sets the <code>id</code> property
     */
    public void setId(String value)
    {
      mId = value;
    }
    ;
    public boolean isIsComponentPropertyView()
    {
      return mIsComponentPropertyView;
    }
    ;
  /**
   * Defaults to true, so a fresh bean reports isComponentPropertyView as set even though its value
   * is the default false.
   */
  boolean mHasIsComponentPropertyView = true;
  /**
   * Gets the flag that indicates whether the property on this instance has a value.
   * @return true if the property is set
   */
  public boolean getHasIsComponentPropertyView () throws EJBException
  {
    return mHasIsComponentPropertyView;
  }
    /**
     * Setter that sets the <code>isComponentPropertyView</code> property.
     */
    public void setIsComponentPropertyView(boolean value)
    {
      mIsComponentPropertyView = value;
      // Assigning a value always marks the property as set.
      mHasIsComponentPropertyView = true;
    }
    ;
  /**
   * Sets the hasIsComponentPropertyView flag.
   * @param value If set to false, then the current value of the property is cleared.
   */
  public void setHasIsComponentPropertyView(boolean value) throws EJBException
  {
    mHasIsComponentPropertyView = value;
    // Clearing the flag also resets the value to false. Setting the flag to true leaves the
    // current value unchanged.
    if (!value) {
      mIsComponentPropertyView = false;
    }
  }
    public boolean isIsDefault()
    {
      return mIsDefault;
    }
    ;
  /**
   * Defaults to true, so an untouched bean reports isDefault as set with value false.
   */
  boolean mHasIsDefault = true;
  /**
   * Gets the flag that indicates whether the property on this instance has a value.
   * @return true if the property is set
   */
  public boolean getHasIsDefault () throws EJBException
  {
    return mHasIsDefault;
  }
    /**
     * Setter that sets the <code>isDefault</code> property.
     */
    public void setIsDefault(boolean value)
    {
      mIsDefault = value;
      // Assigning a value always marks the property as set.
      mHasIsDefault = true;
    }
    ;
  /**
   * Sets the hasIsDefault flag.
   * @param value If set to false, then the current value of the property is cleared.
   */
  public void setHasIsDefault(boolean value) throws EJBException
  {
    // Clearing the flag also resets isDefault to false. Setting it true leaves the value alone.
    mHasIsDefault = value;
    if (!value) {
      mIsDefault = false;
    }
  }
    public boolean isIsReadOnly()
    {
      return mIsReadOnly;
    }
    ;
  /**
   * Defaults to true, so an untouched bean reports isReadOnly as set with value false.
   */
  boolean mHasIsReadOnly = true;
  /**
   * Gets the flag that indicates whether the property on this instance has a value.
   * @return true if the property is set
   */
  public boolean getHasIsReadOnly () throws EJBException
  {
    return mHasIsReadOnly;
  }
    /**
     * Setter that sets the <code>isReadOnly</code> property.
     */
    public void setIsReadOnly(boolean value)
    {
      mIsReadOnly = value;
      // Assigning a value always marks the property as set.
      mHasIsReadOnly = true;
    }
    ;
  /**
   * Sets the hasIsReadOnly flag.
   * @param value If set to false, then the current value of the property is cleared.
   */
  public void setHasIsReadOnly(boolean value) throws EJBException
  {
    // Clearing the flag also resets isReadOnly to false. Setting it true leaves the value alone.
    mHasIsReadOnly = value;
    if (!value) {
      mIsReadOnly = false;
    }
  }
    public MapMode getMode()
    {
      return mMode;
    }
    ;

    /**
     * Setter that sets the <code>mode</code> property
     */
    public void setMode(MapMode value)
    {
      mMode = value;
    }
    ;
    public String getName()
    {
      return mName;
    }
    ;

    /**
     * Setter that sets the <code>name</code> property
     */
    public void setName(String value)
    {
      mName = value;
    }
    ;
    public String getType()
    {
      return mType;
    }
    ;

    /**
     * Setter that sets the <code>type</code> property
     */
    public void setType(String value)
    {
      mType = value;
    }
    ;
    public String getUri()
    {
      return mUri;
    }
    ;

    /**
     * Setter that sets the <code>uri</code> property
     */
    public void setUri(String value)
    {
      mUri = value;
    }
    ;
    public String getViewComponent()
    {
      return mViewComponent;
    }
    ;

    /**
     * Setter that sets the <code>viewComponent</code> property
     */
    public void setViewComponent(String value)
    {
      mViewComponent = value;
    }
    ;


    /**
     * Does nothing: all state lives in this object's fields, and there is no backing item to
     * write.
     */
    public void writeInstance() throws EJBException
    {
    }
    ;

    /**
     * Nothing to prepare, because this bean is always writable in place.
     */
    public void prepareInstanceForWrite() throws EJBException
    {
    }
    ;

    public boolean _isMutable ()
    {
      // Always true, consistent with prepareInstanceForWrite doing nothing.
      return true;
    }
    ;

    /**
     * Returns the bean-implementation home.
     */
    public EJBLocalHome getEJBLocalHome()
    {
      return ViewMappingHomes.beanImpl.mPropertyViewHome;
    }
    ;

    /**
     * Returns the repository-implementation home.
     */
    public EJBLocalHome _getRepositoryHome()
    {
      return ViewMappingHomes.reposImpl.mPropertyViewHome;
    }
    ;
    /**
     * Invokes <code>cantCallGetPrimaryKeyOnBean</code>.
     */
    public Object getPrimaryKey() throws EJBException
    {
      // A bean-managed instance has no repository id, so the result is whatever
      // cantCallGetPrimaryKeyOnBean returns or throws.
      return RJSupport.cantCallGetPrimaryKeyOnBean();
    }
    ;

    /**
     * Specialized isIdentical().
     */
    public boolean isIdentical(EJBLocalObject obj)
    {
      // Only the same Java object is identical. Two beans with equal field values are not.
      return (obj == this);
    }
    ;

    /**
     * Does nothing.
     */
    public void remove() throws RemoveException
    {
    }
    ;



}
