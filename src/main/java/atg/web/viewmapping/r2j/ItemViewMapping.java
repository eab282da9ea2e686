package atg.web.viewmapping.r2j;

import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

/**
 * Local EJB view of an item view mapping. Every accessor may throw EJBException.
 */
public interface ItemViewMapping extends EJBLocalObject
{
  Map getAttributeValues() throws EJBException;

  void setAttributeValues(Map pAttributeValues) throws EJBException;

  String getDescription() throws EJBException;

  void setDescription(String pDescription) throws EJBException;

  String getDisplayName() throws EJBException;

  void setDisplayName(String pDisplayName) throws EJBException;

  String getId() throws EJBException;

  void setId(String pId) throws EJBException;

  String getName() throws EJBException;

  void setName(String pName) throws EJBException;

  Map getPropertyMappings() throws EJBException;

  void setPropertyMappings(Map pPropertyMappings) throws EJBException;

  /**
   * Returns the ItemView bean this mapping points to.
   */
  atg.web.viewmapping.r2j.ItemView getView() throws EJBException;

  void setView(atg.web.viewmapping.r2j.ItemView pView) throws EJBException;

/**
  * Returns true if this repository item has been removed from the repository
  * or if remove() has been called on this repository item.
  *
  * @return true if this repository item has been removed from the repository
  *              or if remove() has been called on this repository item.
  **/
  boolean isRemoved() throws EJBException;

  /**
   * Copies this mapping's state into pDest.
   */
  void copyTo(ItemViewMapping pDest) throws EJBException;
  /**
   * Writes this instance's pending state.
   */
  void writeInstance() throws EJBException;
  /**
   * Prepares this instance before writeInstance is called.
   */
  void prepareInstanceForWrite() throws EJBException;
  /**
   * Reports whether this instance may be modified.
   */
  boolean _isMutable();
}
