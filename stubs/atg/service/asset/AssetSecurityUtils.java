// Stand-in for the host platform's asset access checks. Access is granted unless the item's
// type is listed in one of the stand-in's settings.
package atg.service.asset;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AssetSecurityUtils {
  private static final Set<String> sInvisibleItemTypes = new HashSet<>();
  private static final Set<String> sReadonlyItemTypes = new HashSet<>();

  /** The item type names whose items the current user can't see. */
  public static void setInvisibleItemTypes(Collection<String> pTypes) {
    sInvisibleItemTypes.clear();
    sInvisibleItemTypes.addAll(pTypes);
  }

  /** The item type names whose items the current user can't change. */
  public static void setReadonlyItemTypes(Collection<String> pTypes) {
    sReadonlyItemTypes.clear();
    sReadonlyItemTypes.addAll(pTypes);
  }

  public static boolean isInvisibleItem(RepositoryItem pItem) throws RepositoryException {
    return sInvisibleItemTypes.contains(pItem.getItemDescriptor().getItemDescriptorName());
  }

  public static boolean isReadonlyItem(RepositoryItem pItem) throws RepositoryException {
    return sReadonlyItemTypes.contains(pItem.getItemDescriptor().getItemDescriptorName());
  }
}
