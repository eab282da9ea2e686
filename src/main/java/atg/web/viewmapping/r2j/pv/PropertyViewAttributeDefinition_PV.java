package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.PropertyViewAttributeDefinition;

import javax.ejb.EJBException;

public interface PropertyViewAttributeDefinition_PV extends PropertyViewAttributeDefinition {
  /**
   * The default is a String whatever type the attribute holds, so callers must convert it
   * themselves.
   */
  String getDefaultValue ( ) throws EJBException;

  void setDefaultValue ( String pValue ) throws EJBException;

  String getDescription ( ) throws EJBException;

  void setDescription ( String pValue ) throws EJBException;

  String getId ( ) throws EJBException;

  void setId ( String pValue ) throws EJBException;

  boolean isRemoved ( ) throws EJBException;

  void copyTo ( PropertyViewAttributeDefinition pTo ) throws EJBException;

  void writeInstance ( ) throws EJBException;

  void prepareInstanceForWrite ( ) throws EJBException;

  boolean _isMutable ( );
}
