package atg.web.viewmapping.r2j;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
* This is the ReposImpl implementation of the PropertyViewAttributeDefinitionHome
* interface. This class is a wrapper for a repository.
* @see atg.web.viewmapping.r2j.PropertyViewAttributeDefinitionHome
*/
public class _PropertyViewAttributeDefinitionHome_ReposImpl extends _PropertyViewAttributeDefinitionHome_Impl
{
  private static final long serialVersionUID = 1L;
  /**
   * Static and shared by every instance. Each constructor call overwrites it with the result of a
   * fresh lookup.
   */
  public static Repository sRepository;
  public static RepositoryItemDescriptor sItemDescriptor;
  /** Factory for generating PropertyViewAttributeDefinition objects from repository items
   */

  public static RepositoryItemObjectFactory sFactory =
    new RepositoryItemObjectFactory() {
      // pNewlyCreated is ignored. An item counts as newly created exactly when it is transient, so
      // a transient item is still treated as new even when the caller passes false.
      public Object wrap(RepositoryItem pItem, boolean pNewlyCreated) {
        if (pItem == null) {
          return null;
        } else {
          return new _PropertyViewAttributeDefinition_ReposImpl(pItem, pItem.isTransient());
        }
      }
    };


  /** Constructor
   */
  _PropertyViewAttributeDefinitionHome_ReposImpl()
    throws DataModelException
  {
    // The repository lookup must come first because the item descriptor lookup below takes
    // sRepository as an argument. Either lookup can fail with DataModelException, which the
    // constructor does not catch.
    sRepository = RJSupport.findRepository
      ("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor
      ("/atg/web/viewmapping/ViewMappingRepository", sRepository,
        "propertyViewAttributeDefinition");
  }

  /** Creates a new PropertyViewAttributeDefinition mapped to an empty
   * transient propertyViewAttributeDefinition repository item.
   * @return a PropertyViewAttributeDefinition object
   * @exception CreateException an exception occurred during the object creation
   * @exception EJBException a general ejb exception occurred
   */

  public PropertyViewAttributeDefinition create()
    throws CreateException, EJBException
  {
    // The new object is built through sFactory, so its newly-created flag comes from whether the
    // item is transient.
    return (PropertyViewAttributeDefinition) RJSupport.createNewRepository
      (sRepository, "/atg/web/viewmapping/ViewMappingRepository", "propertyViewAttributeDefinition",
        sFactory);
  }

  /** Creates a new PropertyViewAttributeDefinition mapped to a newly created
   * transient repository item with the supplied primary key.
   * @param pId the PropertyViewAttributeDefinition repository primary key
   * @return a PropertyViewAttributeDefinition object
   * @exception CreateException an exception occurred during the object creation
   * @exception EJBException a general ejb exception occurred
   */

  public PropertyViewAttributeDefinition create(String pId)
    throws CreateException, EJBException
  {
    // pId is passed through as the primary key of the new transient item.
    return (PropertyViewAttributeDefinition) RJSupport.createNewRepository
      (sRepository, "/atg/web/viewmapping/ViewMappingRepository", "propertyViewAttributeDefinition",
        pId, sFactory);
  }

  /** Finds the PropertyViewAttributeDefinition with the supplied primary key
   * mapped to the repository item stored in the database.
   * @param primaryKey the PropertyViewAttributeDefinition repository primary key
   * @return a PropertyViewAttributeDefinition object
   * @exception FinderException the object was not found
   * @exception EJBException a general ejb exception occurred
   */
  public PropertyViewAttributeDefinition findByPrimaryKey
    (String primaryKey)
    throws FinderException, EJBException
  {
    // The result is wrapped by sFactory, so an item that is not transient is wrapped with the
    // newly-created flag set to false.
    return (PropertyViewAttributeDefinition) RJSupport.findByRepositoryId
      (primaryKey, 
        sRepository, 
        "propertyViewAttributeDefinition", 
        sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    // Keeps the iteration order of the input. A null item becomes a null entry, and an empty input
    // gives an empty list. A null collection throws NullPointerException.
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();
    while(it.hasNext()) coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
    return coll;
  }

  public PropertyViewAttributeDefinition wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    // The false passed here has no effect, because sFactory decides the flag from
    // pItem.isTransient(). A null item yields null.
    return (PropertyViewAttributeDefinition) sFactory.wrap(pRepositoryItem, false);
  }  

  /** Removes the PropertyViewAttributeDefinition with the supplied primary
   * key mapped to the repository item stored in the database.  This method
   * has the side effect of updating the database.
   * @param primaryKey the PropertyViewAttributeDefinition repository primary key
   * @exception RemoveException an exception occurred during the object removal
   * @exception EJBException a general ejb exception occurred
   */
  public void remove(Object primaryKey) throws RemoveException, EJBException
  {
    // Works from the primary key alone, using the static sRepository, so this home must have been
    // constructed before the call.
    RJSupport.removeInstance
      (sRepository, 
        primaryKey, 
        "propertyViewAttributeDefinition", 
        "atg.web.viewmapping.r2j.PropertyViewAttributeDefinition");
  }
}

// EOF
