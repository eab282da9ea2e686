// Stand-in for the host platform's repository manager of the editors: finds the repositories of
// its registry by repository name or by the absolute name of their component.
package atg.ui.repository.model;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.nucleus.RepositoryRegistryService;

import java.util.Enumeration;

public class RepositoryManager extends GenericService {
  private RepositoryRegistryService mRepositoryRegistryService;

  public RepositoryRegistryService getRepositoryRegistryService() { return mRepositoryRegistryService; }
  public void setRepositoryRegistryService(RepositoryRegistryService pService) { mRepositoryRegistryService = pService; }

  /** The registered repository of that name, or null. */
  public Repository getRepository(String pName) {
    for (Enumeration e = mRepositoryRegistryService.listElements(); e.hasMoreElements();) {
      Repository repository = (Repository) e.nextElement();
      if (repository.getRepositoryName().equals(pName))
        return repository;
    }
    return null;
  }

  /** The registered repository whose component has that absolute name, or null. */
  public Repository getRepositoryByPath(String pPath) {
    for (Enumeration e = mRepositoryRegistryService.listElements(); e.hasMoreElements();) {
      Repository repository = (Repository) e.nextElement();
      if (repository instanceof GenericService && ((GenericService) repository).getAbsoluteName().equals(pPath))
        return repository;
    }
    return null;
  }
}
