// Stand-in for the host platform's slot holding repository items: its repository name, item
// type and value type, as its configuration gives them.
package atg.scenario.targeting;

import atg.nucleus.GenericService;

public class RepositoryItemSlot extends GenericService {
  private String mRepositoryName;
  private String mItemDescriptorName;
  private Class mValueType;

  public String getRepositoryName() { return mRepositoryName; }
  public void setRepositoryName(String pName) { mRepositoryName = pName; }
  public String getItemDescriptorName() { return mItemDescriptorName; }
  public void setItemDescriptorName(String pName) { mItemDescriptorName = pName; }
  public Class getValueType() { return mValueType; }
  public void setValueType(Class pValueType) { mValueType = pValueType; }
}
