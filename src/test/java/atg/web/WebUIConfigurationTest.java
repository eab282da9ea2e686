package atg.web;

import static org.junit.Assert.assertEquals;

import atg.nucleus.Nucleus;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Map;
import org.junit.Test;
import webui.Example;

public class WebUIConfigurationTest {
  /** Sets the properties by their bean names, as the platform's configuration does, and reads them back. */
  private static void configure(Object pBean, Map<String, String> pProperties) throws Exception {
    int found = 0;
    for (PropertyDescriptor pd : Introspector.getBeanInfo(pBean.getClass()).getPropertyDescriptors())
      if (pProperties.containsKey(pd.getName())) {
        pd.getWriteMethod().invoke(pBean, pProperties.get(pd.getName()));
        assertEquals(pd.getName(), pProperties.get(pd.getName()), pd.getReadMethod().invoke(pBean));
        found++;
      }
    assertEquals(pProperties.size(), found);
  }

  @Test
  public void settingsAndFragmentsAreConfiguredByTheirBeanPropertyNames() throws Exception {
    Nucleus nucleus = Example.start();
    WebUIConfiguration settings = (WebUIConfiguration) nucleus.resolveName("/atg/web/Configuration");
    assertEquals(WebUIResources.BUNDLE_PATH, settings.getResourceBundle());
    configure(settings, Map.of("contextRoot", "/ui", "imageRoot", "/ui/img", "javaScriptRoot", "/ui/js",
                               "resourceBundle", "atg.web.WebAppResources", "styleSheet", "/ui/ui.css"));
    PageFragment header = (PageFragment) nucleus.resolveName("/atg/web/fragments/Header");
    assertEquals("/fragments/header.jsp", header.getURL());
    configure(header, Map.of("servletContext", "/ui", "URL", "/footer.jsp"));
    assertEquals("/footer.jsp", header.getURL());
  }
}
