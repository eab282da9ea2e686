// Stand-in for the host platform's derived property: its value is the first non-null value
// along a list of property paths of the item, unless the item holds an override of its own.
package atg.repository.dp;

import atg.beans.DynamicBeans;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.List;

public class DerivedPropertyDescriptor extends RepositoryPropertyDescriptor {
  private final List<String> mExpressions = new ArrayList<>();

  /** Adds a property path the value is derived from, tried in the order added. */
  public void addExpression(String pPropertyPath) { mExpressions.add(pPropertyPath); }

  /** True when the item holds its own value for the property. */
  public boolean isOverridden(RepositoryItem pItem) {
    return pItem instanceof RepositoryItemImpl && ((RepositoryItemImpl) pItem).getPropertyValue(getName()) != null;
  }

  /** The first non-null value of the property paths. */
  public Object getDerivedValue(RepositoryItemImpl pItem) {
    for (String path : mExpressions) {
      try {
        Object value = DynamicBeans.getPropertyValue(pItem, path);
        if (value != null) return value;
      } catch (IntrospectionException e) {
        // a path the item lacks derives nothing
      }
    }
    return null;
  }
}
