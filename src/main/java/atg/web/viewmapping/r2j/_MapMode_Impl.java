package atg.web.viewmapping.r2j;

import atg.web.viewmapping.r2j.pv.MapMode_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Provides the implementation of some MapMode methods whose
 * implementation is same whether this is a repository item or an EJB bean.
 * <p>
 * Most methods are in the concrete _MapMode_ReposImpl or _MapMode_BeanImpl classes.
 * 
 */

public abstract class _MapMode_Impl implements MapMode_PV, Serializable
{

    // ------------------------------------------------------------
    // Utility methods
    // ------------------------------------------------------------


    /**
     * Determine if this item has been removed from the repository
     *
     * @return true or false
     * @exception EJBException if an error occurs
    */
    public boolean isRemoved()
        throws EJBException
    {
        // Default for beans, which are never stored and so never removed; _MapMode_ReposImpl
        // overrides it.
        return false;
    }

    /**
     * This method needs no repository access and works both for repository-backed items and
     * bean items, so the logic is in the superclass.
     * This uses the get/set methods for each property to transfer the values.
     * The id property is not copied.
     * 
     * @param destination the instance to copy all property values to.
     * @exception EJBException if an error occurs
     */
    public void copyTo (MapMode destination) throws EJBException
    {
        // The id is left out, so the destination keeps its own identity. On a repository-backed
        // destination, each setter obtains the mutable item before writing.
        destination .setDescription (getDescription()  );
        // The fallback reference is shared, not copied, so both objects point at the same MapMode.
        destination .setFallbackMode (getFallbackMode()  );
        destination .setName (getName()  );
    }

    // ------------------------------------------------------------
    // Other methods
    // ------------------------------------------------------------

    /**
     * Return the item descriptor name for this type of object
     * @return the repository item descriptor name
     **/
    public String _getItemDescriptorName ()
    {
        // Must match the "mapMode" descriptor name the homes use for lookups, queries and removal.
        return "mapMode";
    }

    /**
     * Return the class that represents our business interface.
     * @return the Java interface class
     **/
    public Class _getObjectInterfaceClass ()
    {
        return MapMode.class;
    }


 } // _MapMode_Impl class
