// Stand-in for the host platform's feature descriptor that sorts by a display sort string.
package atg.beans;

public class SerializableFeatureDescriptor extends java.beans.FeatureDescriptor {
  private String mDisplaySortString;

  /** The text descriptors sort by: the one set, else the display name. */
  public String getDisplaySortString() {
    return mDisplaySortString != null ? mDisplaySortString : getDisplayName();
  }
  public void setDisplaySortString(String pDisplaySortString) { mDisplaySortString = pDisplaySortString; }
}
