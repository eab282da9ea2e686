/*
 * Holds the default Nucleus paths of the repository and virtual-file form handlers, plus the
 * property view id used for hidden properties.
 */
package atg.web.viewmapping;

/**
 * Class that defines constants used by the view mapping code.
 */

public class ViewMappingConstants {

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/ViewMappingConstants.java#3 $$Change: 1174377 $";
  
  public static String DEFAULT_REPOSITORY_FORM_HANDLER = 
    "/atg/web/viewmapping/DefaultRepositoryFormHandler";

  public static String DEFAULT_VFS_FORM_HANDLER = 
    "/atg/web/viewmapping/DefaultVfsFormHandler";
    
  public static final int HIDDEN_PROPERTY_VIEW_ID = 0;

}
