/*
 * Declares the ItemViewAttributeDefinition view: getters and setters for default value,
 * description and id, and lifecycle calls that check removal, copy into another definition,
 * prepare a write, write, and report whether the object is mutable.
 */
package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.ItemViewAttributeDefinition;

import javax.ejb.EJBException;

//-------------------------------------
// Interface: ItemViewAttributeDefinition_PV
//-------------------------------------

public interface ItemViewAttributeDefinition_PV
  extends ItemViewAttributeDefinition {

  //-----------------------------
  // methods
  //-----------------------------

  String getDefaultValue ()
    throws EJBException;

  /**
   * The default value is held as a String, whatever type the attribute's values have.
   */
  void setDefaultValue (String value)
    throws EJBException;


  String getDescription ()
    throws EJBException;

  void setDescription (String value)
    throws EJBException;


  String getId ()
    throws EJBException;

  void setId (String value)
    throws EJBException;


  boolean isRemoved ()
    throws EJBException;

  void copyTo (ItemViewAttributeDefinition pTarget)
    throws EJBException;

  void writeInstance ()
    throws EJBException;

  void prepareInstanceForWrite ()
    throws EJBException;

  /**
   * The only method here declared without EJBException.
   */
  boolean _isMutable ();
}
