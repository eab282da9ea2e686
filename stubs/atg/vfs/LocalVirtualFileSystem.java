// Stand-in for the host platform's virtual file system over a real folder: its files are the
// folder's files and folders, named by their path beneath it. A folder's type is "folder"; a
// file's type is its extension when the file system lists it, else "file". The file system is
// named by the absolute name it is registered under.
package atg.vfs;

import atg.nucleus.GenericService;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalVirtualFileSystem extends GenericService implements VirtualFileSystem {
  public static final String FOLDER_TYPE = "folder";
  public static final String FILE_TYPE = "file";

  private File mRoot;
  private String mDisplayName;
  private String[] mFileTypes = new String[0];

  /** The real folder the file system shows. */
  public void setRoot(File pRoot) { mRoot = pRoot; }
  public File getRoot() { return mRoot; }
  public void setDisplayName(String pDisplayName) { mDisplayName = pDisplayName; }
  public String getDisplayName() { return mDisplayName; }
  /** The file extensions (without the dot) that are file types of their own. */
  public void setFileTypes(String[] pFileTypes) { mFileTypes = pFileTypes; }
  public String[] getFileTypes() { return mFileTypes; }

  public String getVFSName() { return getAbsoluteName(); }

  public VirtualFileSystemDescriptor getDescriptor() {
    List<String> types = new ArrayList<>(List.of(FOLDER_TYPE, FILE_TYPE));
    types.addAll(Arrays.asList(mFileTypes));
    return new VirtualFileSystemDescriptor(mDisplayName, types.toArray(new String[0]));
  }

  /** The file at the path, or null if there is none. */
  public VirtualFile getFile(VirtualPath pPath) {
    LocalFile file = new LocalFile(pPath.getNames());
    return file.mFile.exists() ? file : null;
  }

  /** A file or folder beneath the root, which need not exist yet. */
  private class LocalFile implements VirtualFile {
    private final String[] mNames;
    private final File mFile;

    LocalFile(String[] pNames) {
      mNames = pNames;
      mFile = new File(mRoot, String.join(File.separator, pNames));
    }

    public String getName() { return mNames.length == 0 ? "" : mNames[mNames.length - 1]; }
    public VirtualPath getVirtualPath() { return new VirtualPath("/" + String.join("/", mNames), "/"); }
    public VirtualFileSystem getFileSystem() { return LocalVirtualFileSystem.this; }

    public VirtualFileDescriptor getFileDescriptor() {
      if (isDirectory()) return new VirtualFileDescriptor(FOLDER_TYPE);
      String name = getName();
      String extension = name.substring(name.lastIndexOf('.') + 1);
      return new VirtualFileDescriptor(name.contains(".") && Arrays.asList(mFileTypes).contains(extension)
                                       ? extension : FILE_TYPE);
    }

    public VirtualFile getParentFile() {
      return mNames.length == 0 ? null : new LocalFile(Arrays.copyOf(mNames, mNames.length - 1));
    }

    public VirtualFile getChild(String pName) {
      String[] names = Arrays.copyOf(mNames, mNames.length + 1);
      names[mNames.length] = pName;
      return new LocalFile(names);
    }

    public boolean isDirectory() { return mFile.isDirectory(); }
    public String[] list() { return mFile.list(); }
    public InputStream getInputStream() throws IOException { return new FileInputStream(mFile); }
    public OutputStream getOutputStream() throws IOException { return new FileOutputStream(mFile); }
    public boolean delete() { return mFile.delete(); }
    public String toString() { return getVirtualPath().toString(); }
  }
}
