/*
 * Home for ItemViewMapping objects that are plain beans rather than repository-backed wrappers.
 * create builds a new _ItemViewMapping_BeanImpl and create(String) delegates to it, while
 * findByPrimaryKey always throws ObjectNotFoundException and remove does nothing.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _ItemViewMappingHome_BeanImpl extends atg.web.viewmapping.r2j._ItemViewMappingHome_Impl {
  private static final long serialVersionUID = 1L;

  /* package */ _ItemViewMappingHome_BeanImpl (
  ) throws EJBException {
  }


  public ItemViewMapping create(
  ) throws CreateException, EJBException {
    atg.repository.RepositoryItemDescriptor itemDesc = null;
    atg.repository.Repository repository = null;
    try {
      repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
      // A GenericSecuredRepository is swapped for the repository it wraps before the
      // itemViewMapping descriptor lookup.
      if (repository instanceof atg.adapter.secure.GenericSecuredRepository) {
        repository = ((atg.adapter.secure.GenericSecuredRepository)repository).getRepository();
      }
      itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "itemViewMapping");
    } catch(atg.datamodel.DataModelException e) {
      // A DataModelException from the repository or descriptor lookup becomes an EJBException, so
      // no bean is returned in that case.
      throw new EJBException(e);
    }
    return new _ItemViewMapping_BeanImpl(
    );
  }


  public ItemViewMapping create(String pId
  ) throws CreateException, EJBException {
    return create();
  }


  public ItemViewMapping findByPrimaryKey(String primaryKey
  ) throws FinderException, EJBException {
    throw new javax.ejb.ObjectNotFoundException();
  }


  public void remove(Object primaryKey) throws RemoveException, EJBException {
  }
}
