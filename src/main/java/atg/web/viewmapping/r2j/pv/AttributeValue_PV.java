/*
 * Declares the AttributeValue view: getters and setters for id and value, and lifecycle calls that
 * check removal, copy into another AttributeValue, prepare a write, write, and report whether the
 * object is mutable.
 */
package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.AttributeValue;

import javax.ejb.EJBException;

//-------------------------------------
// Interface: AttributeValue_PV
//-------------------------------------

public interface AttributeValue_PV
  extends AttributeValue {

  //-----------------------------
  // methods
  //-----------------------------

  String getId ()
    throws EJBException;

  void setId (String value)
    throws EJBException;


  String getValue ()
    throws EJBException;

  void setValue (String value)
    throws EJBException;


  boolean isRemoved ()
    throws EJBException;

  void copyTo (AttributeValue pTarget)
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
