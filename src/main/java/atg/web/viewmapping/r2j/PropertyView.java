package atg.web.viewmapping.r2j;

public interface PropertyView extends javax.ejb.EJBLocalObject {




    /**
     * Retrieves the applicationName property.
     * 
     * @return The item's applicationName property.
     **/
  java.lang.String getApplicationName()throws javax.ejb.EJBException;
  /**
   * Sets the <code>applicationName</code> property.
   * 
   * @param pApplicationName The new applicationName value of the <code>applicationName</code> property.
   **/
  void setApplicationName(java.lang.String  pApplicationName)throws javax.ejb.EJBException;




    /**
     * Retrieves the attributes property.
     * 
     * @return The item's attributes property.
     **/
  java.util.Map getAttributes()throws javax.ejb.EJBException;
  /**
   * Sets the <code>attributes</code> property.
   * 
   * @param pAttributes The new attributes value of the <code>attributes</code> property.
   **/
  void setAttributes(java.util.Map  pAttributes)throws javax.ejb.EJBException;




    /**
     * Retrieves the componentType property.
     * 
     * @return The item's componentType property.
     **/
  java.lang.String getComponentType()throws javax.ejb.EJBException;
  /**
   * Sets the <code>componentType</code> property.
   * 
   * @param pComponentType The new componentType value of the <code>componentType</code> property.
   **/
  void setComponentType(java.lang.String  pComponentType)throws javax.ejb.EJBException;




    /**
     * Retrieves the containerFamily property.
     * 
     * @return The item's containerFamily property.
     **/
  java.lang.String getContainerFamily()throws javax.ejb.EJBException;
  /**
   * Sets the <code>containerFamily</code> property.
   * 
   * @param pContainerFamily The new containerFamily value of the <code>containerFamily</code> property.
   **/
  void setContainerFamily(java.lang.String  pContainerFamily)throws javax.ejb.EJBException;




    /**
     * Retrieves the description property.
     * 
     * @return The item's description property.
     **/
  java.lang.String getDescription()throws javax.ejb.EJBException;
  /**
   * Sets the <code>description</code> property.
   * 
   * @param pDescription The new description value of the <code>description</code> property.
   **/
  void setDescription(java.lang.String  pDescription)throws javax.ejb.EJBException;




    /**
     * Retrieves the id property.
     * 
     * @return The item's id property.
     **/
  java.lang.String getId()throws javax.ejb.EJBException;
  /**
   * Sets the <code>id</code> property.
   * 
   * @param pId The new id value of the <code>id</code> property.
   **/
  void setId(java.lang.String  pId)throws javax.ejb.EJBException;




    /**
     * Retrieves the isComponentPropertyView property.
     * 
     * @return The item's isComponentPropertyView property.
     **/
  boolean isIsComponentPropertyView()throws javax.ejb.EJBException;
  /**
   * Sets the <code>isComponentPropertyView</code> property.
   * 
   * @param pIsComponentPropertyView The new isComponentPropertyView value of the <code>isComponentPropertyView</code> property.
   **/
  void setIsComponentPropertyView(boolean  pIsComponentPropertyView)throws javax.ejb.EJBException;





  /**
   * @return true if the <code>isComponentPropertyView</code> property has a value, false otherwise.
   **/
  boolean getHasIsComponentPropertyView()throws javax.ejb.EJBException;

  /**
   * Sets or clears the <code>isComponentPropertyView</code> property.
   * 
   * @param pHasIsComponentPropertyView set to true to set the <code>isComponentPropertyView</code> property, false to clear it.
   **/
  void setHasIsComponentPropertyView(boolean  pHasIsComponentPropertyView)throws javax.ejb.EJBException;



    /**
     * Retrieves the isDefault property.
     * 
     * @return The item's isDefault property.
     **/
  boolean isIsDefault()throws javax.ejb.EJBException;
  /**
   * Sets the <code>isDefault</code> property.
   * 
   * @param pIsDefault The new isDefault value of the <code>isDefault</code> property.
   **/
  void setIsDefault(boolean  pIsDefault)throws javax.ejb.EJBException;





  /**
   * @return true if the <code>isDefault</code> property has a value, false otherwise.
   **/
  boolean getHasIsDefault()throws javax.ejb.EJBException;

