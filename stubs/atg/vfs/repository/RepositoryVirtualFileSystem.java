// Stand-in for the host platform's virtual file system kept in a repository.
package atg.vfs.repository;

import atg.vfs.VirtualFileSystem;

public interface RepositoryVirtualFileSystem extends VirtualFileSystem {
  /** The name of the file system's default item. */
  String getDefaultName();
}
