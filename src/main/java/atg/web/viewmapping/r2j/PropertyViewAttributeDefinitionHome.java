package atg.web.viewmapping.r2j;

/**
 * Local home for PropertyViewAttributeDefinition items. create() takes no id, while create(String)
 * takes the id up front. findByPrimaryKey expects that same id string and declares
 * FinderException. The two wrap methods declare no checked exceptions. wrapRepositoryItems takes
 * and returns a raw Collection, so its elements must be cast.
 */
public interface PropertyViewAttributeDefinitionHome extends javax.ejb.EJBLocalHome {

    /**
     * Used for item creation
     * 
     * @return a new PropertyViewAttributeDefinition item
     **/
  atg.web.viewmapping.r2j.PropertyViewAttributeDefinition create() throws javax.ejb.CreateException, javax.ejb.EJBException;

    /**
     * Used for item creation
     * 
     * @return a new PropertyViewAttributeDefinition item
     **/
  atg.web.viewmapping.r2j.PropertyViewAttributeDefinition create(java.lang.String pId) throws javax.ejb.CreateException, javax.ejb.EJBException;

    /**
     * Find a PropertyViewAttributeDefinition by primary key
     * 
     * @return a PropertyViewAttributeDefinition for that primary key
     **/
  atg.web.viewmapping.r2j.PropertyViewAttributeDefinition findByPrimaryKey(String pId) throws javax.ejb.FinderException, javax.ejb.EJBException;

  /**
   * Wrap a collection of repository items with PropertyViewAttributeDefinition items.
   * 
   * @param pCollection a collection of repository items
   * @return a collection of PropertyViewAttributeDefinition items
   **/
  java.util.Collection wrapRepositoryItems(java.util.Collection pCollection);

  /**
   * Wrap a RepositoryItem in a PropertyViewAttributeDefinition.
   * 
   * @param pItem the RepositoryItem to wrap.
   * @return a PropertyViewAttributeDefinition item
   **/
  atg.web.viewmapping.r2j.PropertyViewAttributeDefinition wrapRepositoryItem(atg.repository.RepositoryItem pItem);

}
