/*
 * Repository-backed home for attributeValue items. Its constructor looks up the view mapping
 * repository and the attributeValue item descriptor and stores both in static fields. The create,
 * find and remove calls here read those fields, and so do the writes of _AttributeValue_ReposImpl.
 * Creation and lookup go through RJSupport with sFactory, so each returned object is an
 * _AttributeValue_ReposImpl wrapping a repository item. The statics are filled only by the
 * constructor, so an instance must be built before any of these calls, and building another
 * instance overwrites them.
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

/**
 * This class wraps RepositoryItems in instances of the Entity Bean class.
 **/
public class _AttributeValueHome_ReposImpl
  extends _AttributeValueHome_Impl
{
  private static final long serialVersionUID = 1L;

  public static Repository sRepository;
  public static RepositoryItemDescriptor sItemDescriptor;
  
  /**
   * Turns a repository item into its wrapper. A null item yields null, and the wrapper counts the
   * item as newly created exactly when pItem.isTransient() is true, so the pNewlyCreated argument
   * has no effect here.
   */
  public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory()
    {
      public Object wrap(RepositoryItem pItem, boolean pNewlyCreated)
      {
        if (pItem == null)
          return null;
        else
          return new _AttributeValue_ReposImpl(pItem, pItem.isTransient());
      }
    };

  _AttributeValueHome_ReposImpl()
    throws DataModelException
  {
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "attributeValue");
  }

  public AttributeValue create()
    throws CreateException, EJBException
  {
    return (AttributeValue) RJSupport.createNewRepository(sRepository, "/atg/web/viewmapping/ViewMappingRepository", "attributeValue", sFactory);
  }

  public AttributeValue create(String pId)
    throws CreateException, EJBException
  {
    return (AttributeValue) RJSupport.createNewRepository(sRepository, "/atg/web/viewmapping/ViewMappingRepository", "attributeValue", pId, sFactory);
  }

  public AttributeValue findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    return (AttributeValue) RJSupport.findByRepositoryId(primaryKey, sRepository, "attributeValue", sFactory);
  }

  /**
   * Wraps each item in iteration order into a new list, so an empty input gives an empty list and
   * a null element gives a null entry because the factory maps null to null.
   */
  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();
    while (it.hasNext()) {
      coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
    }
    return coll;
  }

  public AttributeValue wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    return (AttributeValue)sFactory.wrap(pRepositoryItem, false);
  }
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    RJSupport.removeInstance(sRepository, primaryKey, "attributeValue", "atg.web.viewmapping.r2j.AttributeValue");
  }
}
