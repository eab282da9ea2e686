// Stand-in for the host platform's locale helper: a collator for the current user's locale.
package atg.core.i18n;

import atg.servlet.ServletUtil;
import java.text.Collator;
import java.util.Locale;

public class LocaleTools {
  private static final LocaleTools sInstance = new LocaleTools();

  public static LocaleTools getInstance() { return sInstance; }

  /** The helper of the current user's locale (the default locale when there is none). */
  public LocaleHelper getUserFormattingLocaleHelper() {
    Locale locale = ServletUtil.getUserLocale();
    return new LocaleHelper(locale != null ? locale : Locale.getDefault());
  }

  /** Formatting helpers of one locale. */
  public static class LocaleHelper {
    private final Locale mLocale;

    LocaleHelper(Locale pLocale) { mLocale = pLocale; }
    public Collator getCollator() { return Collator.getInstance(mLocale); }
  }
}
