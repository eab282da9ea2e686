/*
 * Declares the home for form handlers. It creates one with or without a given id, finds one by its
 * string primary key, and wraps repository items, one at a time or as a collection, as FormHandler
 * objects.
 */
package atg.web.viewmapping.r2j.pv;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.FormHandler;
import atg.web.viewmapping.r2j.FormHandlerHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

//-------------------------------------
// Interface: FormHandlerHome_PV
//-------------------------------------

public interface FormHandlerHome_PV
  extends FormHandlerHome {

  //-----------------------------
  // methods
  //-----------------------------

  FormHandler create ()
    throws CreateException, EJBException;

  FormHandler create (String id)
    throws CreateException, EJBException;

  FormHandler findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException;

  /**
   * Uses a raw Collection, so the signature fixes neither the element types going in nor those
   * coming out.
   */
  public Collection wrapRepositoryItems (Collection items);

  public FormHandler wrapRepositoryItem (RepositoryItem item);
}
