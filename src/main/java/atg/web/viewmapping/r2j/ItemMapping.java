package atg.web.viewmapping.r2j;

import java.util.Map;

/**
 * Local entity view of an item mapping: names and paths for an item, a form handler, a mode, an
 * attribute map and an ordered list of view mappings.
 */
public interface ItemMapping extends javax.ejb.EJBLocalObject {

  public Map getAttributes() throws javax.ejb.EJBException;

  public void setAttributes(Map attributes) throws javax.ejb.EJBException;

  public String getDescription() throws javax.ejb.EJBException;

  public void setDescription(String description) throws javax.ejb.EJBException;

  public FormHandler getFormHandler() throws javax.ejb.EJBException;

  public void setFormHandler(FormHandler pFormHandler) throws javax.ejb.EJBException;

  public String getId() throws javax.ejb.EJBException;

  public void setId(String id) throws javax.ejb.EJBException;

  /**
   * Read-only status is a primitive boolean, which cannot be null, so isIsReadOnly alone cannot
   * tell unset from false. It is paired with getHasIsReadOnly and setHasIsReadOnly to carry that
   * distinction.
   */
  public boolean isIsReadOnly() throws javax.ejb.EJBException;

  public boolean getHasIsReadOnly() throws javax.ejb.EJBException;

  public void setIsReadOnly(boolean pIsReadOnly) throws javax.ejb.EJBException;

  public void setHasIsReadOnly(boolean hasValue) throws javax.ejb.EJBException;

  public String getItemName() throws javax.ejb.EJBException;

  public void setItemName(String itemName) throws javax.ejb.EJBException;

  public String getItemPath() throws javax.ejb.EJBException;

  public void setItemPath(String itemPath) throws javax.ejb.EJBException;

  /**
   * Mode is a MapMode object, not a string, so callers must pass one of that type.
   */
  public MapMode getMode() throws javax.ejb.EJBException;

  public void setMode(MapMode pMode) throws javax.ejb.EJBException;

  public String getName() throws javax.ejb.EJBException;

  public void setName(String name) throws javax.ejb.EJBException;

  /**
   * This property is the list of ViewMappings for this ItemMapping.
   */
  public java.util.List getViewMappings() throws javax.ejb.EJBException;

  /**
   * This property is the list of ViewMappings for this ItemMapping.
   */
  public void setViewMappings(java.util.List viewMappings) throws javax.ejb.EJBException;

  /**
   * Every accessor here declares EJBException, which is unchecked, so any get or set can fail at
   * run time.
   */
  public boolean isRemoved()
    throws javax.ejb.EJBException;

  /**
   * Copies the properties of the current object into the destination object
   */
  public void copyTo(ItemMapping destination)
    throws javax.ejb.EJBException;

  /**
   * Write this instance to the database if it is mutable.
   */
  public void writeInstance()
    throws javax.ejb.EJBException;

  /**
   * In preparation for being updated in the database,
   * this method does any necessary updates for the
   * instance before it is written to the database.
   */
  public void prepareInstanceForWrite()
    throws javax.ejb.EJBException;

  /**
   * Method returns true if the object is actually mutable.
   */
  public boolean _isMutable();

} // ItemMapping
