package atg.web;

import atg.core.i18n.I18NService;
import atg.core.i18n.SimpleI18NService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.Locale;

/**
 * This is a convenience class to use the I18NService for
 * string formatting.  The default WebAppResources 
 * bundle is used as the default resource bundle for all the
 * web UI resource formatting.
 *
 */
public class WebUIResources {

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/WebUIResources.java#3 $$Change: 1174377 $";

  /**
   * The base resource template.
   **/
  public static final String BUNDLE_PATH = "atg.web.WebAppResources";

  //-------------------------------------
  //-------------------------------------
  //
  // Static Variables
  //
  private static I18NService sI18NService =
    SimpleI18NService.getInstance(BUNDLE_PATH);

  //-----------------------------------
  // Method: format()
  //-----------------------------------
  public static String format(String pKey)
  {
    // Formats with the JVM default locale, not the user's; the single service built from
    // BUNDLE_PATH at class load backs every overload.
    return sI18NService.format(pKey, Locale.getDefault());
  }

  //-----------------------------------
  // Method: format()
  //-----------------------------------
  public static String format(String pKey, DynamoHttpServletRequest pRequest)
  {
    // The locale is taken from the given request, so the same key can yield different text per
    // user.
    return sI18NService.format(pKey, ServletUtil.getUserLocale(pRequest));
  }

  //-----------------------------------
  // Method: format()
  //-----------------------------------
  public static String format(String pKey, Object pParam)
  {
    // Java picks this overload or the array one by static type: an Object[] held in an Object
    // variable arrives here as a single parameter.
    return sI18NService.format(pKey, pParam, Locale.getDefault());
  }

  //-----------------------------------
  // Method: format()
  //-----------------------------------
  public static String format(String pKey, Object pParam,
                              DynamoHttpServletRequest pRequest)
  {
    return
      sI18NService.format(pKey, pParam, ServletUtil.getUserLocale(pRequest));
  }

  //-----------------------------------
  // Method: format()
  //-----------------------------------
  public static String format(String pKey, Object[] pParams)
  {
    return sI18NService.format(pKey, pParams, Locale.getDefault());
  }

  //-----------------------------------
  // Method: format()
  //-----------------------------------
  public static String format(String pKey, Object[] pParams,
                              DynamoHttpServletRequest pRequest)
  {
    return
      sI18NService.format(pKey, pParams, ServletUtil.getUserLocale(pRequest));
  }
}
