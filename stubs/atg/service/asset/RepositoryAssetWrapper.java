// Stand-in for the host platform's asset wrapper of a repository item.
package atg.service.asset;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

public class RepositoryAssetWrapper implements AssetWrapper {
  private final RepositoryItem mItem;

  public RepositoryAssetWrapper(RepositoryItem pItem) { mItem = pItem; }

  public Object getAsset() { return mItem; }
  public String getAssetFamily() { return RepositoryItem.class.getSimpleName(); }
  public String getContainerName() { return getContainerPath(); }
  /** The absolute name of the item's repository. */
  public String getContainerPath() { return AssetUtils.containerName(mItem.getRepository()); }
  public String getId() { return mItem.getRepositoryId(); }
  public String getDisplayName() { return mItem.getItemDisplayName(); }

  public String getType() {
    try {
      return mItem.getItemDescriptor().getItemDescriptorName();
    } catch (RepositoryException e) {
      return null;
    }
  }

  public String getTypeDisplayName() {
    try {
      return mItem.getItemDescriptor().getBeanDescriptor().getDisplayName();
    } catch (RepositoryException e) {
      return null;
    }
  }

  public String getURI() { return AssetResolver.repositoryURI(getContainerPath(), getType(), getId()); }
}
