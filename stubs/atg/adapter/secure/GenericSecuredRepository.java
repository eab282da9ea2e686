// Stand-in for the host platform's secured repository: a component wrapping a repository.
// Only the wrapping is kept; its callers unwrap it to reach the repository.
package atg.adapter.secure;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryItem;

public abstract class GenericSecuredRepository extends GenericService implements atg.repository.SecuredRepository {
  private Repository mRepository;

  /** The wrapped repository. */
  public Repository getRepository() { return mRepository; }
  public void setRepository(Repository pRepository) { mRepository = pRepository; }

  /** The unsecured item behind a secured one; other items as they are. */
  public Object unwrapValue(RepositoryItem pItem) {
    return pItem instanceof GenericSecuredRepositoryItem ? ((GenericSecuredRepositoryItem) pItem).getRepositoryItem() : pItem;
  }
}
