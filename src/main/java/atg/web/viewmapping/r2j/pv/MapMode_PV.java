package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.MapMode;

import javax.ejb.EJBException;

public interface MapMode_PV extends MapMode {
  String getDescription ( ) throws EJBException;

  void setDescription ( String pValue ) throws EJBException;

  /**
   * The fallback is another MapMode, so one mode can refer to a second mode of the same type.
   */
  MapMode getFallbackMode ( ) throws EJBException;

  void setFallbackMode ( MapMode pValue ) throws EJBException;

  String getId ( ) throws EJBException;

  void setId ( String pValue ) throws EJBException;

  String getName ( ) throws EJBException;

  void setName ( String pValue ) throws EJBException;

  boolean isRemoved ( ) throws EJBException;

  void copyTo ( MapMode pTo ) throws EJBException;

  void writeInstance ( ) throws EJBException;

  void prepareInstanceForWrite ( ) throws EJBException;

  boolean _isMutable ( );
}
