package atg.web.viewmapping.r2j;

/**
 * Local view of a property view attribute definition item with three String properties. None is
 * boolean, so there are no getHas/setHas pairs. The id property is the one marked as the id
 * property in PropertyViewAttributeDefinitionBeanInfo, and it is the key taken by findByPrimaryKey
 * and create(String) on the home. Modifications follow the same prepareInstanceForWrite, then
 * writeInstance, sequence as PropertyView.
 */
public interface PropertyViewAttributeDefinition extends javax.ejb.EJBLocalObject {




    /**
     * Retrieves the defaultValue property.
     * 
     * @return The item's defaultValue property.
     **/
  java.lang.String getDefaultValue()throws javax.ejb.EJBException;
  /**
   * Sets the <code>defaultValue</code> property.
   * 
   * @param pDefaultValue The new defaultValue value of the <code>defaultValue</code> property.
   **/
  void setDefaultValue(java.lang.String  pDefaultValue)throws javax.ejb.EJBException;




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
   void copyTo(atg.web.viewmapping.r2j.PropertyViewAttributeDefinition  pTargetItem)throws javax.ejb.EJBException;

  /**
   * Makes the calling instance persistent by writing any modifications that
   * have been made back to the underlying item descriptor.
   * 
   **/
   void writeInstance()throws javax.ejb.EJBException;

  /**
   * Prepares this instance of the PropertyViewAttributeDefinition for modification within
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
