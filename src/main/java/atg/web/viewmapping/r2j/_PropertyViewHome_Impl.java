package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.PropertyViewHome_PV;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base for the PropertyView homes. Both wrap methods return null unless a subclass overrides them.
 */
public abstract class _PropertyViewHome_Impl
  implements PropertyViewHome_PV, Serializable
{
  /**
   * Default implementation; subclasses wrap the items of type
   * "propertyView" with PropertyView objects.
   * @return null
   * @param pRepositoryItems a collection repository items of type "propertyView"
   */
  public Collection wrapRepositoryItems(Collection pRepositoryItems) 
  {
    // Returns null rather than an empty collection, so callers of this base class must check for
    // null.
    return null;
  }

  /**
   * Default implementation; subclasses wrap a repository item of type
   * "propertyView" with a PropertyView object.
   * @return null
   * @param pRepositoryItem a repository item of type "propertyView"
   */
  public PropertyView wrapRepositoryItem(RepositoryItem pRepositoryItem) 
  {
    return null;
  }  

}

// EOF
