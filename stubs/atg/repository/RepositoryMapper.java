// Stand-in for the host platform's mapper of repository paths.
package atg.repository;

public interface RepositoryMapper {
  /** The repository path mapped to the given one, or null. */
  String getReverseMappedRepositoryPath(String pRepositoryPath);
}
