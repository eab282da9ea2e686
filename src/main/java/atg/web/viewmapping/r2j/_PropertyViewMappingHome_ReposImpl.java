/*
 * Maps propertyViewMapping repository items to _PropertyViewMapping_ReposImpl objects. The
 * constructor stores the repository and item descriptor in statics, and create, findByPrimaryKey
 * and remove work against those fields through RJSupport. Every item handed back passes through
 * sFactory, so a null item stays null instead of being wrapped. Unlike the propertyView home, it
 * declares no RQL finders.
 */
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

public class _PropertyViewMappingHome_ReposImpl extends _PropertyViewMappingHome_Impl {
	private static final long serialVersionUID = 1L;

    public static Repository sRepository;
    public static RepositoryItemDescriptor sItemDescriptor;
  public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {

    public Object wrap(RepositoryItem pItem, boolean pNewlyCreated)  {
      if (pItem == null)
        return null;
      return new _PropertyViewMapping_ReposImpl(pItem, pItem.isTransient());
    }

  };

  /**
   * This must run before any other method, since they all read the statics it assigns; if the
   * descriptor lookup throws, sRepository has already been replaced.
   */
  _PropertyViewMappingHome_ReposImpl() throws DataModelException
  {
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "propertyViewMapping");
  }

  public PropertyViewMapping create()
    throws CreateException, EJBException
  {
    return (PropertyViewMapping)RJSupport.createNewRepository(sRepository,
                                "/atg/web/viewmapping/ViewMappingRepository",
                                "propertyViewMapping",
                                sFactory);
  }

  public PropertyViewMapping create(String pId)
    throws CreateException, EJBException
  {
    return (PropertyViewMapping)RJSupport.createNewRepository(sRepository,
                                "/atg/web/viewmapping/ViewMappingRepository",
                                "propertyViewMapping",
                                pId,
                                sFactory);
  }

  public PropertyViewMapping findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    // The found item is wrapped through sFactory, so callers receive a
    // _PropertyViewMapping_ReposImpl or null.
    return (PropertyViewMapping) RJSupport.findByRepositoryId(primaryKey, sRepository, "propertyViewMapping", sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    Collection coll = new ArrayList();
    for (Iterator it = pRepositoryItems.iterator(); it.hasNext(); ) {
      // The result keeps the input's iteration order, and a null item becomes a null entry.
      coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
    }
    return coll;
  }

  public PropertyViewMapping wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    // This overrides the base class version, which returns null.
    return (PropertyViewMapping) sFactory.wrap(pRepositoryItem, false);
  }

  public void remove (Object primaryKey)
    throws RemoveException, EJBException
  {
    RJSupport.removeInstance(sRepository, primaryKey, "propertyViewMapping", "atg.web.viewmapping.r2j.PropertyViewMapping");
  }

}
