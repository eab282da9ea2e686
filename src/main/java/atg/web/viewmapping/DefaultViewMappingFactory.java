package atg.web.viewmapping;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;

import java.util.ArrayList;

/**
 * The default factory class for creating ItemMapper's.
 *
 **/
public class DefaultViewMappingFactory            extends GenericService
implements ViewMappingFactory {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/DefaultViewMappingFactory.java#3 $$Change: 1174377 $";
     
     /**
      * The item mappers available to this factory.
      **/
     private ItemMapper[] mItemMappers;
     
     /**
      * The item mappings that should use the mapped property descriptor factory
      * that wraps its property descriptors with mapped property descriptors,
      * instead of just mapped property descriptors themself.
      */
     private String[] mMappingsWithWrappedPropertyDescriptors;
     
     //-----------------------------------------------------------------------
     /**
      * Sets the item mappers available to this factory.
      *
      * @param pItemMappers <code>atg.web.viewmapping.ItemMapper</code>[] an array
      *                     of item mappers
      **/
     public void setItemMappers
     (ItemMapper[] pItemMappers) {
          mItemMappers = pItemMappers;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns the item mappers available to this factory.
      *
      * @return <code>atg.web.viewmapping.ItemMapper</code>[] an array
      * of item mappers
      **/
     public ItemMapper[] getItemMappers() {
          return mItemMappers;
     }
     
     /**
      * Sets the mapping names that will use a property descriptor factory that
      * wraps all of its property descriptors.
      *
      * @param pMappingsWithWrappedPropertyDescriptors <code>java.lang.String</code>[]
      * an array of mapping names.
      **/
     public void setMappingsWithWrappedPropertyDescriptors(String[] pMappingsWithWrappedPropertyDescriptors) {
          mMappingsWithWrappedPropertyDescriptors = pMappingsWithWrappedPropertyDescriptors;
     }
     
     /**
      * Returns the mapping names that will use a property descriptor factory that
      * wraps all of its property descriptors.
      *
      * @return <code>java.lang.String</code>[]  an array of mapping names.
      **/
     public String[] getMappingsWithWrappedPropertyDescriptors() {
          return mMappingsWithWrappedPropertyDescriptors;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Creates an ItemMapper for the given item.
      *
      * @exception atg.web.viewmapping.ItemMappingException if there was an error creating the mapper

      * @param pRequest <code>atg.servlet.DynamoHttpServletRequest</code> the current dynamo
      * request that we need to evaluate form values within
      * @param pParentPropertyView parent property view for property views
      *        to be created under this view
      * @param pItem <code>java.lang.Object</code> The item to be mapped by this item mapper
      * @param pMode <code>java.lang.String</code> the mode to get the
      * property names and categories
      * @param pFallbackMode <code>java.lang.String</code> the mode to fall back to
      * if one of the supplied property names is not included in the primary
      * mode
      * @param pReadOnlyMode <code>java.lang.String</code> the read only mode used
      * to determine whether item properties are read only
      * @return <code>atg.web.viewmapping.ItemMapper</code>
      **/
     @Override
     public ItemMapper createItemMapper(DynamoHttpServletRequest pRequest,
               MappedPropertyView pParentPropertyView,
               Object pItem, String pMode,
               String pFallbackMode, String pReadOnlyMode,
               String pItemMappingName, ArrayList pPropertyList,
               Object pItemEditor)
          throws ItemMappingException {
               ItemMapper im = null;
               Nucleus nucleus = pRequest.getNucleus();
               if ( isLoggingDebug() ) {
                    logDebug("createItemMapper():  pItem = " +  pItem +
                             ", item class = " + (pItem!=null ? pItem.getClass().getName() :"null")  +
                             ", mode = " + pMode +
                             ", fallbackMode = " + pFallbackMode +
                             ", readOnlyMode = " + pReadOnlyMode +
                             ", itemMappingName = " + pItemMappingName +
                             ", itemEditor = " + pItemEditor +
                             ", parentPropertyView = " + pParentPropertyView);
               }
               // A null item still goes through the mappers; one that accepts null can be chosen.
               im = getMapperForObject(nucleus, pItem);
               if ( im == null ) {
                    // No capable mapper is an error; this method never returns null for that case.
                    throw new ItemMappingException("Don't know how to handle components of type: " + (pItem==null?"null":pItem.getClass().getName()));
               }
               
               // rebuild from a new instance:
               im = cloneMapper(im);
               
               // I can be logging after this call since the logging properties 
               // could be set per an item mapper:
               im.setLogger(this);
               // The configured mapper is shared, so per-request state goes only on the fresh
               // copy.
               im.setNucleus(nucleus);
               im.setLogger(this);
               im.setParentPropertyView(pParentPropertyView);
               im.setItemMappingName(pItemMappingName);
               im.setMappingModeName(pMode);
               im.setFallbackMappingModeName(pFallbackMode);
               im.setReadOnlyModeName(pReadOnlyMode);
               im.setItem(pItem);
               im.setItemEditor(pItemEditor);
               im.setPropertyList(pPropertyList);
               im.setUsesWrappedPropertyDescriptors(shouldUseWrappedPropertyDescriptors(pItemMappingName));
               // initialize runs last because it may read the item, editor and other settings
               // assigned above. BeanItemMapper derives its path from the item.
               im.initialize();
               
               return im;
          }
          
     //-----------------------------------------------------------------------
          /** 
            * Creates an ItemMapper for the item with the given path and name.
            *
            * @exception ItemMappingException if there was an error creating the mapper
            **/
          @Override
          public ItemMapper createItemMapper(DynamoHttpServletRequest pRequest,
                    MappedPropertyView pParentPropertyView,
                    String pItemPath, String pItemName,
                    String pMode, String pFallbackMode, String pReadOnlyMode,
                    String pItemMappingName,
                    ArrayList pPropertyList, 
                    Object pItemEditor)
               throws ItemMappingException {
                    ItemMapper im = null;
                    Nucleus nucleus = pRequest.getNucleus();

                    if (isLoggingDebug()) {
                         logDebug("createItemMapper():"
                                  + "  pItemPath = " + pItemPath
                                  + ", pItemName = " + pItemName
                               + ", pMode = " + pMode
                               + ", pFallbackMode = " + pFallbackMode
                               + ", pReadOnlyMode = " + pReadOnlyMode 
                               + ", pItemMappingName = " + pItemMappingName
                               + ", itemEditor = " + pItemEditor
                               + ", itemMapping = " + im
                                  + ", parentPropertyView = " + pParentPropertyView
                         );
                    }
                    
                    // get the ItemMapper capable of mapping this item
                    im = getMapperForType(nucleus, pItemPath, pItemName);
                    if ( im == null ) {
                         throw new ItemMappingException("Don't know how to handle components of type: " + pItemName +
                                                        " in: " + pItemPath);
                    }
                    
                    // rebuild from a new instance:
                    im = cloneMapper(im);
                    
                    // I can be logging after this call since the logging properties 
                    // could be set per an item mapper:
                    im.setLogger(this);
                    im.setNucleus(nucleus);
                    im.setLogger(this);
                    im.setParentPropertyView(pParentPropertyView);
                    im.setItemMappingName(pItemMappingName);
                    im.setMappingModeName(pMode);
                    im.setFallbackMappingModeName(pFallbackMode);
                    im.setReadOnlyModeName(pReadOnlyMode);
                    // The path-based variant sets path and name; the item itself stays unset.
                    im.setItemPath(pItemPath);
                    im.setItemName(pItemName);
                    im.setItemEditor(pItemEditor);
                    im.setPropertyList(pPropertyList);
                    im.setUsesWrappedPropertyDescriptors
                         (shouldUseWrappedPropertyDescriptors(pItemMappingName));
                    im.initialize();

                    return im;
               }
          
     //-----------------------------------------------------------------------
          /**
            * Creates and returns a new instance of MappedItem for the given
            * item mapper.
            */
     @Override
     public MappedItem createMappedItem(ItemMapper pItemMapper) {
          // Returns a new MappedItem on every call.
          return new MappedItem(pItemMapper);
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns the most recently added item mapper that is capable of mapping
      * the given object.
      *
      * @param pNucleus the nucleus
      * @param pObject <code>java.lang.Object</code> the object to be mapped
      * @return <code>atg.web.viewmapping.ItemMapper</code> a capable mapper
      **/
     protected ItemMapper getMapperForObject
     (Nucleus pNucleus, Object pObject) {
          ItemMapper mapper = null;
          ItemMapper[] mappers = getItemMappers();
          // Scans from the end of the array and stops at the first match, so later-configured
          // mappers take precedence. Broad fallbacks belong first. The mapper array must be set.
          for ( int ii = mappers.length-1;
               ii >= 0 && mapper == null; ii-- ) {
                    ItemMapper im = mappers[ii];
                    
                    // make sure that they will be logging in the mapper:
                    im.setLogger(this);
                    if ( isLoggingDebug() ) {
                         logDebug("trying mapper: " + im + ", for object: " + pObject);
                    }
                    if ( im.canMap(pNucleus, pObject) ) {
                         mapper = im;
                    }
               }
          if ( isLoggingDebug() ) {
               logDebug("Using ItemMapper: " + mapper + " for object: " + pObject);
          }
          return mapper;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns the most recently added item mapper that is capable of mapping
      * the given nucleus or repository path.
      *
      * @param pNucleus the nucleus
      * @param pPath <code>java.lang.String</code> the path of the nucleus or
      * repository item to be mapped
      * @param pType <code>java.lang.String</code> the repository item type
      * @return <code>atg.web.viewmapping.ItemMapper</code> a capable mapper
      **/
     protected ItemMapper getMapperForType
     (Nucleus pNucleus, String pPath, String pType) {
          ItemMapper mapper = null;
          ItemMapper[] mappers = getItemMappers();
          // Same last-wins scan as for objects, using the path and type test instead.
          for ( int ii = mappers.length-1;
               ii >= 0 && mapper == null; ii-- ) {
                    ItemMapper im = mappers[ii];
                    
                    // make sure that they will be logging in the mapper:
                    im.setLogger(this);
                    if ( isLoggingDebug() ) {
                         logDebug("trying mapper: " + im + ", for path: " + pPath +
                                  ", and type: " + pType);
                    }
                    if ( im.canMap(pNucleus, pPath, pType) ) {
                         mapper = im;
                    }
               }
          if ( isLoggingDebug() ) {
               logDebug("Using ItemMapper: " + mapper + " for path: " + pPath +
                        ", and type: " + pType);
          }
          return mapper;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Clones the given ItemMapper so that it can be processed idempotently
      * with respect to any state represented by the mapper.
      *
      * @param pItemMapper <code>atg.web.viewmapping.ItemMapper</code> the item mapper
      * to clone
      * @return <code>atg.web.viewmapping.ItemMapper</code>
      **/
     protected ItemMapper cloneMapper
     (ItemMapper pItemMapper) {
          ItemMapper im = null;
          try {
               // Each mapper class needs an accessible no-argument constructor. Only configured
               // properties are copied, not per-request state.
               im = pItemMapper.getClass().newInstance();
               im.cloneConfiguredProperties(pItemMapper);
          }
          catch ( IllegalAccessException iae ) {
               logError("Error cloning item mapper: " + pItemMapper, iae);
          }
          catch ( InstantiationException ie ) {
               logError("Error cloning item mapper: " + pItemMapper, ie);
          }
          // Null when instantiation fails; the error is logged, not thrown.
          return im;
     }
     
     /**
      * Determines whether or not a property descriptor factory that wraps all of
      * its property descriptors should be used.
      * @param pItemMappingName the name of a mapping.
      * @return true if pItemMappingName is in the property
      * mMappingsWithWrappedPropertyDescriptors, otherwise returns false.
      */
     protected boolean shouldUseWrappedPropertyDescriptors(String pItemMappingName) {
          String[] mappingsWithWrappedPropertyDescriptors =
          getMappingsWithWrappedPropertyDescriptors();
          // A null list means no mapping uses wrapped descriptors.
          if (mappingsWithWrappedPropertyDescriptors != null) {
               for (int i=0; i<mappingsWithWrappedPropertyDescriptors.length; i++) {
                    // Exact, case-sensitive match. A null mapping name never matches.
                    if (mappingsWithWrappedPropertyDescriptors[i].equals(pItemMappingName)) {
                         return true;
                    }
               }
          }
          return false;
     }
}
