package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.ItemViewAttributeDefinitionHome_PV;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base implementation of the home for the Java type generated from the
 * ItemViewAttributeDefinition repository item.
 */
public abstract class _ItemViewAttributeDefinitionHome_Impl
 implements ItemViewAttributeDefinitionHome_PV, Serializable {
  
  /**
   * Both return null here; the repository home overrides them to wrap real items.
   */
  public Collection wrapRepositoryItems(Collection pRepositoryItems) { return null; }
  
  public ItemViewAttributeDefinition wrapRepositoryItem(RepositoryItem pRepositoryItem) { return null; }
}
