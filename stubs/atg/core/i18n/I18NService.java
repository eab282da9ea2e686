// Stand-in for the host platform's message formatting service.
package atg.core.i18n;

import java.util.Locale;

public interface I18NService {
  String format(String pKey, Locale pLocale);
  String format(String pKey, Object pParam, Locale pLocale);
  String format(String pKey, Object[] pParams, Locale pLocale);
}
