package atg.web.viewmapping;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.core.util.StringUtils;
import atg.nucleus.Nucleus;

import java.beans.IntrospectionException;

/**
 * An ItemMapper implementation for mapping java bean items in an
 * application.  Provides methods specific to java beans and assumes
 * that the item to be mapped will always be a bean.
 **/
public class BeanItemMapper extends ItemMapper {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/BeanItemMapper.java#3 $$Change: 1174377 $";
     
     /**
      * The default label getItemType reports until setItemType replaces it.
      */
     protected static String ITEM_TYPE = "Java Bean";
     
     private DynamicBeanInfo mDynamicBeanInfo;
     
     private String mItemType = BeanItemMapper.ITEM_TYPE;
     
     //-----------------------------------------------------------------------
     /**
      * Returns the DynamicBeanInfo associated with the mapper's item.
      *
      * @return <code>atg.beans.DynamicBeanInfo</code>
      **/
     protected DynamicBeanInfo getDynamicBeanInfo() {
          return mDynamicBeanInfo;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Sets a DynamicBeanInfo on the mapper's item.
      *
      * @param pDynamicBeanInfo the bean info to use
      **/
     protected void setDynamicBeanInfo(DynamicBeanInfo pDynamicBeanInfo) {
          mDynamicBeanInfo = pDynamicBeanInfo;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Sets the item type name to a readable string so it shows up nicely in a
      * representation.
      *
      * @param pItemType the readable item type name
      **/
     public void setItemType(String pItemType) {
          mItemType = pItemType;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns java.lang.String
      * @return a String value
      **/
     @Override
     public String getItemType() {
          return mItemType;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns the DynamicBeanInfo associated with the mapper's item.
      *
      * @return <code>atg.beans.DynamicBeanInfo</code>
      **/
     @Override
     public DynamicBeanInfo getItemDynamicBeanInfo() {
          // Bean info is computed lazily and cached. When an editor is set, it takes precedence
          // over the item.
          DynamicBeanInfo dbi = getDynamicBeanInfo();
          if ( dbi == null ) {
               Object item = getItemEditor();
               if ( item == null ) item = getItem();
               if ( item != null ) {
                    try {
                         setDynamicBeanInfo(DynamicBeans.getBeanInfo(item));
                    } catch ( IntrospectionException ie ) {
                         getLogger().logError(getClass().getName() +
                                              " could not get DynamicBeanInfo for item: " + item, ie);
                    }
               }
          }
          return getDynamicBeanInfo();
     }
     
     //-----------------------------------------------------------------------
     /**
      * Initializes this item mapper.
      *
      * @exception atg.web.viewmapping.ItemMappingException if there was an error
      * initializing this mapper
      **/
     @Override
     public void initialize()
          throws ItemMappingException {
               // The item path becomes the fully qualified class name, the same form canMap(path)
               // resolves with Class.forName.
               Object object = getItem();
               if ( object != null ) {
                    setItemPath(object.getClass().getName());
               }
          }
          
     //-----------------------------------------------------------------------
          /*
           * @see ItemMapper#canMap(Nucleus, Object)
           */
          @Override
          public boolean canMap(Nucleus pNucleus, Object pObject) {
               // Any non-null object is accepted, so this mapper matches whatever earlier-checked
               // mappers decline.
               return pObject != null;
          }
          
     //-----------------------------------------------------------------------
          /**
            * For BeanItemMapper's, the itemPath can be the complete class name,
            * which means that pNucleus is not needed either.
            **/
          @Override
          public boolean canMap(Nucleus pNucleus, String pPath, String pType) {
               // The path is treated as a class name. An empty path or an unknown class gives
               // false, logged only at debug level.
               Class classToMap = null;
               if (!StringUtils.isEmpty(pPath)) {
                    try {
                         classToMap = Class.forName(pPath);
                    } catch (ClassNotFoundException cnfe) {
                         if (getLogger().isLoggingDebug()) {
                              getLogger().logDebug(getClass().getName() +
                                                   " is unable to map item for path: " + pPath +
                                                   ", and type: " + pType, cnfe);
                         }
                    }
               }
               return classToMap != null;
          }
}
