package atg.web.expreditor;

import atg.servlet.ServletUtil;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Helpers of the expression editor.
 */
public class Utils
{
  /** The bundle of the expression editor's texts. */
  public static final String BUNDLE_PATH = "atg.web.expreditor.ExpressionEditorResources";

  /**
   * The text under pKey in the user's locale (the default locale when no request is bound).
   */
  public static String getUserResource(String pKey)
  {
    Locale locale = ServletUtil.getUserLocale();
    return ResourceBundle.getBundle(BUNDLE_PATH, (locale != null) ? locale : Locale.getDefault()).getString(pKey);
  }
}
