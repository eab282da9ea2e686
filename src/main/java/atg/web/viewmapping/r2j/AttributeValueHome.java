/*
 * Declares the local EJB home for AttributeValue: creation with or without an id, lookup by String
 * primary key, and wrapping of one or many repository items as AttributeValue objects.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

public interface AttributeValueHome extends javax.ejb.EJBLocalHome {

  public AttributeValue create()
    throws javax.ejb.CreateException,
           javax.ejb.EJBException;

  public AttributeValue create(String id)
    throws javax.ejb.CreateException,
           javax.ejb.EJBException;

  public AttributeValue findByPrimaryKey(String primaryKey)
    throws javax.ejb.FinderException, 
           javax.ejb.EJBException;

  public Collection wrapRepositoryItems(Collection repositoryItems);
  public AttributeValue wrapRepositoryItem(RepositoryItem repositoryItem);
  
}
