// Stand-in for the host platform's item descriptor implementation: a named type of a
// repository with its properties, display-name property and display names.
package atg.repository;

import atg.beans.DynamicBeanDescriptor;
import atg.beans.DynamicPropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemDescriptorImpl implements RepositoryItemDescriptor {
  private final String mItemDescriptorName;
  private final Repository mRepository;
  private final DynamicBeanDescriptor mBeanDescriptor = new DynamicBeanDescriptor();
  private final Map<String, RepositoryPropertyDescriptor> mProperties = new LinkedHashMap<>();
  private String mItemDisplayNameProperty;
  private String mPluralDisplayName;

  public ItemDescriptorImpl(String pName, Repository pRepository) {
    mItemDescriptorName = pName;
    mRepository = pRepository;
    mBeanDescriptor.setName(pName);
  }

  public String getItemDescriptorName() { return mItemDescriptorName; }
  public Repository getRepository() { return mRepository; }
  public RepositoryView getRepositoryView() throws RepositoryException {
    return mRepository.getView(mItemDescriptorName);
  }
  public DynamicBeanDescriptor getBeanDescriptor() { return mBeanDescriptor; }

  /** The name of the property whose value is an item's display name, or null. */
  public String getItemDisplayNameProperty() { return mItemDisplayNameProperty; }
  public void setItemDisplayNameProperty(String pName) { mItemDisplayNameProperty = pName; }

  /** The plural display name; the display name when none is set. */
  public String getPluralDisplayName() {
    return mPluralDisplayName != null ? mPluralDisplayName : mBeanDescriptor.getDisplayName();
  }
  public void setPluralDisplayName(String pName) { mPluralDisplayName = pName; }
  /** The plural display name for selection lists; the plural display name when none is set. */
  public String getSelectPluralDisplayName() {
    return getPluralDisplayName();
  }

  /** Adds (or replaces) a property, owned by this descriptor from now on. */
  public void addProperty(RepositoryPropertyDescriptor pProperty) {
    mProperties.put(pProperty.getName(), pProperty);
  }

  public RepositoryPropertyDescriptor getRepositoryPropertyDescriptor(String pName) {
    return mProperties.get(pName);
  }
  public DynamicPropertyDescriptor getPropertyDescriptor(String pName) { return mProperties.get(pName); }
  public DynamicPropertyDescriptor[] getPropertyDescriptors() {
    return mProperties.values().toArray(new DynamicPropertyDescriptor[0]);
  }
  public String[] getPropertyNames() { return mProperties.keySet().toArray(new String[0]); }

  public String toString() { return getClass().getSimpleName() + "[" + mItemDescriptorName + "]"; }
}
