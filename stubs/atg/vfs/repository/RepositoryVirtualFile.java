// Stand-in for the host platform's file kept in a repository.
package atg.vfs.repository;

public interface RepositoryVirtualFile extends atg.vfs.VirtualFile {
}
