// Stand-in for the host platform's message formatting: a ResourceBundle per locale and
// MessageFormat; a key the bundle lacks comes back as the key itself.
package atg.core.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SimpleI18NService implements I18NService {
  private final String mBundleName;

  private SimpleI18NService(String pBundleName) { mBundleName = pBundleName; }

  public static SimpleI18NService getInstance(String pBundleName) { return new SimpleI18NService(pBundleName); }

  public String format(String pKey, Locale pLocale) { return format(pKey, (Object[]) null, pLocale); }

  public String format(String pKey, Object pParam, Locale pLocale) { return format(pKey, new Object[] { pParam }, pLocale); }

  public String format(String pKey, Object[] pParams, Locale pLocale) {
    Locale locale = pLocale == null ? Locale.getDefault() : pLocale;
    String pattern;
    try {
      pattern = ResourceBundle.getBundle(mBundleName, locale).getString(pKey);
    }
    catch (MissingResourceException e) {
      return pKey;
    }
    return new MessageFormat(pattern, locale).format(pParams == null ? new Object[0] : pParams);
  }
}
