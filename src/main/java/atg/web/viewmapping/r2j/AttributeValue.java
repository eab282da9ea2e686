package atg.web.viewmapping.r2j;

/**
 * Local entity view of one attribute value: a string id and a string value. Every accessor
 * declares EJBException, which is unchecked, so any get or set can fail at run time.
 */
public interface AttributeValue extends javax.ejb.EJBLocalObject {

  /**
   * The bean info marks id as the identifying property. It is a string, like the key taken by
   * AttributeValueHome.create(String) and findByPrimaryKey.
   */
  public String getId() throws javax.ejb.EJBException;

  public void setId(String id) throws javax.ejb.EJBException;


  public String getValue() throws javax.ejb.EJBException;

  public void setValue(String value) throws javax.ejb.EJBException;

  public boolean isRemoved()
    throws javax.ejb.EJBException;

  /**
   * Copies the properties of the current object into the destination object
   */
  public void copyTo(AttributeValue destination)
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

} // AttributeValue
