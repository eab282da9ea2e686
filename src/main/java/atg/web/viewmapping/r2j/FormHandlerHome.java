/*
 * Declares the local EJB home for FormHandler: creation with or without an id, lookup by String
 * primary key, and wrapping of one or many repository items as FormHandler objects.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

public interface FormHandlerHome extends javax.ejb.EJBLocalHome {

  public FormHandler create()
    throws javax.ejb.CreateException,
           javax.ejb.EJBException;

  public FormHandler create(String id)
    throws javax.ejb.CreateException,
           javax.ejb.EJBException;

  public FormHandler findByPrimaryKey(String primaryKey)
    throws javax.ejb.FinderException, 
           javax.ejb.EJBException;

  public Collection wrapRepositoryItems(Collection repositoryItems);
  public FormHandler wrapRepositoryItem(RepositoryItem repositoryItem);
  
}
