package atg.web.expreditor.targeting;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.repository.model.RepositoryManager;

/**
 * The context targeting expressions are edited in: the repository and item type whose
 * items the expressions are about, and the repository manager finding repositories.
 */
public class JspTargetingExpressionContext extends GenericService implements ExpressionContext
{
  //-----------------------------------------------------------------------
  /**
   * The repository of the items, by repository name or by component path.
   */
  private String mItemRepository;

  public String getItemRepository()
  {
    return mItemRepository;
  }

  public void setItemRepository(String pItemRepository)
  {
    mItemRepository = pItemRepository;
  }

  //-----------------------------------------------------------------------
  /**
   * The item type (item descriptor name) of the items.
   */
  private String mItemType;

  public String getItemType()
  {
    return mItemType;
  }

  public void setItemType(String pItemType)
  {
    mItemType = pItemType;
  }

  //-----------------------------------------------------------------------
  /**
   * The repository manager finding the repositories.
   */
  private RepositoryManager mRepositoryManager;

  public RepositoryManager getRepositoryManager()
  {
    return mRepositoryManager;
  }

  public void setRepositoryManager(RepositoryManager pRepositoryManager)
  {
    mRepositoryManager = pRepositoryManager;
  }

  //-----------------------------------------------------------------------
  /**
   * The item descriptor of the item type in the item repository, found by the
   * repository's component path, else by its name; null when either is unset or unknown.
   */
  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException
  {
    if (mItemRepository == null || mItemType == null || mRepositoryManager == null)
      return null;
    Repository repository = mRepositoryManager.getRepositoryByPath(mItemRepository);
    if (repository == null)
      repository = mRepositoryManager.getRepository(mItemRepository);
    return (repository != null) ? repository.getItemDescriptor(mItemType) : null;
  }
}
