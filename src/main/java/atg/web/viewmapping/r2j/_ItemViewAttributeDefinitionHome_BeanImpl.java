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

/**
 * A bean implementation of the home for the Java type generated from the
 * ItemViewAttributeDefinition repository item.
 */
public class _ItemViewAttributeDefinitionHome_BeanImpl 
  extends _ItemViewAttributeDefinitionHome_Impl {

  private static final long serialVersionUID = 1L;
  
  /**
   * Constructor for the EJB home
   */
  _ItemViewAttributeDefinitionHome_BeanImpl()
    throws EJBException
  {
    super();
  }
  
  /**
   * Creates a new instance of ItemViewAttributeDefinition without a specific identity.
   */
  public ItemViewAttributeDefinition create()
    throws CreateException, EJBException
  {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
      // Looked up on every create call, unlike the repository home, which caches it in static
      // fields.
      repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
      // If the repository is a GenericSecuredRepository, get the underlying one.
      if (repository instanceof GenericSecuredRepository) 
        repository = ((GenericSecuredRepository)repository).getRepository();
      itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "itemViewAttributeDefinition");
    } catch (DataModelException e) {
      // Any lookup failure surfaces to the caller as an EJBException wrapping the
      // DataModelException.
      throw new EJBException(e);
    }
    
    // A plain in-memory object bound to no repository item; its properties live in its own fields.
    return new _ItemViewAttributeDefinition_BeanImpl();
  }

  /**
   * Creates a new instance of ItemViewAttributeDefinition without a specific identity.
   */
  public ItemViewAttributeDefinition create(String pId)
    throws CreateException, EJBException
  {
    // pId is ignored because a bean has no repository identity.
    return create();
  }
  
  /**
   * Not supported for beans; always throws ObjectNotFoundException.
   */
  public ItemViewAttributeDefinition findByPrimaryKey(String primaryKey) 
    throws FinderException, 
           EJBException
  {
    // Beans can't be found by key, so every key, valid or not, gives ObjectNotFoundException.
    throw new ObjectNotFoundException();
  }

  /**
   * Removes the bean from the repository. Not supported for beans.
   */
  public void remove(Object primaryKey) 
    throws RemoveException,
           EJBException
  {
  }

}
