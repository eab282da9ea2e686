// Stand-in for the host platform's runtime of generated Java types over repository items:
// finds the repository and its types, creates, finds, writes and removes items, runs RQL
// finders, and reads and writes property values, wrapping items through the type's factory.
package atg.repository.tojava.runtime;

import atg.datamodel.DataModelException;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.rql.RqlStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public class RJSupport {
  /** The items removed through this runtime (a removed item is transient again). */
  private static final Set<RepositoryItem> sRemovedItems =
    Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  //-------------------------------------
  // finding the repository, its types and its queries

  /** The repository registered in the container under the path. */
  public static Repository findRepository(String pRepositoryPath) throws DataModelException {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    Object repository = nucleus == null ? null : nucleus.resolveName(pRepositoryPath);
    if (!(repository instanceof Repository))
      throw new DataModelException("No repository at " + pRepositoryPath);
    return (Repository) repository;
  }

  /** The named item descriptor of the repository. */
  public static RepositoryItemDescriptor findItemDescriptor(String pRepositoryPath,
    Repository pRepository, String pDescriptorName) throws DataModelException {
    RepositoryItemDescriptor desc = null;
    try {
      desc = pRepository.getItemDescriptor(pDescriptorName);
    }
    catch (RepositoryException e) {
      throw new DataModelException("Can't get item descriptor " + pDescriptorName
                                   + " of " + pRepositoryPath, e);
    }
    if (desc == null)
      throw new DataModelException("No item descriptor " + pDescriptorName + " in " + pRepositoryPath);
    return desc;
  }

  /** Parses the RQL of the finder pFinderName over items of the descriptor. */
  public static RqlStatement parseRqlStatement(String pRql, String pFinderName,
    String pDescriptorName, String pRepositoryPath) throws DataModelException {
    try {
      return RqlStatement.parseRqlStatement(pRql);
    }
    catch (RepositoryException e) {
      throw new DataModelException("Can't parse finder " + pFinderName + " of " + pDescriptorName
                                   + " in " + pRepositoryPath + ": " + pRql, e);
    }
  }

  //-------------------------------------
  // creating, finding, writing and removing

  /** A new transient item of the type, with a generated id, wrapped as newly created. */
  public static Object createNewRepository(Repository pRepository, String pRepositoryPath,
    String pDescriptorName, RepositoryItemObjectFactory pFactory) throws CreateException {
    return createNewRepository(pRepository, pRepositoryPath, pDescriptorName, null, pFactory);
  }

  /** A new transient item of the type with the given id, wrapped as newly created. */
  public static Object createNewRepository(Repository pRepository, String pRepositoryPath,
    String pDescriptorName, String pId, RepositoryItemObjectFactory pFactory)
    throws CreateException {
    try {
      return pFactory.wrap(((MutableRepository) pRepository).createItem(pId, pDescriptorName), true);
    }
    catch (RepositoryException e) {
      throw new CreateException("Can't create " + pDescriptorName + " in " + pRepositoryPath
                                + ": " + e.getMessage());
    }
  }

  /** The stored item of the type with the id, wrapped; ObjectNotFoundException when none. */
  public static Object findByRepositoryId(String pId, Repository pRepository,
    String pDescriptorName, RepositoryItemObjectFactory pFactory) throws FinderException {
    RepositoryItem item = null;
    try {
      item = pRepository.getItem(pId, pDescriptorName);
    }
    catch (RepositoryException e) {
      throw new FinderException("Can't find " + pDescriptorName + " " + pId + ": " + e.getMessage());
    }
    if (item == null)
      throw new ObjectNotFoundException("No " + pDescriptorName + " " + pId);
    return pFactory.wrap(item, false);
  }

  /**
   * Runs the finder with the arguments over the descriptor's items and wraps the first match;
   * ObjectNotFoundException when nothing matches.
   */
  public static Object executeRqlStatementForOne(RqlStatement pStatement, Object[] pArgs,
    RepositoryItemDescriptor pDescriptor, RepositoryItemObjectFactory pFactory)
    throws FinderException {
    RepositoryItem[] items = null;
    try {
      items = pStatement.executeQuery(pDescriptor.getRepositoryView(), pArgs);
    }
    catch (RepositoryException e) {
      throw new FinderException("Can't query " + pDescriptor.getItemDescriptorName() + ": "
                                + e.getMessage());
    }
    if (items == null || items.length == 0)
      throw new ObjectNotFoundException("No " + pDescriptor.getItemDescriptorName() + " matches");
    return pFactory.wrap(items[0], false);
  }

  /** Adds a newly created item to the repository, or updates a stored one. */
  public static void writeInstance(Repository pRepository, MutableRepositoryItem pItem,
    boolean pNewlyCreated, String pClassName) {
    try {
      if (pNewlyCreated)
        ((MutableRepository) pRepository).addItem(pItem);
      else
        ((MutableRepository) pRepository).updateItem(pItem);
    }
    catch (RepositoryException e) {
      throw new EJBException("Can't write " + pClassName + " " + pItem.getRepositoryId(), e);
    }
  }

  /**
   * The item to write changes to: the one given, else a transient item itself, else the
   * stored item got for update.
   */
  public static MutableRepositoryItem prepareInstanceForWrite(Repository pRepository,
    RepositoryItem pItem, MutableRepositoryItem pMutableItem, String pClassName) {
    if (pMutableItem != null)
      return pMutableItem;
    if (pItem.isTransient() && pItem instanceof MutableRepositoryItem)
      return (MutableRepositoryItem) pItem;
    try {
      return ((MutableRepository) pRepository).getItemForUpdate(pItem.getRepositoryId(),
        pItem.getItemDescriptor().getItemDescriptorName());
    }
    catch (RepositoryException e) {
      throw new EJBException("Can't get " + pClassName + " " + pItem.getRepositoryId()
                             + " for update", e);
    }
  }

  /** Removes the stored item of the type with the primary key. */
  public static void removeInstance(Repository pRepository, Object pPrimaryKey,
    String pDescriptorName, String pClassName) throws RemoveException {
    try {
      sRemovedItems.add(pRepository.getItem((String) pPrimaryKey, pDescriptorName));
      ((MutableRepository) pRepository).removeItem((String) pPrimaryKey, pDescriptorName);
    }
    catch (RepositoryException e) {
      throw new RemoveException("Can't remove " + pClassName + " " + pPrimaryKey + ": "
                                + e.getMessage());
    }
  }

  /** Removes the stored item. */
  public static void removeInstance(Repository pRepository, MutableRepositoryItem pItem,
    String pDescriptorName, String pClassName) {
    try {
      ((MutableRepository) pRepository).removeItem(pItem.getRepositoryId(), pDescriptorName);
      sRemovedItems.add(pItem);
    }
    catch (RepositoryException e) {
      throw new EJBException("Can't remove " + pClassName + " " + pItem.getRepositoryId(), e);
    }
  }

  /** True when the item was removed, or a stored item is no longer in its repository. */
  public static boolean isRemoved(RepositoryItem pItem) {
    if (pItem.isTransient())
      return sRemovedItems.contains(pItem);
    try {
      return pItem.getRepository().getItem(pItem.getRepositoryId(),
        pItem.getItemDescriptor().getItemDescriptorName()) == null;
    }
    catch (RepositoryException e) {
      throw new EJBException(e);
    }
  }

  /** True when both are the same item: same repository, type and id. */
  public static boolean isSameInstance(RepositoryItem pItem1, RepositoryItem pItem2) {
    if (pItem1 == pItem2)
      return true;
    if (pItem1 == null || pItem2 == null)
      return false;
    try {
      return pItem1.getRepository() == pItem2.getRepository()
        && pItem1.getRepositoryId().equals(pItem2.getRepositoryId())
        && pItem1.getItemDescriptor().getItemDescriptorName().equals(
             pItem2.getItemDescriptor().getItemDescriptorName());
    }
    catch (RepositoryException e) {
      throw new EJBException(e);
    }
  }

  /** A bean copy is in no repository, so it has no primary key. */
  public static Object cantCallGetPrimaryKeyOnBean() {
    throw new EJBException("A bean object has no primary key");
  }

  //-------------------------------------
  // property values

  public static Object getPropertyValue(RepositoryItem pItem, String pPropertyName) {
    return pItem.getPropertyValue(pPropertyName);
  }

  public static void setPropertyValue(MutableRepositoryItem pItem, Object pValue,
    String pPropertyName, String pClassName) {
    pItem.setPropertyValue(pPropertyName, pValue);
  }

  /** The item-valued property, wrapped through the factory of its type. */
  public static Object getRepositoryItemPropertyValue(RepositoryItem pItem, String pPropertyName,
    RepositoryItemObjectFactory pFactory) {
    return pFactory.wrap((RepositoryItem) pItem.getPropertyValue(pPropertyName), false);
  }

  /** Sets the item-valued property to the item the Java object wraps. */
  public static void setRepositoryItemPropertyValue(MutableRepositoryItem pItem, Object pValue,
    String pPropertyName, String pClassName) {
    pItem.setPropertyValue(pPropertyName, toRepositoryItem(pValue, pPropertyName, pClassName));
  }

  /** The list of items, each wrapped through the factory of the component type. */
  public static List getRepositoryItemListPropertyValue(RepositoryItem pItem,
    String pPropertyName, RepositoryItemObjectFactory pFactory, Class pComponentClass) {
    List result = new ArrayList();
    Collection items = (Collection) pItem.getPropertyValue(pPropertyName);
    if (items != null)
      for (Iterator it = items.iterator(); it.hasNext(); )
        result.add(pFactory.wrap((RepositoryItem) it.next(), false));
    return result;
  }

  /** Sets the list property to the items the Java objects wrap. */
  public static void setRepositoryItemListPropertyValue(MutableRepositoryItem pItem, List pValue,
    String pPropertyName, String pClassName, Class pComponentClass) {
    List items = null;
    if (pValue != null) {
      items = new ArrayList();
      for (Iterator it = pValue.iterator(); it.hasNext(); )
        items.add(toRepositoryItem(it.next(), pPropertyName, pClassName));
    }
    pItem.setPropertyValue(pPropertyName, items);
  }

  /** The map of keys to items, each item wrapped through the factory of the component type. */
  public static Map getRepositoryItemMapPropertyValue(RepositoryItem pItem, String pPropertyName,
    RepositoryItemObjectFactory pFactory, Class pComponentClass) {
    Map result = new HashMap();
    Map items = (Map) pItem.getPropertyValue(pPropertyName);
    if (items != null)
      for (Iterator it = items.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        result.put(entry.getKey(), pFactory.wrap((RepositoryItem) entry.getValue(), false));
      }
    return result;
  }

  /** Sets the map property to the items the Java objects wrap, under the same keys. */
  public static void setRepositoryItemMapPropertyValue(MutableRepositoryItem pItem, Map pValue,
    String pPropertyName, String pClassName, Class pComponentClass) {
    Map items = null;
    if (pValue != null) {
      items = new HashMap();
      for (Iterator it = pValue.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        items.put(entry.getKey(), toRepositoryItem(entry.getValue(), pPropertyName, pClassName));
      }
    }
    pItem.setPropertyValue(pPropertyName, items);
  }

  /** The repository item a Java object stands for: its wrapped item, or the item itself. */
  static RepositoryItem toRepositoryItem(Object pValue, String pPropertyName, String pClassName) {
    if (pValue == null || pValue instanceof RepositoryItem)
      return (RepositoryItem) pValue;
    if (pValue instanceof RepositoryItemWrapper)
      return ((RepositoryItemWrapper) pValue)._getRepositoryItem();
    throw new EJBException("Property " + pPropertyName + " of " + pClassName
                           + " takes repository objects, not " + pValue);
  }

  public static Object toObject(Object pValue) {
    return pValue;
  }

  public static Object toObject(boolean pValue) {
    return Boolean.valueOf(pValue);
  }

  /** A boolean property's value; an unset one reads as false. */
  public static boolean toBoolean(String pClassName, String pPropertyName, Object pValue) {
    return pValue != null && ((Boolean) pValue).booleanValue();
  }
}
