/*
 * Declares the single check that decides whether a mapped item view is accepted, with true meaning
 * accept.
 */
package atg.web.viewmapping;

public interface ItemViewMappingFilter {
     /**
      * The version of this class.
      */
     public static String CLASS_VERSION =
     "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/ItemViewMappingFilter.java#3 $$Change: 1174377 $";
     
     public boolean acceptItemViewMapping(MappedItemView pView);
}
