// Stand-in for the host platform's item implementation: the id, type and property values of
// one item, transient until added to its repository; its access rights follow the asset access
// checks.
package atg.repository;

import atg.security.AccessRight;
import atg.security.GenericSecuredObject;
import atg.security.StandardAccessRights;
import atg.service.asset.AssetSecurityUtils;
import java.util.HashMap;
import java.util.Map;

public class RepositoryItemImpl implements MutableRepositoryItem, GenericSecuredObject {
  private final String mRepositoryId;
  private final ItemDescriptorImpl mItemDescriptor;
  private final Map<String, Object> mValues = new HashMap<>();
  private boolean mTransient = true;

  public RepositoryItemImpl(String pRepositoryId, ItemDescriptorImpl pItemDescriptor) {
    mRepositoryId = pRepositoryId;
    mItemDescriptor = pItemDescriptor;
  }

  public String getRepositoryId() { return mRepositoryId; }
  public RepositoryItemDescriptor getItemDescriptor() { return mItemDescriptor; }
  public Repository getRepository() { return mItemDescriptor.getRepository(); }
  public boolean isTransient() { return mTransient; }
  public void setTransient(boolean pTransient) { mTransient = pTransient; }

  /** The stored value; collections are the item's own, live ones. */
  public Object getPropertyValue(String pPropertyName) {
    RepositoryPropertyDescriptor pd = mItemDescriptor.getRepositoryPropertyDescriptor(pPropertyName);
    if (pd != null && pd.isIdProperty()) return mRepositoryId;
    return mValues.get(pPropertyName);
  }

  public void setPropertyValue(String pPropertyName, Object pValue) {
    if (mItemDescriptor.getRepositoryPropertyDescriptor(pPropertyName) == null)
      throw new IllegalArgumentException("no property " + pPropertyName + " in " + mItemDescriptor);
    mValues.put(pPropertyName, pValue);
  }

  public String getItemDisplayName() {
    String prop = mItemDescriptor.getItemDisplayNameProperty();
    Object value = prop == null ? null : getPropertyValue(prop);
    return value == null ? mRepositoryId : value.toString();
  }

  /** No right on an invisible item; only reading a read-only one. */
  public boolean hasAccess(AccessRight pRight) {
    try {
      return !AssetSecurityUtils.isInvisibleItem(this)
        && (pRight == StandardAccessRights.READ || !AssetSecurityUtils.isReadonlyItem(this));
    } catch (RepositoryException e) {
      return false;
    }
  }

  public String toString() {
    return mItemDescriptor.getItemDescriptorName() + ":" + mRepositoryId;
  }
}
