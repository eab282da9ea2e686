/*
 * Base home for FormHandler whose wrapping methods return null. The repository-backed home
 * overrides both, while the bean home inherits these.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.FormHandlerHome_PV;

import java.io.Serializable;
import java.util.Collection;

public abstract class _FormHandlerHome_Impl
  implements FormHandlerHome_PV, Serializable
{
  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    return null;
  }
  public FormHandler wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    return null;
  }
}
