package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.PropertyViewMapping;
import atg.web.viewmapping.r2j.PropertyViewMappingHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * Home for PropertyViewMapping. Unlike the PropertyView home, it offers no finder beyond the
 * primary key.
 */
public interface PropertyViewMappingHome_PV extends PropertyViewMappingHome {
  PropertyViewMapping create ( ) throws CreateException, EJBException;

  PropertyViewMapping create ( String pId ) throws CreateException, EJBException;

  PropertyViewMapping findByPrimaryKey ( String pPrimaryKey ) throws FinderException, EJBException;

  /**
   * Raw Collection in and out, so element types go unchecked.
   */
  Collection wrapRepositoryItems ( Collection pItems );

  PropertyViewMapping wrapRepositoryItem ( RepositoryItem pItem );
}
