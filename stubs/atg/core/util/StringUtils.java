// Stand-in for the host platform's string helpers.
package atg.core.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
  public static boolean isEmpty(String pString) { return pString == null || pString.length() == 0; }

  public static boolean isBlank(String pString) { return pString == null || pString.trim().length() == 0; }

  /** Splits at each occurrence of the character; null for null. */
  public static String[] splitStringAtCharacter(String pString, char pChar) {
    return splitStringAtString(pString, String.valueOf(pChar));
  }

  /** Splits at each occurrence of the separator, keeping empty parts; null for null. */
  public static String[] splitStringAtString(String pString, String pSeparator) {
    if (pString == null) return null;
    List<String> parts = new ArrayList<>();
    int start = 0, at;
    while ((at = pString.indexOf(pSeparator, start)) >= 0) {
      parts.add(pString.substring(start, at));
      start = at + pSeparator.length();
    }
    parts.add(pString.substring(start));
    return parts.toArray(new String[parts.size()]);
  }

  /** Replaces every occurrence of pOld by pNew. */
  public static String replace(String pString, String pOld, String pNew) {
    return pString == null ? null : pString.replace(pOld, pNew == null ? "" : pNew);
  }

  /** The string without its last ".extension", if it has one after its last slash. */
  public static String removeExtension(String pString) {
    if (pString == null) return null;
    int dot = pString.lastIndexOf('.');
    return dot > pString.lastIndexOf('/') && dot >= 0 ? pString.substring(0, dot) : pString;
  }

  /**
   * Joins the non-null strings with the separator, never doubling it where a part already
   * ends or starts with it; optionally with a leading and a trailing separator.
   */
  public static String joinStringsWithNonRepeatingSeparator(String[] pStrings, char pSeparator,
                                                            boolean pLeading, boolean pTrailing) {
    StringBuilder sb = new StringBuilder();
    if (pLeading) sb.append(pSeparator);
    for (String s : pStrings) {
      if (s == null || s.length() == 0) continue;
      if (sb.length() > 0 && sb.charAt(sb.length() - 1) == pSeparator && s.charAt(0) == pSeparator)
        s = s.substring(1);
      else if (sb.length() > 0 && sb.charAt(sb.length() - 1) != pSeparator && s.charAt(0) != pSeparator)
        sb.append(pSeparator);
      sb.append(s);
    }
    if (pTrailing && (sb.length() == 0 || sb.charAt(sb.length() - 1) != pSeparator)) sb.append(pSeparator);
    return sb.toString();
  }
}
