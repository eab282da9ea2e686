package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.MapMode;
import atg.web.viewmapping.r2j.MapModeHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface MapModeHome_PV extends MapModeHome {
  MapMode create ( ) throws CreateException, EJBException;

  MapMode create ( String pId ) throws CreateException, EJBException;

  MapMode findByPrimaryKey ( String pPrimaryKey ) throws FinderException, EJBException;

  /**
   * Takes the mode's name rather than its id.
   */
  MapMode findByModeName ( String pName ) throws FinderException, EJBException;

  /**
   * Both the argument and the result are raw Collections, so element types are not checked at
   * compile time.
   */
  Collection wrapRepositoryItems ( Collection pItems );

  MapMode wrapRepositoryItem ( RepositoryItem pItem );
}
