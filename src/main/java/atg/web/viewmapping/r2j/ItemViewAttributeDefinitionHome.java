/*
 * Declares the local EJB home for ItemViewAttributeDefinition: creation with or without a
 * caller-supplied id, lookup by repository id, and wrapping of RepositoryItem objects singly or in
 * an untyped Collection.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ItemViewAttributeDefinitionHome extends EJBLocalHome
{
  atg.web.viewmapping.r2j.ItemViewAttributeDefinition create() throws CreateException, EJBException;
  atg.web.viewmapping.r2j.ItemViewAttributeDefinition create(String pId) throws CreateException, EJBException;
  atg.web.viewmapping.r2j.ItemViewAttributeDefinition findByPrimaryKey(String pRepositoryId)
    throws FinderException, EJBException;

  Collection wrapRepositoryItems(Collection pRepositoryItems);
  atg.web.viewmapping.r2j.ItemViewAttributeDefinition wrapRepositoryItem(RepositoryItem pRepositoryItem);
}
