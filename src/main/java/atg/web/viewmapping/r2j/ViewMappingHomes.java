/*
 * Builds and registers two parallel sets of ten view-mapping homes. One instance uses the
 * _ReposImpl home classes under the "ViewMappingHomes/repository" prefix, and the other uses the
 * _BeanImpl classes under "ViewMappingHomes/bean". initialize must run before either instance is
 * used. It stores each home in a field, registers each home under its own path, and then registers
 * the instance itself. The getters return the fields of whichever instance they are called on, so
 * the same accessor yields the repository-backed or the bean-backed home depending on the
 * instance.
 */
package atg.web.viewmapping.r2j;

import atg.datamodel.DataModelException;
import atg.datamodel.Homes;

public class ViewMappingHomes extends Homes
{

    /**
     * Each half has its own null check, so a repeated call leaves existing instances untouched. A
     * call made when only one static instance exists builds just the other. The static field is
     * assigned before its homes are built, so once it is non-null, later calls skip that block.
     */
    public static void initialize() throws DataModelException
    {
        if(reposImpl == null)
        {
            reposImpl = new ViewMappingHomes();
            // Each home is stored in its field before registerHome, so the getter and the registry
            // hold the same object. The registration path is the instance prefix followed by the
            // home interface name.
            reposImpl.mMapModeHome = new _MapModeHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/MapModeHome", reposImpl.mMapModeHome);
            reposImpl.mFormHandlerHome = new _FormHandlerHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/FormHandlerHome", reposImpl.mFormHandlerHome);
            reposImpl.mItemMappingHome = new _ItemMappingHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/ItemMappingHome", reposImpl.mItemMappingHome);
            reposImpl.mItemViewMappingHome = new _ItemViewMappingHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/ItemViewMappingHome", reposImpl.mItemViewMappingHome);
            reposImpl.mPropertyViewMappingHome = new _PropertyViewMappingHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/PropertyViewMappingHome", reposImpl.mPropertyViewMappingHome);
            reposImpl.mItemViewHome = new _ItemViewHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/ItemViewHome", reposImpl.mItemViewHome);
            reposImpl.mPropertyViewHome = new _PropertyViewHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/PropertyViewHome", reposImpl.mPropertyViewHome);
            reposImpl.mItemViewAttributeDefinitionHome = new _ItemViewAttributeDefinitionHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/ItemViewAttributeDefinitionHome", reposImpl.mItemViewAttributeDefinitionHome);
            reposImpl.mPropertyViewAttributeDefinitionHome = new _PropertyViewAttributeDefinitionHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/PropertyViewAttributeDefinitionHome", reposImpl.mPropertyViewAttributeDefinitionHome);
            reposImpl.mAttributeValueHome = new _AttributeValueHome_ReposImpl();
            reposImpl.registerHome("ViewMappingHomes/repository/AttributeValueHome", reposImpl.mAttributeValueHome);
            // The instance itself is registered only after all ten of its homes are set and
            // registered.
            reposImpl.register("ViewMappingHomes/repository");
        }
        if(beanImpl == null)
        {
            beanImpl = new ViewMappingHomes();
            // Mirrors the repository block home for home, using the _BeanImpl classes and the
            // "bean" prefix. Both lists must be kept in step when a home is added.
            beanImpl.mMapModeHome = new _MapModeHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/MapModeHome", beanImpl.mMapModeHome);
            beanImpl.mFormHandlerHome = new _FormHandlerHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/FormHandlerHome", beanImpl.mFormHandlerHome);
            beanImpl.mItemMappingHome = new _ItemMappingHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/ItemMappingHome", beanImpl.mItemMappingHome);
            beanImpl.mItemViewMappingHome = new _ItemViewMappingHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/ItemViewMappingHome", beanImpl.mItemViewMappingHome);
            beanImpl.mPropertyViewMappingHome = new _PropertyViewMappingHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/PropertyViewMappingHome", beanImpl.mPropertyViewMappingHome);
            beanImpl.mItemViewHome = new _ItemViewHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/ItemViewHome", beanImpl.mItemViewHome);
            beanImpl.mPropertyViewHome = new _PropertyViewHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/PropertyViewHome", beanImpl.mPropertyViewHome);
            beanImpl.mItemViewAttributeDefinitionHome = new _ItemViewAttributeDefinitionHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/ItemViewAttributeDefinitionHome", beanImpl.mItemViewAttributeDefinitionHome);
            beanImpl.mPropertyViewAttributeDefinitionHome = new _PropertyViewAttributeDefinitionHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/PropertyViewAttributeDefinitionHome", beanImpl.mPropertyViewAttributeDefinitionHome);
            beanImpl.mAttributeValueHome = new _AttributeValueHome_BeanImpl();
            beanImpl.registerHome("ViewMappingHomes/bean/AttributeValueHome", beanImpl.mAttributeValueHome);
            beanImpl.register("ViewMappingHomes/bean");
        }
    }

    /**
     * Returns null on any instance that initialize has not filled; the only instances filled here
     * are reposImpl and beanImpl.
     */
    public MapModeHome getMapModeHome()
    {
        return mMapModeHome;
    }

    public FormHandlerHome getFormHandlerHome()
    {
        return mFormHandlerHome;
    }

    public ItemMappingHome getItemMappingHome()
    {
        return mItemMappingHome;
    }

    public ItemViewMappingHome getItemViewMappingHome()
    {
        return mItemViewMappingHome;
    }

    public PropertyViewMappingHome getPropertyViewMappingHome()
    {
        return mPropertyViewMappingHome;
    }

    public ItemViewHome getItemViewHome()
    {
        return mItemViewHome;
    }

    public PropertyViewHome getPropertyViewHome()
    {
        return mPropertyViewHome;
    }

    public ItemViewAttributeDefinitionHome getItemViewAttributeDefinitionHome()
    {
        return mItemViewAttributeDefinitionHome;
    }

    public PropertyViewAttributeDefinitionHome getPropertyViewAttributeDefinitionHome()
    {
        return mPropertyViewAttributeDefinitionHome;
    }

    public AttributeValueHome getAttributeValueHome()
    {
        return mAttributeValueHome;
    }

    /**
     * Set once by initialize and null until then, like beanImpl below.
     */
    static ViewMappingHomes reposImpl = null;
    static ViewMappingHomes beanImpl = null;
    /**
     * These ten fields, one per home, are assigned only in initialize; no setters exist.
     */
    MapModeHome mMapModeHome;
    FormHandlerHome mFormHandlerHome;
    ItemMappingHome mItemMappingHome;
    ItemViewMappingHome mItemViewMappingHome;
    PropertyViewMappingHome mPropertyViewMappingHome;
    ItemViewHome mItemViewHome;
    PropertyViewHome mPropertyViewHome;
    ItemViewAttributeDefinitionHome mItemViewAttributeDefinitionHome;
    PropertyViewAttributeDefinitionHome mPropertyViewAttributeDefinitionHome;
    AttributeValueHome mAttributeValueHome;
}
