/*
 * Declares the FormHandler view: accessors for an attributes map and for description, id, name and
 * path, and lifecycle calls that check removal, copy into another FormHandler, prepare a write,
 * write, and report whether the object is mutable.
 */
package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.FormHandler;

import java.util.Map;

import javax.ejb.EJBException;

//-------------------------------------
// Interface: FormHandler_PV
//-------------------------------------

public interface FormHandler_PV
  extends FormHandler {

  //-----------------------------
  // methods
  //-----------------------------

  Map getAttributes ()
    throws EJBException;

  /**
   * Sets the attributes map as a whole; the raw Map type fixes neither key nor value types.
   */
  void setAttributes (Map value)
    throws EJBException;


  String getDescription ()
    throws EJBException;

  void setDescription (String value)
    throws EJBException;


  String getId ()
    throws EJBException;

  void setId (String value)
    throws EJBException;


  String getName ()
    throws EJBException;

  void setName (String value)
    throws EJBException;


  String getPath ()
    throws EJBException;

  void setPath (String value)
    throws EJBException;


  boolean isRemoved ()
    throws EJBException;

  /**
   * The target can be any FormHandler implementation, not only another object of this type.
   */
  void copyTo (FormHandler pTarget)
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
