/*
 * Creates, finds, wraps and removes ItemViewMapping objects backed by itemViewMapping items in the
 * view-mapping repository. The repository and item descriptor live in static fields set by the
 * constructor, so all instances share them. Calls to create, find or remove made before any
 * instance exists use a null repository. Every item handed out passes through the static sFactory,
 * which builds an _ItemViewMapping_ReposImpl.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _ItemViewMappingHome_ReposImpl extends atg.web.viewmapping.r2j._ItemViewMappingHome_Impl {
  private static final long serialVersionUID = 1L;

  public static atg.repository.Repository sRepository;
  public static atg.repository.RepositoryItemDescriptor sItemDescriptor;
  /**
   * Returns null for a null item and otherwise a new _ItemViewMapping_ReposImpl; the pNewlyCreated
   * argument plays no part in the result.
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
        return new atg.web.viewmapping.r2j._ItemViewMapping_ReposImpl(pItem, pItem.isTransient());
      }
    };

  /* package */ _ItemViewMappingHome_ReposImpl (
  ) throws atg.datamodel.DataModelException {
    // Each new instance overwrites the shared static repository and descriptor that earlier
    // instances stored.
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "itemViewMapping");
  }


  public atg.web.viewmapping.r2j.ItemViewMapping create(
  ) throws CreateException, EJBException {
    return (atg.web.viewmapping.r2j.ItemViewMapping) RJSupport.
      createNewRepository(
        sRepository,
        "/atg/web/viewmapping/ViewMappingRepository",
        "itemViewMapping",
        sFactory
      );
  }


  public atg.web.viewmapping.r2j.ItemViewMapping create (String pId
  ) throws CreateException, EJBException {
    // Follows the same path as create() and also hands pId to RJSupport.createNewRepository.
    return (atg.web.viewmapping.r2j.ItemViewMapping) RJSupport.
      createNewRepository(
        sRepository,
        "/atg/web/viewmapping/ViewMappingRepository",
        "itemViewMapping",
        pId,
        sFactory
      );
  }


  public atg.web.viewmapping.r2j.ItemViewMapping findByPrimaryKey (String primaryKey
  )
  throws FinderException, EJBException {
    return (ItemViewMapping)
      RJSupport.findByRepositoryId(
        primaryKey,
        sRepository,
        "itemViewMapping",
        sFactory);

  }

  public java.util.Collection
  wrapRepositoryItems(
    java.util.Collection pRepositoryItems
  )
  {
    // Produces a fresh list that keeps the iterator order and size of the input, one wrapper per
    // item, with null for a null element.
    java.util.Collection coll = new java.util.ArrayList();
    java.util.Iterator it = pRepositoryItems.iterator();
    while (it.hasNext()) {
      coll.add(wrapRepositoryItem((atg.repository.RepositoryItem) it.next()));
    }
    return coll;
  }

  public ItemViewMapping
  wrapRepositoryItem(
    atg.repository.RepositoryItem pRepositoryItem
  )
  {
    // Passing false has no effect on the wrapper, since sFactory takes the newly-created state
    // from isTransient.
    return (ItemViewMapping) sFactory.wrap(pRepositoryItem, false);
  }

  public void remove(Object primaryKey) throws RemoveException, EJBException {
    RJSupport.removeInstance(
      sRepository,
      primaryKey,
      "itemViewMapping",
      "atg.web.viewmapping.r2j.ItemViewMapping"
      );
  }
}
