package atg.web.viewmapping;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.nucleus.GenericContext;
import atg.nucleus.Nucleus;

import java.beans.IntrospectionException;

/**
 * An ItemMapper implementation for mapping Nucleus components in an
 * application.
 **/
public class ComponentItemMapper extends ItemMapper {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/ComponentItemMapper.java#3 $$Change: 1174377 $";
     
     public static String ITEM_TYPE = "Component";
     
     //-----------------------------------------------------------------------
     /**
      * ComponentItemMapper's all use the same static type for their items.
      *
      * @return <code>java.lang.String</code>
      **/
     @Override
     public String getItemType() {
          // Every instance reports the same fixed type, whatever the item.
          return ITEM_TYPE;
     }
     
     //-----------------------------------------------------------------------
     /**
      * Returns the DynamicBeanInfo associated with the mapper's item.
      *
      * @return <code>atg.beans.DynamicBeanInfo</code>
      * @exception atg.web.viewmapping.ItemMappingException if there was an error getting the dynamic bean info
      **/
     @Override
     public DynamicBeanInfo getItemDynamicBeanInfo()
          throws ItemMappingException {
               // Not cached, unlike BeanItemMapper. An introspection failure becomes an
               // ItemMappingException carrying the item.
               if ( getItem() != null ) {
                    try {
                         return DynamicBeans.getBeanInfo(getItem());
                    } catch ( IntrospectionException e ) {
                         throw new ItemMappingException(getItem(), e);
                    }
               } else {
                    return null;
               }
          }
          
          /*
           * @see ItemMapper#canMap(Nucleus, Object)
           */
          @Override
          public boolean canMap(Nucleus pNucleus, Object pObject) {
               // Claims every object, null included.
               return true;
          }
          
     //-----------------------------------------------------------------------
          /**
            * ComponentItemMapper's components can be accessed through their Nucleus
            * name.
            **/
          @Override
          public boolean canMap(Nucleus pNucleus, String pPath, String pType) {
               // Path-based mapping succeeds only when the Nucleus name resolves to a
               // GenericContext. pNucleus must not be null.
               Object obj = pNucleus.resolveName(pPath);
               return obj instanceof GenericContext;
          }
}
