/*
 * Home for in-memory FormHandler beans. create checks that the view mapping repository and its
 * formHandler descriptor can be resolved, unwrapping a GenericSecuredRepository to its underlying
 * repository first, and then returns a fresh _FormHandler_BeanImpl. Beans have no stored identity,
 * so the id given to create is dropped, lookup by key always fails with ObjectNotFoundException,
 * and remove by key does nothing.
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

public class _FormHandlerHome_BeanImpl
  extends _FormHandlerHome_Impl
{
  private static final long serialVersionUID = 1L;

  _FormHandlerHome_BeanImpl()
    throws EJBException
  {
  }
  public FormHandler create()
    throws CreateException, EJBException
  {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
      repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
      if (repository instanceof GenericSecuredRepository)
        repository = ((GenericSecuredRepository)repository)
            .getRepository();
      itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "formHandler");
    }
    catch  (DataModelException e) {
      throw new EJBException(e);
    }
    return new _FormHandler_BeanImpl();
  }
  public FormHandler create(String pId)
    throws CreateException, EJBException
  {
    return create();
  }

  public FormHandler findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    throw new ObjectNotFoundException();
  }
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  { }
}
