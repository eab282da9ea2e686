// Stand-in for the host platform's placeholder file: a file of a path that holds nothing.
package atg.vfs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DummyVirtualFile implements VirtualFile {
  private final VirtualFileSystem mFileSystem;
  private final VirtualPath mPath;

  public DummyVirtualFile(VirtualFileSystem pFileSystem, VirtualPath pPath) {
    mFileSystem = pFileSystem;
    mPath = pPath;
  }

  public String getName() {
    String[] names = mPath == null ? new String[0] : mPath.getNames();
    return names.length == 0 ? "" : names[names.length - 1];
  }
  public VirtualPath getVirtualPath() { return mPath; }
  public VirtualFileSystem getFileSystem() { return mFileSystem; }
  public VirtualFileDescriptor getFileDescriptor() { return null; }
  public VirtualFile getParentFile() { return null; }
  public VirtualFile getChild(String pName) { return null; }
  public boolean isDirectory() { return false; }
  public String[] list() { return new String[0]; }
  public InputStream getInputStream() throws IOException { throw new IOException("placeholder file " + mPath); }
  public OutputStream getOutputStream() throws IOException { throw new IOException("placeholder file " + mPath); }
  public boolean delete() { return false; }
}
