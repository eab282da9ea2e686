package atg.web.viewmapping.r2j;

import atg.adapter.secure.GenericSecuredRepository;
import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation of the Home methods for <code>PropertyViewAttributeDefinition</code>.
 * 
 */

public class _PropertyViewAttributeDefinitionHome_BeanImpl extends _PropertyViewAttributeDefinitionHome_Impl
{
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------

    /**
     * This is a bean implementation,
     * so the constructor does no repository-specific initialization.
     *
     * @exception EJBException if an error occurs
     */
    _PropertyViewAttributeDefinitionHome_BeanImpl() throws EJBException
    {
    }



// ------------------------------------------------------------
// Methods copied from Factory interface
// ------------------------------------------------------------

    /**
     * Create a new, disconnected Javabean instance of the
     * <code>PropertyViewAttributeDefinition</code> object type.
     * The repository and item descriptor are looked up first, so a missing
     * repository is reported as an <code>EJBException</code>.
     *
     * @exception javax.ejb.CreateException if an error occurs
     * @exception javax.ejb.EJBException if an error occurs
     */
    public PropertyViewAttributeDefinition create() 
        throws CreateException, EJBException
    {
        // Load the RepositoryItemDescriptor that
        //     describe this type of repository item.
        Repository repository = null;
        RepositoryItemDescriptor itemDesc = null;
    
        // The lookups run before any bean is built, so a missing repository or item descriptor
        // fails here and no bean is returned.
        try {
            repository = RJSupport .findRepository
                ("/atg/web/viewmapping/ViewMappingRepository");
    
            // lookup an unsecured repository here
            if (repository instanceof GenericSecuredRepository)
                repository = ((GenericSecuredRepository)repository).getRepository();
    
            // The descriptor is looked up with the unwrapped repository, so it comes from the
            // inner repository rather than the secured wrapper.
            itemDesc = RJSupport.findItemDescriptor
                ("/atg/web/viewmapping/ViewMappingRepository",
                 repository,
                 "propertyViewAttributeDefinition");
        }
        catch (DataModelException dme) {
            // DataModelException is not declared by create, so it is wrapped; the original stays
            // reachable as the cause.
            throw new EJBException (dme);
        }
    
        PropertyViewAttributeDefinition beanObject = null;
    
        // This is a bean class implementation, so we create a bean impl class.
        beanObject = new _PropertyViewAttributeDefinition_BeanImpl();
    
        // The new bean is disconnected: nothing is written to the repository.
        return beanObject;
    }

    public PropertyViewAttributeDefinition create(String pId)
        throws CreateException, EJBException
    {
        // The id argument is ignored, and the bean comes from create() unchanged.
        return create ();
    }






// ------------------------------------------------------------
// Methods copied from Finder interface
// ------------------------------------------------------------

    /**
     * Bean objects are not persisted, so nothing can be found.
     */
    public PropertyViewAttributeDefinition findByPrimaryKey(String primaryKey)
        throws FinderException, EJBException
    {
        // Throws for every key, null included, since beans are never stored and have nowhere to be
        // found.
        throw new ObjectNotFoundException();
    }


// ------------------------------------------------------------
// Methods copied from RemoveHome interface
// ------------------------------------------------------------

    /**
     * This method is defined here because the interface is.
     * For bean objects, this does nothing.
     */
    public void remove(Object primaryKey)
        throws RemoveException, EJBException
    {
    }

 } // _PropertyViewAttributeDefinitionHome_BeanImpl class
