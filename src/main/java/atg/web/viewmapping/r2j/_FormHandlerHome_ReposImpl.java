/*
 * Repository-backed home for formHandler items, built the same way as the attributeValue home. The
 * constructor resolves the view mapping repository and the formHandler item descriptor into static
 * fields that later create, find and remove calls use. An instance must therefore exist before
 * those calls, and each new instance overwrites the fields. Every object it returns comes from
 * sFactory and wraps a repository item in _FormHandler_ReposImpl.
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
public class _FormHandlerHome_ReposImpl
  extends _FormHandlerHome_Impl
{
  private static final long serialVersionUID = 1L;

  public static Repository sRepository;
  public static RepositoryItemDescriptor sItemDescriptor;
  
  /**
   * A null item maps to null. Otherwise the wrapper's newly-created flag follows
   * pItem.isTransient() and not the pNewlyCreated argument.
   */
  public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory()
    {
      public Object wrap(RepositoryItem pItem, boolean pNewlyCreated)
      {
        if (pItem == null)
          return null;
        else
          return new _FormHandler_ReposImpl(pItem, pItem.isTransient());
      }
    };

  _FormHandlerHome_ReposImpl()
    throws DataModelException
  {
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "formHandler");
  }

  public FormHandler create()
    throws CreateException, EJBException
  {
    return (FormHandler) RJSupport.createNewRepository(sRepository, "/atg/web/viewmapping/ViewMappingRepository", "formHandler", sFactory);
  }

  public FormHandler create(String pId)
    throws CreateException, EJBException
  {
    return (FormHandler) RJSupport.createNewRepository(sRepository, "/atg/web/viewmapping/ViewMappingRepository", "formHandler", pId, sFactory);
  }

  public FormHandler findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    return (FormHandler) RJSupport.findByRepositoryId(primaryKey, sRepository, "formHandler", sFactory);
  }

  /**
   * Keeps input order and size: an empty collection gives an empty list, and a null element
   * becomes a null entry because the factory maps null to null.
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

  public FormHandler wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    return (FormHandler)sFactory.wrap(pRepositoryItem, false);
  }
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    RJSupport.removeInstance(sRepository, primaryKey, "formHandler", "atg.web.viewmapping.r2j.FormHandler");
  }
}
