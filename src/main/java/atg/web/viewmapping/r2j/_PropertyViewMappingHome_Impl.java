/*
 * Supplies default wrap helpers that return null; _PropertyViewMappingHome_ReposImpl overrides
 * them, while _PropertyViewMappingHome_BeanImpl inherits them unchanged.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.PropertyViewMappingHome_PV;

import java.io.Serializable;
import java.util.Collection;

public abstract class _PropertyViewMappingHome_Impl
  implements PropertyViewMappingHome_PV, Serializable
{
   public Collection wrapRepositoryItems(Collection pRepositoryItems)
                { return null; }
  public PropertyViewMapping wrapRepositoryItem(RepositoryItem pRepositoryItem)
                { return null; }

}
