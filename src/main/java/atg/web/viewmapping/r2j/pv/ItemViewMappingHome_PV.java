/*
 * Declares the home for item view mappings. It creates one with or without a given id, finds one
 * by its string primary key, and wraps repository items, one at a time or as a collection, as
 * ItemViewMapping objects.
 */
package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.ItemViewMapping;
import atg.web.viewmapping.r2j.ItemViewMappingHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

//-------------------------------------
// Interface: ItemViewMappingHome_PV
//-------------------------------------

public interface ItemViewMappingHome_PV
  extends ItemViewMappingHome {

  //-----------------------------
  // methods
  //-----------------------------

  ItemViewMapping create ()
    throws CreateException, EJBException;

  ItemViewMapping create (String id)
    throws CreateException, EJBException;

  ItemViewMapping findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException;

  /**
   * Uses a raw Collection, so the signature fixes neither the element types going in nor those
   * coming out.
   */
  public Collection wrapRepositoryItems (Collection items);

  public ItemViewMapping wrapRepositoryItem (RepositoryItem item);
}
