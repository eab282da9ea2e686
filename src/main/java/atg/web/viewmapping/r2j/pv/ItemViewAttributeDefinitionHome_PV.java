/*
 * Declares the home for item view attribute definitions. It creates one with or without a given
 * id, finds one by its string primary key, and wraps repository items, one at a time or as a
 * collection, as ItemViewAttributeDefinition objects.
 */
package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.ItemViewAttributeDefinition;
import atg.web.viewmapping.r2j.ItemViewAttributeDefinitionHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

//-------------------------------------
// Interface: ItemViewAttributeDefinitionHome_PV
//-------------------------------------

public interface ItemViewAttributeDefinitionHome_PV
  extends ItemViewAttributeDefinitionHome {

  //-----------------------------
  // methods
  //-----------------------------

  ItemViewAttributeDefinition create ()
    throws CreateException, EJBException;

  ItemViewAttributeDefinition create (String id)
    throws CreateException, EJBException;

  /**
   * Fails with FinderException when the key is not matched.
   */
  ItemViewAttributeDefinition findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException;

  /**
   * Uses a raw Collection, so the signature fixes neither the element types going in nor those
   * coming out.
   */
  public Collection wrapRepositoryItems (Collection items);

  public ItemViewAttributeDefinition wrapRepositoryItem (RepositoryItem item);
}
