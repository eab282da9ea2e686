// Stand-in for the host platform's folder item implementation: an item whose path is its
// parent folder's path and its own display name.
package atg.repository.content;

import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryItemImpl;

public class FolderItemImpl extends RepositoryItemImpl implements FolderItem {
  private final String mParentProperty;

  /** An item whose parent folder is the value of pParentProperty. */
  public FolderItemImpl(String pRepositoryId, ItemDescriptorImpl pItemDescriptor, String pParentProperty) {
    super(pRepositoryId, pItemDescriptor);
    mParentProperty = pParentProperty;
  }

  /** "/" and the display names of the folders from the root down to this one, "/"-separated. */
  public String getItemPath() {
    Object parent = getPropertyValue(mParentProperty);
    String parentPath = parent instanceof FolderItem ? ((FolderItem) parent).getItemPath() : "";
    return parentPath + "/" + getItemDisplayName();
  }
}
