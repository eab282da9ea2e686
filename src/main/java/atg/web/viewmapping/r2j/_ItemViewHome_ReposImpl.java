/*
 * Creates, finds, wraps and removes ItemView objects backed by itemView items in the view-mapping
 * repository. The constructor stores the repository and item descriptor in static fields, so every
 * instance shares them. Any create, find or remove made before the first construction sees a null
 * repository. Each item returned is wrapped by the static sFactory into an _ItemView_ReposImpl.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _ItemViewHome_ReposImpl extends atg.web.viewmapping.r2j._ItemViewHome_Impl {
  private static final long serialVersionUID = 1L;

  public static atg.repository.Repository sRepository;
  public static atg.repository.RepositoryItemDescriptor sItemDescriptor;
  /**
   * Wraps a repository item as an _ItemView_ReposImpl and returns null for a null item; the
   * pNewlyCreated argument is not consulted.
   */
  public static atg.repository.tojava.runtime.RepositoryItemObjectFactory sFactory =
    new atg.repository.tojava.runtime.RepositoryItemObjectFactory() {
      public Object
      wrap(
        atg.repository.RepositoryItem pItem,
        boolean pNewlyCreated
      )
      {
        if (pItem == null) {
          return null;
        }
        // the newly-created state comes from the item's transient flag
        return new atg.web.viewmapping.r2j._ItemView_ReposImpl(pItem, pItem.isTransient());
      }
    };

  /* package */ _ItemViewHome_ReposImpl (
  ) throws atg.datamodel.DataModelException {
    // Reassigns the shared static fields on every construction, replacing the values set by
    // earlier instances.
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "itemView");
  }


  public atg.web.viewmapping.r2j.ItemView create(
  ) throws CreateException, EJBException {
    return (atg.web.viewmapping.r2j.ItemView) RJSupport.
      createNewRepository(
        sRepository,
        "/atg/web/viewmapping/ViewMappingRepository",
        "itemView",
        sFactory
      );
  }


  public atg.web.viewmapping.r2j.ItemView create (String pId
  ) throws CreateException, EJBException {
    // Same path as create() but also passes pId to RJSupport.createNewRepository.
    return (atg.web.viewmapping.r2j.ItemView) RJSupport.
      createNewRepository(
        sRepository,
        "/atg/web/viewmapping/ViewMappingRepository",
        "itemView",
        pId,
        sFactory
      );
  }


  public atg.web.viewmapping.r2j.ItemView findByPrimaryKey (String primaryKey
  )
  throws FinderException, EJBException {
    return (ItemView)
      RJSupport.findByRepositoryId(
        primaryKey,
        sRepository,
        "itemView",
        sFactory);

  }

  public java.util.Collection
  wrapRepositoryItems(
    java.util.Collection pRepositoryItems
  )
  {
    // Builds a new list with one wrapper per item, in iterator order and of the same size; a null
    // element yields a null entry.
    java.util.Collection coll = new java.util.ArrayList();
    java.util.Iterator it = pRepositoryItems.iterator();
    while (it.hasNext()) {
      coll.add(wrapRepositoryItem((atg.repository.RepositoryItem) it.next()));
    }
    return coll;
  }

  public ItemView
  wrapRepositoryItem(
    atg.repository.RepositoryItem pRepositoryItem
  )
  {
    // The false passed here does not decide the wrapper's state, because sFactory reads
    // isTransient instead.
    return (ItemView) sFactory.wrap(pRepositoryItem, false);
  }

  public void remove(Object primaryKey) throws RemoveException, EJBException {
    RJSupport.removeInstance(
      sRepository,
      primaryKey,
      "itemView",
      "atg.web.viewmapping.r2j.ItemView"
      );
  }
}
