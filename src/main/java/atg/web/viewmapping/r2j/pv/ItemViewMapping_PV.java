/*
 * Declares the ItemViewMapping view. It links a mapping to one ItemView and holds two maps,
 * attribute values and property mappings, beside string fields for description, display name, id
 * and name. It also carries the same lifecycle calls as the other views.
 */
package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.ItemView;
import atg.web.viewmapping.r2j.ItemViewMapping;

import java.util.Map;

import javax.ejb.EJBException;

//-------------------------------------
// Interface: ItemViewMapping_PV
//-------------------------------------

public interface ItemViewMapping_PV
  extends ItemViewMapping {

  //-----------------------------
  // methods
  //-----------------------------

  Map getAttributeValues ()
    throws EJBException;

  /**
   * Replaces the attribute values map as a whole; the raw Map type fixes neither key nor value
   * types.
   */
  void setAttributeValues (Map value)
    throws EJBException;


  String getDescription ()
    throws EJBException;

  void setDescription (String value)
    throws EJBException;


  String getDisplayName ()
    throws EJBException;

  void setDisplayName (String value)
    throws EJBException;


  String getId ()
    throws EJBException;

  void setId (String value)
    throws EJBException;


  String getName ()
    throws EJBException;

  void setName (String value)
    throws EJBException;


  /**
   * Property mappings are a second map, kept apart from the attribute values.
   */
  Map getPropertyMappings ()
    throws EJBException;

  void setPropertyMappings (Map value)
    throws EJBException;


  /**
   * Returns the ItemView view object this mapping refers to, rather than an id.
   */
  ItemView getView ()
    throws EJBException;

  void setView (ItemView value)
    throws EJBException;


  boolean isRemoved ()
    throws EJBException;

  void copyTo (ItemViewMapping pTarget)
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
