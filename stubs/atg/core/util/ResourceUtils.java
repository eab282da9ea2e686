// Stand-in for the host platform's resource bundle helpers.
package atg.core.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceUtils {
  /** The bundle for the locale (the default locale when null), or null when there is none. */
  public static ResourceBundle getBundle(String pBundleName, Locale pLocale) {
    try {
      return ResourceBundle.getBundle(pBundleName, pLocale != null ? pLocale : Locale.getDefault());
    } catch (MissingResourceException e) {
      return null;
    }
  }

  /** The bundle's text for the key, or the key when the bundle lacks it. */
  public static String getUserMsgResource(String pKey, String pBundleName, ResourceBundle pBundle) {
    return pBundle != null && pBundle.containsKey(pKey) ? pBundle.getString(pKey) : pKey;
  }
}
