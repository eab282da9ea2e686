// The start: does the host platform's part and no more. It registers each component under
// the name the code looks it up by, sets its properties as the platform's configuration
// would, starts it, binds a current request (a user locale, the running container) to the
// thread, and prints what it started.
package webui;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.web.filter.UserLocaleFilter;
import java.util.Locale;

public class Example {

  /** Starts the container with every component of the web UI and returns it. */
  public static Nucleus start() throws Exception {
    Nucleus nucleus = new Nucleus();
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(nucleus, Locale.US));

    // messages and the locale filter
    UserLocaleFilter localeFilter = new UserLocaleFilter();
    localeFilter.setUserLocaleVar("userLocale");
    nucleus.addComponent("/atg/web/filter/UserLocaleFilter", localeFilter);

    return nucleus;
  }

  public static void main(String[] pArgs) throws Exception {
    Nucleus nucleus = start();
    System.out.println("Started components:");
    for (String name : nucleus.getComponentNames())
      System.out.println("  " + name + " (" + nucleus.resolveName(name).getClass().getName() + ")");
  }
}
