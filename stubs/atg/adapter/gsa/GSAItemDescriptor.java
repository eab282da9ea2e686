// Stand-in for the host platform's item descriptor of the repository component: a type with
// an optional super type (whose properties it inherits) and its sub types.
package atg.adapter.gsa;

import atg.repository.ItemDescriptorImpl;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorContainer;
import java.util.ArrayList;
import java.util.List;

public class GSAItemDescriptor extends ItemDescriptorImpl implements RepositoryItemDescriptorContainer {
  private GSAItemDescriptor mSuperTypeDescriptor;
  private final List<GSAItemDescriptor> mSubTypes = new ArrayList<>();
  private String mFolderProperty;

  public GSAItemDescriptor(String pName, Repository pRepository) {
    super(pName, pRepository);
  }

  /** The super type, or null. */
  public GSAItemDescriptor getSuperTypeDescriptor() { return mSuperTypeDescriptor; }
  public void setSuperTypeDescriptor(GSAItemDescriptor pSuperType) {
    mSuperTypeDescriptor = pSuperType;
    pSuperType.mSubTypes.add(this);
  }
  public RepositoryItemDescriptor getParentItemDescriptor() { return mSuperTypeDescriptor; }
  public RepositoryItemDescriptor getParentDescriptor() { return mSuperTypeDescriptor; }

  /** The names of the direct sub types. */
  public String[] getItemDescriptorNames() {
    String[] names = new String[mSubTypes.size()];
    for (int i = 0; i < names.length; i++) names[i] = mSubTypes.get(i).getItemDescriptorName();
    return names;
  }

  /** True when this type is pType or derives from it. */
  public boolean isSubTypeOf(RepositoryItemDescriptor pType) {
    for (GSAItemDescriptor d = this; d != null; d = d.mSuperTypeDescriptor)
      if (d == pType) return true;
    return false;
  }

  /** The property naming an item's parent folder, making items folder items; or null. */
  public String getFolderProperty() {
    return mFolderProperty != null || mSuperTypeDescriptor == null ? mFolderProperty : mSuperTypeDescriptor.getFolderProperty();
  }
  public void setFolderProperty(String pFolderProperty) { mFolderProperty = pFolderProperty; }

  /** The sub type property's value naming this type: none, as the definition names types by descriptor alone. */
  public String getSubTypeValueString() { return null; }
}
