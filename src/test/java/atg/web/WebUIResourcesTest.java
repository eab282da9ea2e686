/*
 * Checks message formatting by resource key. It covers plain and parameterized messages in the
 * default locale, number arguments formatted by the locale of the request passed in, a null
 * argument array, and a key with no message, which is expected back unchanged.
 */
package atg.web;

import static org.junit.Assert.assertEquals;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class WebUIResourcesTest {
  /**
   * The example is started afresh before each test; the German request below is built on the
   * nucleus of its current request.
   */
  @Before
  public void start() throws Exception {
    Example.start();
  }

  @Test
  public void formatsInTheDefaultLocaleAndInTheRequestsLocale() {
    assertEquals("The items could not be moved.", WebUIResources.format("tree.message.errorMovingItems"));
    assertEquals("Copy of Spring", WebUIResources.format("nameChangingCloneHelper.cloneName", "Spring"));
    assertEquals("Copy (2) of Spring",
                 WebUIResources.format("nameChangingCloneHelper.numberedCloneName", new Object[] { "Spring", "2" }));
    // With Locale.GERMANY, 1234.5 is expected as "1.234,5" (dot grouping, comma decimal), while
    // the current request gives "1,234.5".
    DynamoHttpServletRequest german =
      new DynamoHttpServletRequest(ServletUtil.getCurrentRequest().getNucleus(), Locale.GERMANY);
    assertEquals("Copy of 1.234,5", WebUIResources.format("nameChangingCloneHelper.cloneName", 1234.5, german));
    assertEquals("Copy of 1,234.5",
                 WebUIResources.format("nameChangingCloneHelper.cloneName", 1234.5, ServletUtil.getCurrentRequest()));
    // The cast picks the array overload, so null means no arguments and the message comes back as
    // it stands.
    assertEquals("The items could not be moved.",
                 WebUIResources.format("tree.message.errorMovingItems", (Object[]) null, german));
  }

  @Test
  public void anUnknownKeyComesBackAsItself() {
    assertEquals("no.such.key", WebUIResources.format("no.such.key"));
  }
}
