package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.PropertyView;
import atg.web.viewmapping.r2j.PropertyViewHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface PropertyViewHome_PV extends PropertyViewHome {
  PropertyView create ( ) throws CreateException, EJBException;

  PropertyView create ( String pId ) throws CreateException, EJBException;

  PropertyView findByPrimaryKey ( String pPrimaryKey ) throws FinderException, EJBException;

  /**
   * Component lookups key on container family and container lookups on component type. Both also
   * take the property type and a mode.
   */
  PropertyView findComponentView ( String pType, String pContainerFamily, String pMode ) throws FinderException, EJBException;

  /**
   * Unlike findComponentView, the middle argument is a component type, which matches the
   * componentType property declared on PropertyView_PV.
   */
  PropertyView findContainerView ( String pType, String pComponentType, String pMode ) throws FinderException, EJBException;

  /**
   * Takes no family or component type, only the type, the mode and the flag, and the mode is given
   * as a String even though PropertyView_PV holds its mode as a MapMode.
   */
  PropertyView findDefaultForType ( String pType, String pMode, boolean pIsComponentPropertyView ) throws FinderException, EJBException;

  Collection wrapRepositoryItems ( Collection pItems );

  PropertyView wrapRepositoryItem ( RepositoryItem pItem );
}
