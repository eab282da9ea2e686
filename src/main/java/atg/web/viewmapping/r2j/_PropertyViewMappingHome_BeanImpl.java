/*
 * Gives PropertyViewMapping a bean-style home whose objects live only in memory. create checks
 * that the repository and its propertyViewMapping descriptor resolve, then returns a fresh
 * _PropertyViewMapping_BeanImpl, while lookup by key always fails and remove does nothing.
 */
package atg.web.viewmapping.r2j;

import atg.adapter.secure.GenericSecuredRepository;
import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public class _PropertyViewMappingHome_BeanImpl extends _PropertyViewMappingHome_Impl {
	private static final long serialVersionUID = 1L;

    _PropertyViewMappingHome_BeanImpl() throws EJBException {
	    }

	    public PropertyViewMapping create() throws CreateException, EJBException {
	        Repository repository = null;
	        RepositoryItemDescriptor itemDesc = null;
	        try {
	            repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
	            // A secured repository wrapper is unwrapped, so the descriptor lookup runs against
	            // the underlying repository.
	            if (repository instanceof GenericSecuredRepository) {
	                repository = ((GenericSecuredRepository)repository).getRepository();
	            }
	            itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "propertyViewMapping");
	        }
	        catch (DataModelException e) {
	            // A failed lookup surfaces as an EJBException wrapping the DataModelException, and
	            // no bean is returned.
	            throw new EJBException(e);
	        }
	        return new _PropertyViewMapping_BeanImpl();
	    }

	    public PropertyViewMapping create(String pId) throws CreateException, EJBException {
	        // The id is not applied, so the result is the same as calling create().
	        return create();
	    }

	    public PropertyViewMapping findByPrimaryKey(String primaryKey) throws FinderException, EJBException {
	        throw new ObjectNotFoundException();
	    }

	    public void remove(Object primaryKey) throws RemoveException, EJBException {
	    }

}
