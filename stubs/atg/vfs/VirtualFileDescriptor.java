// Stand-in for the host platform's descriptor of a kind of virtual file: its type name.
package atg.vfs;

public class VirtualFileDescriptor {
  private final String mFileType;

  public VirtualFileDescriptor(String pFileType) { mFileType = pFileType; }
  public String getFileType() { return mFileType; }
}
