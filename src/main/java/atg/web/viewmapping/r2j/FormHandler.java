package atg.web.viewmapping.r2j;

import java.util.Map;

/**
 * Local entity view of a form handler: a string id, name, description and path, plus a map of
 * attribute values.
 */
public interface FormHandler extends javax.ejb.EJBLocalObject {

  /**
   * The bean info gives this map AttributeValue components and marks it as cascading on delete and
   * update but not on insert. It is a raw Map, so key and value types are not checked at compile
   * time.
   */
  public java.util.Map getAttributes() throws javax.ejb.EJBException;

  public void setAttributes(Map attributes) throws javax.ejb.EJBException;

  public String getDescription() throws javax.ejb.EJBException;

  public void setDescription(String description) throws javax.ejb.EJBException;

  public String getId() throws javax.ejb.EJBException;

  public void setId(String id) throws javax.ejb.EJBException;

  public String getName() throws javax.ejb.EJBException;

  public void setName(String name) throws javax.ejb.EJBException;

  public String getPath() throws javax.ejb.EJBException;

  public void setPath(String pPath) throws javax.ejb.EJBException;

  public boolean isRemoved()
    throws javax.ejb.EJBException;

  /**
   * Copies the properties of the current object into the destination object
   */
  public void copyTo(FormHandler destination)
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

} // FormHandler
