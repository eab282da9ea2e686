/*
 * Abstract ItemViewMapping home base whose wrap methods return null;
 * _ItemViewMappingHome_ReposImpl overrides both, while _ItemViewMappingHome_BeanImpl inherits
 * these null results.
 */
package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.ItemViewMappingHome_PV;

public abstract class _ItemViewMappingHome_Impl
  implements ItemViewMappingHome_PV , java.io.Serializable
{

  public java.util.Collection
  wrapRepositoryItems(
    java.util.Collection pRepositoryItems
  )
  {
    return null;
  }

  public atg.web.viewmapping.r2j.ItemViewMapping
  wrapRepositoryItem(
    atg.repository.RepositoryItem pRepositoryItem
  )
  {
    return null;
  }
}
