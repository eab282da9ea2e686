/*
 * Declares a view-mapping item view with a string id, name, description, application name, URI and
 * view component, a raw attribute map and a MapMode, on top of the ItemView type it extends. Every
 * method except _isMutable declares EJBException, which is unchecked, so callers are not forced to
 * catch it.
 */
package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.ItemView;
import atg.web.viewmapping.r2j.MapMode;

import java.util.Map;

import javax.ejb.EJBException;

public interface ItemView_PV extends ItemView {
  String getApplicationName ( ) throws EJBException;

  void setApplicationName ( String pValue ) throws EJBException;

  /**
   * The map is a raw type, so the interface fixes neither key nor value types.
   */
  Map getAttributes ( ) throws EJBException;

  void setAttributes ( Map pValue ) throws EJBException;

  String getDescription ( ) throws EJBException;

  void setDescription ( String pValue ) throws EJBException;

  String getId ( ) throws EJBException;

  void setId ( String pValue ) throws EJBException;

  /**
   * The mode is held as a MapMode object, not as a mode name string.
   */
  MapMode getMode ( ) throws EJBException;

  void setMode ( MapMode pValue ) throws EJBException;

  String getName ( ) throws EJBException;

  void setName ( String pValue ) throws EJBException;

  String getUri ( ) throws EJBException;

  void setUri ( String pValue ) throws EJBException;

  String getViewComponent ( ) throws EJBException;

  void setViewComponent ( String pValue ) throws EJBException;

  boolean isRemoved ( ) throws EJBException;

  /**
   * The target is typed as the base ItemView, so any ItemView is accepted.
   */
  void copyTo ( ItemView pTo ) throws EJBException;

  void writeInstance ( ) throws EJBException;

  void prepareInstanceForWrite ( ) throws EJBException;

  boolean _isMutable ( );
}
