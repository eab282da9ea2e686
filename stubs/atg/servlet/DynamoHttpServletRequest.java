// Stand-in for the host platform's request: the running container it resolves names in,
// the user's locale, and request attributes.
package atg.servlet;

import atg.nucleus.Nucleus;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DynamoHttpServletRequest {
  private final Nucleus mNucleus;
  private final Locale mUserLocale;
  private final Map<String, Object> mAttributes = new HashMap<>();

  public DynamoHttpServletRequest(Nucleus pNucleus, Locale pUserLocale) {
    mNucleus = pNucleus;
    mUserLocale = pUserLocale;
  }

  public Nucleus getNucleus() { return mNucleus; }
  public Locale getUserLocale() { return mUserLocale; }
  public Object resolveName(String pName) { return mNucleus == null ? null : mNucleus.resolveName(pName); }
  public Object getAttribute(String pName) { return mAttributes.get(pName); }
  public void setAttribute(String pName, Object pValue) { mAttributes.put(pName, pValue); }
}
