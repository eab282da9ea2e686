/*
 * Declares the home for item views. It creates one with or without a given id, finds one by its
 * string primary key, and wraps repository items, one at a time or as a collection, as ItemView
 * objects.
 */
package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.ItemView;
import atg.web.viewmapping.r2j.ItemViewHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

//-------------------------------------
// Interface: ItemViewHome_PV
//-------------------------------------

public interface ItemViewHome_PV
  extends ItemViewHome {

  //-----------------------------
  // methods
  //-----------------------------

  ItemView create ()
    throws CreateException, EJBException;

  ItemView create (String id)
    throws CreateException, EJBException;

  ItemView findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException;

  /**
   * Uses a raw Collection, so the signature fixes neither the element types going in nor those
   * coming out.
   */
  public Collection wrapRepositoryItems (Collection items);

  public ItemView wrapRepositoryItem (RepositoryItem item);
}
