// Stand-in for the host platform's asset access checks. Every item is visible; access to change
// it is granted unless its type is listed as read-only.
package atg.service.asset;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AssetSecurityUtils {
  private static final Set<String> sReadonlyItemTypes = new HashSet<>();

  /** The item type names whose items the current user can't change. */
  public static void setReadonlyItemTypes(Collection<String> pTypes) {
    sReadonlyItemTypes.clear();
    sReadonlyItemTypes.addAll(pTypes);
  }

  public static boolean isInvisibleItem(RepositoryItem pItem) throws RepositoryException {
    return false;
  }

  public static boolean isReadonlyItem(RepositoryItem pItem) throws RepositoryException {
    return sReadonlyItemTypes.contains(pItem.getItemDescriptor().getItemDescriptorName());
  }
}
