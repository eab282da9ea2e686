/*
 * Declares the ItemMapping view. Alongside string fields it holds references to a FormHandler and
 * a MapMode, a map of attributes and a list of view mappings. It also carries the same lifecycle
 * calls as the other views: removal check, copy, write preparation, write and mutability query.
 */
package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.FormHandler;
import atg.web.viewmapping.r2j.ItemMapping;
import atg.web.viewmapping.r2j.MapMode;

import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

//-------------------------------------
// Interface: ItemMapping_PV
//-------------------------------------

public interface ItemMapping_PV
  extends ItemMapping {

  //-----------------------------
  // methods
  //-----------------------------

  Map getAttributes ()
    throws EJBException;

  void setAttributes (Map value)
    throws EJBException;


  String getDescription ()
    throws EJBException;

  void setDescription (String value)
    throws EJBException;


  /**
   * Returns another view object, a FormHandler, rather than a plain string.
   */
  FormHandler getFormHandler ()
    throws EJBException;

  void setFormHandler (FormHandler value)
    throws EJBException;


  String getId ()
    throws EJBException;

  void setId (String value)
    throws EJBException;


  boolean isIsReadOnly ()
    throws EJBException;

  /**
   * Together with isIsReadOnly, setIsReadOnly and setHasIsReadOnly, this forms the same group of
   * four methods that PropertyView uses, where has reports whether a value is stored at all.
   */
  boolean getHasIsReadOnly ()
    throws EJBException;

  void setIsReadOnly (boolean value)
    throws EJBException;

  /**
   * Declared with a boolean argument; in PropertyView's implementation of the same group, only
   * false changes anything.
   */
  void setHasIsReadOnly (boolean value)
    throws EJBException;


  String getItemName ()
    throws EJBException;

  void setItemName (String value)
    throws EJBException;


  String getItemPath ()
    throws EJBException;

  void setItemPath (String value)
    throws EJBException;


  /**
   * The mode is a MapMode view object, the same type that PropertyView's getMode returns.
   */
  MapMode getMode ()
    throws EJBException;

  void setMode (MapMode value)
    throws EJBException;


  String getName ()
    throws EJBException;

  void setName (String value)
    throws EJBException;


  /**
   * View mappings come as a List, which keeps their order, while attributes come as a Map.
   */
  List getViewMappings ()
    throws EJBException;

  void setViewMappings (List value)
    throws EJBException;


  boolean isRemoved ()
    throws EJBException;

  void copyTo (ItemMapping pTarget)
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
