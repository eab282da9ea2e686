// Stand-in for the host platform's registry of the repositories running in the container.
package atg.repository.nucleus;

import atg.nucleus.GenericService;
import atg.repository.Repository;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class RepositoryRegistryService extends GenericService {
  private Repository[] mRepositories = new Repository[0];

  /** The registered repositories. */
  public Repository[] getRepositories() { return mRepositories; }
  public void setRepositories(Repository[] pRepositories) { mRepositories = pRepositories; }

  /** The registered repositories, in order. */
  public Enumeration listElements() { return Collections.enumeration(Arrays.asList(mRepositories)); }
}
