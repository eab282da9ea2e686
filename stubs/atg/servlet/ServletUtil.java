// Stand-in for the host platform's request helper: the current request bound per thread.
package atg.servlet;

import java.util.Locale;

public class ServletUtil {
  private static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest = new ThreadLocal<>();

  public static DynamoHttpServletRequest getCurrentRequest() { return sCurrentRequest.get(); }

  /** Binds the request the current thread serves (done by the host for each request). */
  public static void setCurrentRequest(DynamoHttpServletRequest pRequest) { sCurrentRequest.set(pRequest); }

  /** The user's locale of the current request, or null when none. */
  public static Locale getUserLocale() { return getUserLocale(getCurrentRequest()); }

  public static Locale getUserLocale(DynamoHttpServletRequest pRequest) {
    return pRequest == null ? null : pRequest.getUserLocale();
  }
}
