// Stand-in for the host platform's virtual file system.
package atg.vfs;

public interface VirtualFileSystem {
  String getVFSName();
  VirtualFileSystemDescriptor getDescriptor();
  /** The file at the path, or null. */
  VirtualFile getFile(VirtualPath pPath);
}
