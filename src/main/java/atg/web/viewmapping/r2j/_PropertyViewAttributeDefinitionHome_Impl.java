package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.PropertyViewAttributeDefinitionHome_PV;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base for the propertyViewAttributeDefinition home. Both wrap methods return null here, so only a
 * subclass that overrides them actually wraps items.
 */
public abstract class _PropertyViewAttributeDefinitionHome_Impl
  implements PropertyViewAttributeDefinitionHome_PV, Serializable
{
  /**
   * Default implementation; subclasses wrap the items of type
   * "propertyViewAttributeDefinition" with PropertyViewAttributeDefinition objects.
   * @return null
   * @param pRepositoryItems a collection repository items of type "propertyViewAttributeDefinition"
   */
  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    // Returns null rather than an empty collection, so callers of this base class must check for
    // null.
    return null;
  }

  /**
   * Default implementation; subclasses wrap a repository item of type
   * "propertyViewAttributeDefinition" with a PropertyViewAttributeDefinition object.
   * @return null
   * @param pRepositoryItem a repository item of type "propertyViewAttributeDefinition"
   */
  public PropertyViewAttributeDefinition wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    return null;
  }
}

// EOF
