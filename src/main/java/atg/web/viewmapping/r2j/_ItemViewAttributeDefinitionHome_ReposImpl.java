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
 * A repository implementation of the home for the Java type generated from the
 * ItemViewAttributeDefinition repository item.
 */
public class _ItemViewAttributeDefinitionHome_ReposImpl 
  extends _ItemViewAttributeDefinitionHome_Impl {

  private static final long serialVersionUID = 1L;
  /**
   * Static and overwritten by each constructor run, so every instance shares the last repository
   * and descriptor found.
   */
  public static Repository sRepository;
  public static RepositoryItemDescriptor sItemDescriptor;

  // Used to vend ItemViewAttributeDefinitions
  public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {
    // The pNewlyCreated argument is ignored; newness is taken from pItem.isTransient() instead.
    public Object wrap(RepositoryItem pItem, boolean pNewlyCreated) {
      // A null item wraps to null, so wrapped collections can hold null entries.
      if (pItem == null) return null;
      return new _ItemViewAttributeDefinition_ReposImpl(pItem, pItem.isTransient());
    } 
  };

  
  /**
   * Constructor for the EJB home
   */
  _ItemViewAttributeDefinitionHome_ReposImpl()
    throws DataModelException
  {
    super();
    // A failed lookup throws DataModelException out of the constructor.
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "itemViewAttributeDefinition");
  }
  
  /**
   * Creates a new instance of ItemViewAttributeDefinition without a specific identity.
   */
  public ItemViewAttributeDefinition create()
    throws CreateException, EJBException
  {
    return (ItemViewAttributeDefinition) 
      RJSupport.createNewRepository(sRepository, "/atg/web/viewmapping/ViewMappingRepository", "itemViewAttributeDefinition", sFactory);
  }

  /**
   * Creates a new instance of ItemViewAttributeDefinition with a specific identity.
   */
  public ItemViewAttributeDefinition create(String pId)
    throws CreateException, EJBException
  {
    return (ItemViewAttributeDefinition) 
      RJSupport.createNewRepository(sRepository, "/atg/web/viewmapping/ViewMappingRepository", "itemViewAttributeDefinition", pId, sFactory);
  }

  /**
   * Looks up an EJB from a primary key, which is a repository Id stored
   * in a String.
   */
  public ItemViewAttributeDefinition findByPrimaryKey(String primaryKey) 
    throws FinderException, 
           EJBException
  {
    return (ItemViewAttributeDefinition) 
      RJSupport.findByRepositoryId(primaryKey, sRepository, "itemViewAttributeDefinition", sFactory);
  }
  
  /**
   * Keeps the source iteration order and size, with one wrapper or null per element.
   */
  public Collection wrapRepositoryItems(Collection pRepositoryItems) {
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();
    while (it.hasNext()) coll.add(wrapRepositoryItem((RepositoryItem) it.next()));
    return coll;
  }
  
  public ItemViewAttributeDefinition wrapRepositoryItem(RepositoryItem pRepositoryItem) {
    // The false passed here has no effect, since the factory derives newness from the item itself.
    return (ItemViewAttributeDefinition) sFactory.wrap(pRepositoryItem, false);
  }

  /**
   * Removes the repository item from the repository.
   */
  public void remove(Object primaryKey) 
    throws RemoveException,
           EJBException
  {
    RJSupport.removeInstance(sRepository, primaryKey, "itemViewAttributeDefinition", "atg.web.viewmapping.r2j.ItemViewAttributeDefinition");
  }

}
