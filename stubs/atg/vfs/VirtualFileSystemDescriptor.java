// Stand-in for the host platform's descriptor of a virtual file system: its display name and
// the file types it holds.
package atg.vfs;

public class VirtualFileSystemDescriptor {
  private final String mDisplayName;
  private final String[] mAllFileTypes;

  public VirtualFileSystemDescriptor(String pDisplayName, String[] pAllFileTypes) {
    mDisplayName = pDisplayName;
    mAllFileTypes = pAllFileTypes;
  }

  public String getDisplayName() { return mDisplayName; }
  public String[] getAllFileTypes() { return mAllFileTypes; }
}
