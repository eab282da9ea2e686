/*
 * Backs the propertyView item type of the view-mapping repository with Java objects. The
 * constructor resolves the repository, the item descriptor and three parsed RQL queries into
 * static fields, and the create, find and remove calls then read those fields. Every repository
 * item handed back, whether from a create, a key lookup, an RQL finder or the wrap helpers,
 * becomes a _PropertyView_ReposImpl through the shared sFactory. The constructor must therefore
 * run before any other call, and constructing a second instance reassigns the same statics for
 * every caller.
 */
package atg.web.viewmapping.r2j;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.rql.RqlStatement;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _PropertyViewHome_ReposImpl extends _PropertyViewHome_Impl
{
  private static final long serialVersionUID = 1L;

    /**
     * Set by the constructor; because it is static, all instances share whatever the last
     * construction assigned.
     */
    public static Repository sRepository;
  public static RepositoryItemDescriptor sItemDescriptor;
  public static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {

    // pNewlyCreated is not read: the transient flag given to the wrapper comes from the item
    // itself, and a null item maps to null rather than to a wrapper.
    public Object wrap(RepositoryItem pItem, boolean pNewlyCreated)
    {
      if (pItem == null)
        return null;
      return new _PropertyView_ReposImpl(pItem, pItem.isTransient());
    }

  };

  // "static finder" methods
  static RqlStatement sFindComponentView;
  static RqlStatement sFindContainerView;
  static RqlStatement sFindDefaultForType;

  _PropertyViewHome_ReposImpl()
    throws DataModelException
  {
    sRepository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", sRepository, "propertyView");
    // Component views exclude defaults and require isComponentPropertyView true; the container
    // query below differs only in matching componentType instead of containerFamily and in
    // requiring false.
    sFindComponentView = RJSupport.parseRqlStatement("isDefault = false and type = ?0 and containerFamily = ?1 and mode = ?2 and isComponentPropertyView = true", "componentView", "propertyView", "/atg/web/viewmapping/ViewMappingRepository");
    sFindContainerView = RJSupport.parseRqlStatement("isDefault = false and type = ?0 and componentType = ?1 and mode = ?2 and isComponentPropertyView = false", "containerView", "propertyView", "/atg/web/viewmapping/ViewMappingRepository");
    // Here ?2 binds a boolean, so findDefaultForType must put a Boolean in the third argument
    // slot.
    sFindDefaultForType = RJSupport.parseRqlStatement("isDefault = true and type = ?0 and mode = ?1 and isComponentPropertyView = ?2", "defaultForType", "propertyView", "/atg/web/viewmapping/ViewMappingRepository");
  }

  public PropertyView create()
    throws CreateException, EJBException
  {
    return (PropertyView)RJSupport.createNewRepository(sRepository,
                                "/atg/web/viewmapping/ViewMappingRepository",
                                "propertyView",
                                sFactory);
  }

  public PropertyView create(String pId)
    throws CreateException, EJBException
  {
    return (PropertyView)RJSupport.createNewRepository(sRepository,
                                "/atg/web/viewmapping/ViewMappingRepository",
                                "propertyView",
                                pId,
                                sFactory);
  }

  public PropertyView findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    return (PropertyView) RJSupport.findByRepositoryId(primaryKey, sRepository, "propertyView", sFactory);
  }

  public PropertyView findComponentView (String type, String containerFamily, String mode)
    throws FinderException, EJBException
  {
    // Array positions bind the ?0..?2 placeholders of sFindComponentView in order, so swapping
    // containerFamily and mode would query the wrong properties without any error.
    Object _args[] = new Object[3];
    _args[0] = type;
    _args[1] = containerFamily;
    _args[2] = mode;
    return (PropertyView) RJSupport.executeRqlStatementForOne(sFindComponentView, _args, sItemDescriptor, sFactory);
  }

  public PropertyView findContainerView (String type, String componentType, String mode)
    throws FinderException, EJBException
  {
    Object _args[] = new Object[3];
    _args[0] = type;
    _args[1] = componentType;
    _args[2] = mode;
    return (PropertyView) RJSupport.executeRqlStatementForOne(sFindContainerView, _args, sItemDescriptor, sFactory);
  }

  public PropertyView findDefaultForType (String type, String mode, boolean isComponent)
    throws FinderException, EJBException
  {
    Object _args[] = new Object[3];
    _args[0] = type;
    _args[1] = mode;
    // The boolean is boxed because the arguments travel as Objects; findDefaultForType("string",
    // "edit", true) runs isDefault = true and type = "string" and mode = "edit" and
    // isComponentPropertyView = true.
    _args[2] = new Boolean(isComponent);
    return (PropertyView) RJSupport.executeRqlStatementForOne(sFindDefaultForType, _args, sItemDescriptor, sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    Collection coll = new ArrayList();
    // The result keeps the input's iteration order, a null item yields a null entry, and a null
    // collection throws NullPointerException at iterator().
    for (Iterator it = pRepositoryItems.iterator(); it.hasNext(); ) {
      coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
    }
    return coll;
  }

  public PropertyView wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    // sFactory does not read the false flag, so a transient item is still wrapped as transient.
    return (PropertyView) sFactory.wrap(pRepositoryItem, false);
  }

  public void remove (Object primaryKey)
    throws RemoveException, EJBException
  {
    // Unlike the other calls, this passes the interface's class name rather than sFactory.
    RJSupport.removeInstance(sRepository, primaryKey, "propertyView", "atg.web.viewmapping.r2j.PropertyView");
  }

}
