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
 * PropertyView home for in-memory bean objects. Nothing is created, found or removed in the
 * repository.
 */
public class _PropertyViewHome_BeanImpl
  extends _PropertyViewHome_Impl 
{
  private static final long serialVersionUID = 1L;
  
  _PropertyViewHome_BeanImpl() throws EJBException
  {
  }

  /**
   * Creates a new PropertyView bean object after looking up the
   * propertyView item descriptor of the view mapping repository.
   * @return a PropertyView object
   * @exception CreateException an exception occurred during the object creation
   * @exception EJBException a general ejb exception occurred
   */

  public PropertyView create()
    throws CreateException, EJBException
  {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
      // A GenericSecuredRepository is unwrapped to its inner repository before the item descriptor
      // lookup. A DataModelException from either lookup is rethrown as EJBException.
      repository = RJSupport.findRepository
        ("/atg/web/viewmapping/ViewMappingRepository");
      if (repository instanceof GenericSecuredRepository) {
        repository = ((GenericSecuredRepository)repository).getRepository();
      }
      itemDesc = RJSupport.findItemDescriptor
        ("/atg/web/viewmapping/ViewMappingRepository", repository, "propertyView");
    } catch (DataModelException dme) {
      throw new EJBException(dme);
    }
    // The returned bean does not depend on the looked-up repository or item descriptor.
    return new _PropertyView_BeanImpl ();
    
  }

  /**
   * Creates a new PropertyView bean object; the supplied primary key is ignored.
   * @param pId the PropertyView repository primary key
   * @return a PropertyView object
   * @exception CreateException an exception occurred during the object creation
   * @exception EJBException a general ejb exception occurred
   */

  public PropertyView create(String pId)
    throws CreateException, EJBException
  {
    // pId is dropped, so every bean starts without an id.
    return create ();
  }

  /**
   * Bean objects cannot be looked up; always fails.
   * @param primaryKey the PropertyView repository primary key
   * @return never returns normally
   * @exception FinderException always thrown
   * @exception EJBException a general ejb exception occurred
   */
  public PropertyView findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    // Throws ObjectNotFoundException, a FinderException, for every key, because bean objects are
    // not stored. The other finders below behave the same way.
    throw new ObjectNotFoundException ();
  }
  

  /**
   * Bean objects cannot be looked up; always fails.
   * @return never returns normally
   * @exception FinderException always thrown
   * @exception EJBException a system error occurred
   */
  public PropertyView findComponentView(String type, String containerFamily, String mode)
    throws FinderException, EJBException
  {
    throw new ObjectNotFoundException ();
  }
  

  /**
   * Bean objects cannot be looked up; always fails.
   * @return never returns normally
   * @exception FinderException always thrown
   * @exception EJBException a system error occurred
   */
  public PropertyView findContainerView(String type, String componentType, String mode)
    throws FinderException, EJBException
  {
    throw new ObjectNotFoundException ();
  }
  

  /**
   * Bean objects cannot be looked up; always fails.
   * @return never returns normally
   * @exception FinderException always thrown
   * @exception EJBException a system error occurred
   */
  public PropertyView findDefaultForType(String type, String mode, boolean isComponent)
    throws FinderException, EJBException
  {
    throw new ObjectNotFoundException ();
  }
  

  /**
   * Does nothing; bean objects are not stored in the repository.
   * @param primaryKey the PropertyView repository primary key
   * @exception RemoveException an exception occurred during the object removal
   * @exception EJBException a general ejb exception occurred
   */
  public void remove(Object primaryKey) throws RemoveException, EJBException
  {
  }
  
}

// EOF
