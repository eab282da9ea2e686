// Stand-in for the host platform's file of a virtual file system.
package atg.vfs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface VirtualFile {
  String getName();
  VirtualPath getVirtualPath();
  VirtualFileSystem getFileSystem();
  VirtualFileDescriptor getFileDescriptor();
  VirtualFile getParentFile();
  VirtualFile getChild(String pName);
  boolean isDirectory();
  /** The names of a folder's children. */
  String[] list();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  boolean delete();
}
