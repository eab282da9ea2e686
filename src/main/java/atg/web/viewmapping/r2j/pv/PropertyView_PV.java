package atg.web.viewmapping.r2j.pv;

import atg.web.viewmapping.r2j.MapMode;
import atg.web.viewmapping.r2j.PropertyView;

import java.util.Map;

import javax.ejb.EJBException;

public interface PropertyView_PV extends PropertyView {
  String getApplicationName ( ) throws EJBException;

  void setApplicationName ( String pValue ) throws EJBException;

  Map getAttributes ( ) throws EJBException;

  void setAttributes ( Map pValue ) throws EJBException;

  /**
   * Named the same as the component-type argument of findContainerView in PropertyViewHome_PV.
   */
  String getComponentType ( ) throws EJBException;

  void setComponentType ( String pValue ) throws EJBException;

  /**
   * Named the same as the container-family argument of findComponentView in PropertyViewHome_PV.
   */
  String getContainerFamily ( ) throws EJBException;

  void setContainerFamily ( String pValue ) throws EJBException;

  String getDescription ( ) throws EJBException;

  void setDescription ( String pValue ) throws EJBException;

  String getId ( ) throws EJBException;

  void setId ( String pValue ) throws EJBException;

  /**
   * Each of the three boolean properties has four methods: an is-getter and setter for the value,
   * and a getHas and setHas pair that carries a second boolean beside it. A primitive boolean
   * cannot be null, so the value getter alone always returns true or false.
   */
  boolean isIsComponentPropertyView ( ) throws EJBException;

  boolean getHasIsComponentPropertyView ( ) throws EJBException;

  void setIsComponentPropertyView ( boolean pValue ) throws EJBException;

  /**
   * The interface does not say how setting the has-flag relates to the value set through
   * setIsComponentPropertyView.
   */
  void setHasIsComponentPropertyView ( boolean pHasValue ) throws EJBException;

  boolean isIsDefault ( ) throws EJBException;

  boolean getHasIsDefault ( ) throws EJBException;

  void setIsDefault ( boolean pValue ) throws EJBException;

  void setHasIsDefault ( boolean pHasValue ) throws EJBException;

  boolean isIsReadOnly ( ) throws EJBException;

  boolean getHasIsReadOnly ( ) throws EJBException;

  void setIsReadOnly ( boolean pValue ) throws EJBException;

  void setHasIsReadOnly ( boolean pHasValue ) throws EJBException;

  /**
   * The mode is a MapMode object here, while the finders on PropertyViewHome_PV take the mode as a
   * string.
   */
  MapMode getMode ( ) throws EJBException;

  void setMode ( MapMode pValue ) throws EJBException;

  String getName ( ) throws EJBException;

  void setName ( String pValue ) throws EJBException;

  String getType ( ) throws EJBException;

  void setType ( String pValue ) throws EJBException;

  String getUri ( ) throws EJBException;

  void setUri ( String pValue ) throws EJBException;

  String getViewComponent ( ) throws EJBException;

  void setViewComponent ( String pValue ) throws EJBException;

  boolean isRemoved ( ) throws EJBException;

  void copyTo ( PropertyView pTo ) throws EJBException;

  void writeInstance ( ) throws EJBException;

  void prepareInstanceForWrite ( ) throws EJBException;

  boolean _isMutable ( );
}
