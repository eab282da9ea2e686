/*
 * Declares the home for item mappings. It creates one with or without a given id, finds one by its
 * string primary key or by a four-part qualified lookup, and wraps repository items, one at a time
 * or as a collection, as ItemMapping objects.
 */
package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.ItemMapping;
import atg.web.viewmapping.r2j.ItemMappingHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

//-------------------------------------
// Interface: ItemMappingHome_PV
//-------------------------------------

public interface ItemMappingHome_PV
  extends ItemMappingHome {

  //-----------------------------
  // methods
  //-----------------------------

  ItemMapping create ()
    throws CreateException, EJBException;

  ItemMapping create (String id)
    throws CreateException, EJBException;

  /**
   * Fails with FinderException when the key is not matched, as the qualified finder below does.
   */
  ItemMapping findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException;

  /**
   * Looks up one mapping by item path, item name, mapping name and mode together; throws
   * FinderException when none is found.
   */
  ItemMapping findQualifiedMapping (String itemPath,
                                    String itemName,
                                    String mappingName,
                                    String mode)
    throws FinderException, EJBException;

  /**
   * Uses a raw Collection, so the signature fixes neither the element types going in nor those
   * coming out.
   */
  public Collection wrapRepositoryItems (Collection items);

  public ItemMapping wrapRepositoryItem (RepositoryItem item);
}
