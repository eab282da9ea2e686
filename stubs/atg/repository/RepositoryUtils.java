// Stand-in for the host platform's repository helpers: cloning an item, type checks and
// removing the references to an item.
package atg.repository;

import atg.adapter.gsa.GSAItemDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RepositoryUtils {

  /**
   * A new transient item of the source's type with the source's values. Properties listed in
   * pExcludedProperties (item type name to a list of property names) are left out, as are the
   * id and properties that can't be written. Referenced items are shared, except where pDeep
   * says otherwise for a property named in pPropExceptions: those items are cloned too, and
   * the clones (whose own references are shared) added to the repository.
   */
  public static MutableRepositoryItem cloneItem(RepositoryItem pSource, boolean pDeep, Map pPropExceptions,
                                                Map pExcludedProperties, MutableRepository pDestination,
                                                String pId) throws RepositoryException {
    RepositoryItemDescriptor desc = pSource.getItemDescriptor();
    MutableRepositoryItem clone = pDestination.createItem(pId, desc.getItemDescriptorName());
    Collection excluded = pExcludedProperties == null ? null
      : (Collection) pExcludedProperties.get(desc.getItemDescriptorName());
    for (String name : desc.getPropertyNames()) {
      RepositoryPropertyDescriptor pd = (RepositoryPropertyDescriptor) desc.getPropertyDescriptor(name);
      if (pd.isIdProperty() || !pd.isWritable() || (excluded != null && excluded.contains(name))) continue;
      boolean deep = pDeep != (pPropExceptions != null && pPropExceptions.containsKey(name));
      clone.setPropertyValue(name, copyValue(pSource.getPropertyValue(name), deep, pDestination, pExcludedProperties));
    }
    return clone;
  }

  /** A copy of a value; collections are new, items are cloned when pDeep, else shared. */
  private static Object copyValue(Object pValue, boolean pDeep, MutableRepository pDestination, Map pExcluded)
    throws RepositoryException {
    if (pValue instanceof RepositoryItem) {
      if (!pDeep) return pValue;
      return pDestination.addItem(cloneItem((RepositoryItem) pValue, false, null, pExcluded, pDestination, null));
    }
    if (pValue instanceof Map) {
      Map copy = new java.util.LinkedHashMap();
      for (Object o : ((Map) pValue).entrySet()) {
        Map.Entry e = (Map.Entry) o;
        copy.put(e.getKey(), copyValue(e.getValue(), pDeep, pDestination, pExcluded));
      }
      return copy;
    }
    if (pValue instanceof Collection) {
      Collection copy = pValue instanceof java.util.Set ? new java.util.LinkedHashSet() : new ArrayList();
      for (Object o : (Collection) pValue) copy.add(copyValue(o, pDeep, pDestination, pExcluded));
      return copy;
    }
    if (pValue != null && pValue.getClass().isArray()) {
      int length = Array.getLength(pValue);
      Object copy = Array.newInstance(pValue.getClass().getComponentType(), length);
      for (int i = 0; i < length; i++) Array.set(copy, i, copyValue(Array.get(pValue, i), pDeep, pDestination, pExcluded));
      return copy;
    }
    if (pValue instanceof java.util.Date) return ((java.util.Date) pValue).clone();
    return pValue;
  }

  /** True when pType is pTestType or one of its sub types. */
  public static boolean isTypeOfItemDesc(RepositoryItemDescriptor pType, RepositoryItemDescriptor pTestType) {
    if (pType == null || pTestType == null) return false;
    if (pType == pTestType) return true;
    return pType instanceof GSAItemDescriptor && ((GSAItemDescriptor) pType).isSubTypeOf(pTestType);
  }

  /**
   * Removes every reference to the item from the other items of its repository: single
   * references are set to null, the item is taken out of collections, arrays and maps.
   */
  public static void removeReferencesToItem(RepositoryItem pItem) throws RepositoryException {
    MutableRepository rep = (MutableRepository) pItem.getRepository();
    for (String typeName : rep.getItemDescriptorNames()) {
      RepositoryItemDescriptor type = rep.getItemDescriptor(typeName);
      if (type instanceof GSAItemDescriptor && ((GSAItemDescriptor) type).getSuperTypeDescriptor() != null) continue;
      RepositoryView view = rep.getView(typeName);
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      if (items == null) continue;
      for (RepositoryItem item : items) {
        MutableRepositoryItem mutable = rep.getItemForUpdate(item.getRepositoryId(), item.getItemDescriptor().getItemDescriptorName());
        boolean changed = false;
        for (String name : item.getItemDescriptor().getPropertyNames()) {
          Object value = mutable.getPropertyValue(name);
          if (value == pItem) {
            mutable.setPropertyValue(name, null);
            changed = true;
          } else if (value instanceof Collection) {
            changed |= ((Collection) value).removeIf(o -> o == pItem);
          } else if (value instanceof Map) {
            changed |= ((Map) value).values().removeIf(o -> o == pItem);
          } else if (value instanceof Object[]) {
            List kept = new ArrayList();
            for (Object o : (Object[]) value) if (o != pItem) kept.add(o);
            if (kept.size() < ((Object[]) value).length) {
              mutable.setPropertyValue(name, kept.toArray((Object[]) Array.newInstance(value.getClass().getComponentType(), 0)));
              changed = true;
            }
          }
        }
        if (changed) rep.updateItem(mutable);
      }
    }
  }
}
