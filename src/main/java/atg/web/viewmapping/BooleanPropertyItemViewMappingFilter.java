/*
 * Filters item view mappings by one configured flag: acceptItemViewMapping ignores the view it is
 * given and returns whatever setAccept last stored, so an instance either accepts every mapping or
 * rejects every one.
 */
package atg.web.viewmapping;

public class BooleanPropertyItemViewMappingFilter implements ItemViewMappingFilter {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/BooleanPropertyItemViewMappingFilter.java#3 $$Change: 1174377 $";
     
     /**
      * Defaults to false, so a filter whose accept property is never set rejects each view.
      */
     private boolean mAccept;
     
     public BooleanPropertyItemViewMappingFilter() {
     }
     
     //-------------------------------------
     // property: accept
     //-------------------------------------
     public void setAccept(boolean pAccept) {
          mAccept = pAccept;
     }
     
     public boolean getAccept() {
          return mAccept;
     }
     
     //-------------------------------------
     // implementation of ItemViewMappingFilter:
     //-------------------------------------
     @Override
     public boolean acceptItemViewMapping(MappedItemView pView) {
          return getAccept();
     }
}
