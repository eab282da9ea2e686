/*
 * Runs the user locale filter against a dynamic-proxy request that supports only setAttribute and
 * getAttribute, both backed by a map. Any other call on the request throws, so the tests also show
 * that the filter uses nothing else on it. The user's locale reaches the filter only through the
 * DynamoHttpServletRequest that is set as the current request before each run. The chain lambda
 * records the request it is handed, so a test can check that the filter passed it on unchanged.
 */
package atg.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class UserLocaleFilterTest {
  private Nucleus mNucleus;
  /**
   * Attribute store behind the proxy; within one test, later filter runs overwrite values left by
   * earlier ones.
   */
  private final Map<String, Object> mAttributes = new HashMap<>();
  private ServletRequest mRequest;
  private ServletRequest mChained;

  @Before
  public void start() throws Exception {
    mNucleus = Example.start();
    mRequest = (ServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] { ServletRequest.class }, (proxy, method, args) -> {
        // setAttribute is void, so the previous value that Map.put returns is ignored by the
        // proxy.
        if (method.getName().equals("setAttribute")) return mAttributes.put((String) args[0], args[1]);
        if (method.getName().equals("getAttribute")) return mAttributes.get(args[0]);
        // Any other request method fails the test, which keeps the filter to attribute access
        // only.
        throw new UnsupportedOperationException(method.getName());
      });
  }

  private void filter(Locale pUserLocale) throws Exception {
    // Passing null here is how a test simulates a user who has no locale.
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(mNucleus, pUserLocale));
    UserLocaleFilter filter = (UserLocaleFilter) mNucleus.resolveName("/atg/web/filter/UserLocaleFilter");
    FilterChain chain = (request, response) -> mChained = request;
    // The response is null, so the filter must not use it on any of the paths tested.
    filter.doFilter(mRequest, null, chain);
  }

  @Test
  public void putsTheUsersLocaleOnTheRequestAndCallsTheChain() throws Exception {
    filter(Locale.FRANCE);
    assertEquals(Locale.FRANCE, mAttributes.get("javax.servlet.jsp.jstl.fmt.locale.request"));
    // userLocale holds the locale's string form, so Locale.FRANCE gives fr_FR.
    assertEquals("fr_FR", mAttributes.get("userLocale"));
    assertSame(mRequest, mChained);
  }

  @Test
  public void aLocaleTheJvmLacksFallsBackToTheDefault() throws Exception {
    // xx_YY is not a locale the JVM provides, so the JSTL attribute falls back to
    // Locale.getDefault(); the null locale on the next call does the same.
    filter(new Locale("xx", "YY"));
    assertEquals(Locale.getDefault(), mAttributes.get("javax.servlet.jsp.jstl.fmt.locale.request"));
    filter(null);
    assertEquals(Locale.getDefault(), mAttributes.get("javax.servlet.jsp.jstl.fmt.locale.request"));
  }

  @Test
  public void withoutAUserLocaleVarOnlyTheLocaleIsSet() throws Exception {
    ((UserLocaleFilter) mNucleus.resolveName("/atg/web/filter/UserLocaleFilter")).setUserLocaleVar("");
    filter(Locale.FRANCE);
    assertNull(mAttributes.get(""));
    // Only the JSTL locale attribute is left in the map, which shows that nothing at all was
    // stored under the empty name.
    assertEquals(1, mAttributes.size());
  }
}
