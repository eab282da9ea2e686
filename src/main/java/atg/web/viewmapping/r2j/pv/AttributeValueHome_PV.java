/*
 * Declares the home for attribute values. It creates one with or without a given id, finds one by
 * its string primary key, and wraps repository items, one at a time or as a collection, as
 * AttributeValue objects.
 */
package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.AttributeValue;
import atg.web.viewmapping.r2j.AttributeValueHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

//-------------------------------------
// Interface: AttributeValueHome_PV
//-------------------------------------

public interface AttributeValueHome_PV
  extends AttributeValueHome {

  //-----------------------------
  // methods
  //-----------------------------

  AttributeValue create ()
    throws CreateException, EJBException;

  AttributeValue create (String id)
    throws CreateException, EJBException;

  /**
   * Fails with FinderException rather than returning a result when the key is not matched.
   */
  AttributeValue findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException;

  /**
   * Uses a raw Collection, so the signature fixes neither the element types going in nor those
   * coming out.
   */
  public Collection wrapRepositoryItems (Collection items);

  public AttributeValue wrapRepositoryItem (RepositoryItem item);
}
