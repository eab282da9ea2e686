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
   * Component lookups key on component type and container lookups on container family. Both also
   * take the view component and a name.
   */
  PropertyView findComponentView ( String pComponentType, String pViewComponent, String pName ) throws FinderException, EJBException;

  PropertyView findContainerView ( String pViewComponent, String pContainerFamily, String pName ) throws FinderException, EJBException;

  /**
   * The boolean corresponds to the isComponentPropertyView flag carried by PropertyView_PV.
   */
  PropertyView findDefaultForType ( String pTypeName, String pViewComponent, boolean pIsComponentPropertyView ) throws FinderException, EJBException;

  Collection wrapRepositoryItems ( Collection pItems );

  PropertyView wrapRepositoryItem ( RepositoryItem pItem );
}
