/*
 * Home for ItemView objects that are plain beans rather than repository-backed wrappers. create
 * builds a new _ItemView_BeanImpl and create(String) delegates to it, while findByPrimaryKey
 * always throws ObjectNotFoundException and remove does nothing.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _ItemViewHome_BeanImpl extends atg.web.viewmapping.r2j._ItemViewHome_Impl {
  private static final long serialVersionUID = 1L;

  /* package */ _ItemViewHome_BeanImpl (
  ) throws EJBException {
  }


  public ItemView create(
  ) throws CreateException, EJBException {
    atg.repository.RepositoryItemDescriptor itemDesc = null;
    atg.repository.Repository repository = null;
    try {
      repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
      // A GenericSecuredRepository is replaced by the repository it wraps before the itemView
      // descriptor lookup.
      if (repository instanceof atg.adapter.secure.GenericSecuredRepository) {
        repository = ((atg.adapter.secure.GenericSecuredRepository)repository).getRepository();
      }
      itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "itemView");
    } catch(atg.datamodel.DataModelException e) {
      // A DataModelException from either lookup is rethrown as EJBException, so create fails
      // before any bean is built.
      throw new EJBException(e);
    }
    return new _ItemView_BeanImpl(
    );
  }


  public ItemView create(String pId
  ) throws CreateException, EJBException {
    return create();
  }


  public ItemView findByPrimaryKey(String primaryKey
  ) throws FinderException, EJBException {
    throw new javax.ejb.ObjectNotFoundException();
  }


  public void remove(Object primaryKey) throws RemoveException, EJBException {
  }
}
