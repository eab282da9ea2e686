// Stand-in for the host platform's descriptor of an item property: its data type, the item
// type it refers to (directly or through its elements), and its flags and attributes.
package atg.repository;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import java.beans.IntrospectionException;

public class RepositoryPropertyDescriptor extends DynamicPropertyDescriptor {
  private RepositoryItemDescriptor mItemDescriptor;
  private RepositoryItemDescriptor mPropertyItemDescriptor;
  private RepositoryItemDescriptor mComponentItemDescriptor;
  private String mTypeName;
  private String mDisplayNameResource;
  private boolean mIdProperty;
  private boolean mQueryable = true;
  private boolean mRequired;
  private Object mDefaultValue;

  /** The item descriptor owning this property. */
  public RepositoryItemDescriptor getItemDescriptor() { return mItemDescriptor; }
  public void setItemDescriptor(RepositoryItemDescriptor pDesc) { mItemDescriptor = pDesc; }
  /** The item type of a single item reference, or null. */
  public RepositoryItemDescriptor getPropertyItemDescriptor() { return mPropertyItemDescriptor; }
  public void setPropertyItemDescriptor(RepositoryItemDescriptor pDesc) { mPropertyItemDescriptor = pDesc; }
  /** The item type of the elements of a multi-valued item property, or null. */
  public RepositoryItemDescriptor getComponentItemDescriptor() { return mComponentItemDescriptor; }
  public void setComponentItemDescriptor(RepositoryItemDescriptor pDesc) { mComponentItemDescriptor = pDesc; }
  /** The data type name (string, int, list, ...). */
  public String getTypeName() { return mTypeName; }
  public void setTypeName(String pTypeName) { mTypeName = pTypeName; }
  public String getDisplayNameResource() { return mDisplayNameResource; }
  public void setDisplayNameResource(String pKey) { mDisplayNameResource = pKey; }
  public boolean isIdProperty() { return mIdProperty; }
  public void setIdProperty(boolean pIdProperty) { mIdProperty = pIdProperty; }
  public boolean isQueryable() { return mQueryable; }
  public void setQueryable(boolean pQueryable) { mQueryable = pQueryable; }
  public boolean isRequired() { return mRequired; }
  public void setRequired(boolean pRequired) { mRequired = pRequired; }
  public Object getDefaultValue() { return mDefaultValue; }
  public void setDefaultValue(Object pDefaultValue) { mDefaultValue = pDefaultValue; }

  /** The referenced item type for item properties, else the Java type's bean info. */
  public DynamicBeanInfo getPropertyBeanInfo() throws IntrospectionException {
    if (mPropertyItemDescriptor != null) return mPropertyItemDescriptor;
    if (mComponentItemDescriptor != null) return mComponentItemDescriptor;
    return super.getPropertyBeanInfo();
  }
}
