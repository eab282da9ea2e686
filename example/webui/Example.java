// The start: does the host platform's part and no more. It registers each component under
// the name the code looks it up by, sets its properties as the platform's configuration
// would, starts it, binds a current request (a user locale, the running container) to the
// thread, and prints what it started.
package webui;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.web.expreditor.ConstructService;
import atg.web.expreditor.ExpressionController;
import atg.web.filter.UserLocaleFilter;
import java.util.Locale;

public class Example {

  /** Starts the container with every component of the web UI and returns it. */
  public static Nucleus start() throws Exception {
    Nucleus nucleus = new Nucleus();
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(nucleus, Locale.US));

    startMessages(nucleus);
    startRepository(nucleus);
    startViewMapping(nucleus);
    startRepositoryTrees(nucleus);
    startComponentAndFileTrees(nucleus);
    startTreeRegistry(nucleus);
    startExpressionEditor(nucleus);
    return nucleus;
  }

  // ---- messages and the locale filter
  private static void startMessages(Nucleus pNucleus) throws Exception {
    UserLocaleFilter localeFilter = new UserLocaleFilter();
    localeFilter.setUserLocaleVar("userLocale");
    pNucleus.addComponent("/atg/web/filter/UserLocaleFilter", localeFilter);
  }

  // ---- the sample repository, cloning, icons and styles
  private static void startRepository(Nucleus pNucleus) throws Exception {
  }

  // ---- view mapping
  private static void startViewMapping(Nucleus pNucleus) throws Exception {
  }

  // ---- repository trees
  private static void startRepositoryTrees(Nucleus pNucleus) throws Exception {
  }

  // ---- component and file trees
  private static void startComponentAndFileTrees(Nucleus pNucleus) throws Exception {
  }

  // ---- the tree registry, started after every tree
  private static void startTreeRegistry(Nucleus pNucleus) throws Exception {
  }

  // ---- expression editor
  private static void startExpressionEditor(Nucleus pNucleus) throws Exception {
    ConstructService constructService = new ConstructService();
    constructService.setBaseGrammar("atg/web/expreditor/base-grammar.xml");
    pNucleus.addComponent("/atg/web/expreditor/ConstructService", constructService);
    pNucleus.addComponent("/atg/web/expreditor/ExpressionController", new ExpressionController());
  }

  public static void main(String[] pArgs) throws Exception {
    Nucleus nucleus = start();
    System.out.println("Started components:");
    for (String name : nucleus.getComponentNames())
      System.out.println("  " + name + " (" + nucleus.resolveName(name).getClass().getName() + ")");

    // ---- what the repository part shows

    // ---- what the view-mapping part shows

    // ---- what the repository trees show

    // ---- what the component and file trees show

    // ---- what the expression editor shows
  }
}
