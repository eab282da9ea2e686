package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.PropertyViewAttributeDefinition;
import atg.web.viewmapping.r2j.PropertyViewAttributeDefinitionHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface PropertyViewAttributeDefinitionHome_PV extends PropertyViewAttributeDefinitionHome {
  PropertyViewAttributeDefinition create ( ) throws CreateException, EJBException;

  PropertyViewAttributeDefinition create ( String pId ) throws CreateException, EJBException;

  PropertyViewAttributeDefinition findByPrimaryKey ( String pPrimaryKey ) throws FinderException, EJBException;

  Collection wrapRepositoryItems ( Collection pItems );

  /**
   * Wraps a single item; wrapRepositoryItems does the same for a whole Collection.
   */
  PropertyViewAttributeDefinition wrapRepositoryItem ( RepositoryItem pItem );
}