  /**
   * Sets or clears the <code>isDefault</code> property.
   * 
   * @param pHasIsDefault set to true to set the <code>isDefault</code> property, false to clear it.
   **/
  void setHasIsDefault(boolean  pHasIsDefault)throws javax.ejb.EJBException;



    /**
     * Retrieves the isReadOnly property.
     * 
     * @return The item's isReadOnly property.
     **/
  boolean isIsReadOnly()throws javax.ejb.EJBException;
  /**
   * Sets the <code>isReadOnly</code> property.
   * 
   * @param pIsReadOnly The new isReadOnly value of the <code>isReadOnly</code> property.
   **/
  void setIsReadOnly(boolean  pIsReadOnly)throws javax.ejb.EJBException;





  /**
   * @return true if the <code>isReadOnly</code> property has a value, false otherwise.
   **/
  boolean getHasIsReadOnly()throws javax.ejb.EJBException;

  /**
   * Sets or clears the <code>isReadOnly</code> property.
   * 
   * @param pHasIsReadOnly set to true to set the <code>isReadOnly</code> property, false to clear it.
   **/
  void setHasIsReadOnly(boolean  pHasIsReadOnly)throws javax.ejb.EJBException;



    /**
     * Retrieves the mode property.
     * 
     * @return The item's mode property.
     **/
  atg.web.viewmapping.r2j.MapMode getMode()throws javax.ejb.EJBException;
  /**
   * Sets the <code>mode</code> property.
   * 
   * @param pMode The new mode value of the <code>mode</code> property.
   **/
  void setMode(atg.web.viewmapping.r2j.MapMode  pMode)throws javax.ejb.EJBException;




    /**
     * Retrieves the name property.
     * 
     * @return The item's name property.
     **/
  java.lang.String getName()throws javax.ejb.EJBException;
  /**
   * Sets the <code>name</code> property.
   * 
   * @param pName The new name value of the <code>name</code> property.
   **/
  void setName(java.lang.String  pName)throws javax.ejb.EJBException;




    /**
     * Retrieves the type property.
     * 
     * @return The item's type property.
     **/
  java.lang.String getType()throws javax.ejb.EJBException;
  /**
   * Sets the <code>type</code> property.
   * 
   * @param pType The new type value of the <code>type</code> property.
   **/
  void setType(java.lang.String  pType)throws javax.ejb.EJBException;




    /**
     * Retrieves the uri property.
     * 
     * @return The item's uri property.
     **/
  java.lang.String getUri()throws javax.ejb.EJBException;
  /**
   * Sets the <code>uri</code> property.
   * 
   * @param pUri The new uri value of the <code>uri</code> property.
   **/
  void setUri(java.lang.String  pUri)throws javax.ejb.EJBException;




    /**
     * Retrieves the viewComponent property.
     * 
     * @return The item's viewComponent property.
     **/
  java.lang.String getViewComponent()throws javax.ejb.EJBException;
  /**
   * Sets the <code>viewComponent</code> property.
   * 
   * @param pViewComponent The new viewComponent value of the <code>viewComponent</code> property.
   **/
  void setViewComponent(java.lang.String  pViewComponent)throws javax.ejb.EJBException;




  
  /**
   * Gets the removed property or state from the item.
   * 
   * @return true if the item has been removed, false if item has not been removed.
   **/
  boolean isRemoved()throws javax.ejb.EJBException;

  /**
   * Copies the values of the properties of this item
   * to the given item.
   * 
   * @param pTargetItem the item to copy the properties to
   **/
   void copyTo(atg.web.viewmapping.r2j.PropertyView  pTargetItem)throws javax.ejb.EJBException;

  /**
   * Makes the calling instance persistent by writing any modifications that
   * have been made back to the underlying item descriptor.
   * 
   **/
   void writeInstance()throws javax.ejb.EJBException;

  /**
   * Prepares this instance of the PropertyView for modification within
   * a transaction.
   **/
   void prepareInstanceForWrite()throws javax.ejb.EJBException;

  /**
   * Determines if the calling non-prepared object
   * is immutable.
   *
   * @return false if the non-prepared object is immutable, otherwise true
   **/
  boolean _isMutable();

}
