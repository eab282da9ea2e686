package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.PropertyView;
import atg.web.viewmapping.r2j.PropertyViewMapping;

import java.util.Map;

import javax.ejb.EJBException;

public interface PropertyViewMapping_PV extends PropertyViewMapping {
  Map getAttributeValues ( ) throws EJBException;

  void setAttributeValues ( Map pValue ) throws EJBException;

  /**
   * These values sit beside the component property view, apart from the map returned by
   * getAttributeValues.
   */
  Map getComponentAttributeValues ( ) throws EJBException;

  void setComponentAttributeValues ( Map pValue ) throws EJBException;

  /**
   * A second PropertyView reference, distinct from the one returned by getPropertyView.
   */
  PropertyView getComponentPropertyView ( ) throws EJBException;

  void setComponentPropertyView ( PropertyView pValue ) throws EJBException;

  String getDescription ( ) throws EJBException;

  void setDescription ( String pValue ) throws EJBException;

  String getId ( ) throws EJBException;

  void setId ( String pValue ) throws EJBException;

  PropertyView getPropertyView ( ) throws EJBException;

  void setPropertyView ( PropertyView pValue ) throws EJBException;

  boolean isRemoved ( ) throws EJBException;

  void copyTo ( PropertyViewMapping pTo ) throws EJBException;

  void writeInstance ( ) throws EJBException;

  void prepareInstanceForWrite ( ) throws EJBException;

  boolean _isMutable ( );
}
