/*
 * Bean-backed home for AttributeValue objects. create resolves the view-mapping repository and its
 * "attributeValue" item descriptor, then returns a new _AttributeValue_BeanImpl. Lookup by key
 * always throws ObjectNotFoundException, and remove has an empty body.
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

public class _AttributeValueHome_BeanImpl extends _AttributeValueHome_Impl
{
    private static final long serialVersionUID = 1L;

    _AttributeValueHome_BeanImpl() throws EJBException
    {
    }

    @Override
    public AttributeValue create() throws CreateException, EJBException
    {
        Repository repository = null;
        RepositoryItemDescriptor itemDesc = null;
        try
        {
            // A failed lookup is rethrown as an EJBException wrapping the DataModelException. A
            // secured repository is unwrapped first, so the descriptor lookup runs against the
            // underlying repository.
            repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
            if (repository instanceof GenericSecuredRepository)
                repository = ((GenericSecuredRepository)repository).getRepository();
            itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "attributeValue");
        }
        catch (DataModelException e)
        {
            throw new EJBException(e);
        }
        return new _AttributeValue_BeanImpl();
    }

    @Override
    public AttributeValue create(String pId) throws CreateException, EJBException
    {
        // The requested id is ignored, and the result is the same as from create().
        return create();
    }

    @Override
    public AttributeValue findByPrimaryKey(String primaryKey) throws FinderException, EJBException
    {
        throw new ObjectNotFoundException();
    }

    public void remove(Object primaryKey) throws RemoveException, EJBException
    {
    }

}
