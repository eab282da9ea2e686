// The start: does the host platform's part and no more. It registers each component under
// the name the code looks it up by, sets its properties as the platform's configuration
// would, starts it, binds a current request (a user locale, the running container) to the
// thread, and prints what it started.
package webui;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.service.asset.AssetUtils;
import atg.service.webappregistry.WebApp;
import atg.service.webappregistry.WebAppRegistry;
import atg.service.webappregistry.WebAppUtil;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.web.expreditor.scenario.ActionEventConstructService;
import atg.web.expreditor.scenario.ActionEventExpressionContext;
import atg.web.expreditor.scenario.ActionEventExpressionService;
import atg.web.filter.UserLocaleFilter;
import atg.web.repository.CloneHelper;
import atg.web.repository.NameChangingCloneHelper;
import atg.web.service.CustomStyleFinder;
import atg.web.service.IconRegistry;
import atg.web.util.AssetUtil;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
  /** The absolute name of the sample repository. */
  public static final String SAMPLE_REPOSITORY = "/webui/SampleRepository";

  private static void startRepository(Nucleus pNucleus) throws Exception {
    WebAppRegistry webApps = new WebAppRegistry();
    webApps.getWebApps().put("webui", new WebApp("/webui"));
    webApps.getWebApps().put("icons", new WebApp("/icons"));
    pNucleus.addComponent(WebAppUtil.WEB_APP_REGISTRY, webApps);

    GSARepository repository = new GSARepository();
    repository.setDefinitionFile("example/sample-repository.xml");
    pNucleus.addComponent(SAMPLE_REPOSITORY, repository);

    CloneHelper cloneHelper = new CloneHelper();
    cloneHelper.setCloneExcludeProperties(Map.of(SAMPLE_REPOSITORY + ":article", "status;keywords"));
    cloneHelper.setDeepPropertyExceptions(Map.of(SAMPLE_REPOSITORY + ":article", "related"));
    cloneHelper.setCloneAsTransientItems(List.of("person"));
    pNucleus.addComponent("/atg/web/repository/CloneHelper", cloneHelper);

    NameChangingCloneHelper nameChangingCloneHelper = new NameChangingCloneHelper();
    nameChangingCloneHelper.setCloneNamePrefix("Copy of");
    pNucleus.addComponent("/atg/web/repository/NameChangingCloneHelper", nameChangingCloneHelper);

    IconRegistry icons = new IconRegistry();
    icons.setIconAttribute("icon");
    icons.setLargeIconAttribute("largeIcon");
    icons.setIconResourceAttribute(new String[] { "iconResource" });
    icons.setLargeIconResourceAttribute(new String[] { "largeIconResource" });
    icons.setIconWebAppAttribute("iconWebApp");
    icons.setLargeIconWebAppAttribute("iconWebApp");
    icons.setDefaultIconWebAppName("webui");
    icons.setDefaultIcons(new String[] { "RepositoryItem:images/item.gif", "*:images/unknown.gif" });
    icons.setDefaultLargeIcons(new String[] { "RepositoryItem:images/item-large.gif" });
    icons.setDefaultIconResources(new String[] { "VirtualFile:webui.SampleIconResources:defaultFile.icon" });
    icons.setContainerIcons(new String[] { "/atg/web/service:nucleus:images/component.gif" });
    pNucleus.addComponent("/atg/web/service/IconRegistry", icons);

    pNucleus.addComponent("/atg/web/service/StyleFinder", new CustomStyleFinder());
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
    atg.process.ProcessManagerService scenarioManager = new atg.process.ProcessManagerService();
    scenarioManager.setConfigurationFile("example/scenario-manager.xml");
    pNucleus.addComponent("/atg/scenario/ScenarioManager", scenarioManager);

    GSARepository slotFiles = new GSARepository();
    slotFiles.setDefinitionFile("example/slot-repository.xml");
    pNucleus.addComponent("/webui/SlotRepository", slotFiles);
    atg.scenario.targeting.RepositoryItemSlot slot = new atg.scenario.targeting.RepositoryItemSlot();
    slot.setRepositoryName("SampleRepository");
    slot.setItemDescriptorName("article");
    slot.setValueType(RepositoryItem.class);
    pNucleus.addComponent("/atg/registry/Slots/NewArticles", slot);

    atg.repository.nucleus.RepositoryRegistryService repositories = new atg.repository.nucleus.RepositoryRegistryService();
    repositories.setRepositories(new atg.repository.Repository[] { (GSARepository) pNucleus.resolveName(SAMPLE_REPOSITORY), slotFiles });
    pNucleus.addComponent("/atg/registry/RepositoryRegistry", repositories);
    atg.ui.repository.model.RepositoryManager repositoryManager = new atg.ui.repository.model.RepositoryManager();
    repositoryManager.setRepositoryRegistryService(repositories);
    pNucleus.addComponent("/atg/web/expreditor/RepositoryManager", repositoryManager);

    ActionEventConstructService constructService = new ActionEventConstructService();
    constructService.setBaseGrammar("example/scenario-grammar.xml");
    constructService.setScenarioManager(scenarioManager);
    constructService.setRepositoryManager(repositoryManager);
    pNucleus.addComponent("/atg/web/expreditor/scenario/ActionEventConstructService", constructService);

    if (pNucleus.resolveName("/atg/devtools/ComponentManager") == null)
      pNucleus.addComponent("/atg/devtools/ComponentManager", new atg.ui.component.model.ComponentManager());
    ActionEventExpressionContext context = new ActionEventExpressionContext();
    context.setConstructService(constructService);
    context.setRepositoryManager(repositoryManager);
    context.setComponentManager((atg.ui.component.model.ComponentManager) pNucleus.resolveName("/atg/devtools/ComponentManager"));
    pNucleus.addComponent("/atg/web/expreditor/scenario/ActionEventExpressionContext", context);

    ActionEventExpressionService expressionService = new ActionEventExpressionService();
    expressionService.setConstructService(constructService);
    expressionService.setExpressionContext(context);
    pNucleus.addComponent("/atg/web/expreditor/scenario/ActionEventExpressionService", expressionService);

    pNucleus.addComponent("/atg/web/expreditor/ExpressionController", new atg.web.expreditor.ExpressionController());
  }

  /** The texts of the alternatives offered in place of the terminal. */
  private static List<String> choices(atg.ui.expreditor.Expression pTerminal) {
    atg.ui.expreditor.TerminalList terminals =
      new atg.ui.expreditor.TerminalChoice((atg.ui.expreditor.TerminalExpression) pTerminal).getTerminals();
    List<String> texts = new java.util.ArrayList<>();
    for (int i = 0; i < terminals.size(); i++)
      texts.add(terminals.terminalAt(i).getText());
    return texts;
  }

  public static void main(String[] pArgs) throws Exception {
    Nucleus nucleus = start();
    System.out.println("Started components:");
    for (String name : nucleus.getComponentNames())
      System.out.println("  " + name + " (" + nucleus.resolveName(name).getClass().getName() + ")");

    // ---- what the repository part shows
    GSARepository repository = (GSARepository) nucleus.resolveName(SAMPLE_REPOSITORY);
    IconRegistry icons = (IconRegistry) nucleus.resolveName("/atg/web/service/IconRegistry");
    System.out.println("Sample repository " + repository.getAbsoluteName() + ":");
    for (String type : repository.getItemDescriptorNames()) {
      RepositoryView view = repository.getView(type);
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      System.out.println("  " + type + " (super types " + AssetUtil.getSuperTypesForType(SAMPLE_REPOSITORY, type)
                         + ", icon " + icons.getIconUrl(SAMPLE_REPOSITORY, type, "RepositoryItem").getUrl() + ")");
      for (RepositoryItem item : items == null ? new RepositoryItem[0] : items)
        if (item.getItemDescriptor().getItemDescriptorName().equals(type))
          System.out.println("    " + AssetUtils.createAssetURI(item) + "  " + item.getItemDisplayName());
    }
    RepositoryItem spring = repository.getItem("a1", "article");
    RepositoryItem clone = ((CloneHelper) nucleus.resolveName("/atg/web/repository/CloneHelper")).cloneItem(spring);
    System.out.println("Clone of Spring: " + clone + " related " + clone.getPropertyValue("related")
                       + " author " + clone.getPropertyValue("author") + " status " + clone.getPropertyValue("status"));
    NameChangingCloneHelper namer = (NameChangingCloneHelper) nucleus.resolveName("/atg/web/repository/NameChangingCloneHelper");
    System.out.println("Named clones of Spring: " + namer.cloneItem(spring).getItemDisplayName() + ", "
                       + namer.cloneItem(spring).getItemDisplayName());
    System.out.println("Icon registry: small " + icons.getIconMap().keySet() + ", large " + icons.getLargeIconMap().keySet()
                       + ", defaults " + icons.getDefaultIconMap().keySet());
    System.out.println("  news article icon " + icons.getIconUrlForAsset(AssetUtils.getAssetResolver()
                       .resolveAsset(AssetUtils.createAssetURI(repository.getItem("n1", "newsArticle")))).getUrl()
                       + ", file icon " + icons.getIconUrl("/files", "txt", "VirtualFile").getUrl());

    // ---- what the view-mapping part shows

    // ---- what the repository trees show

    // ---- what the component and file trees show

    // ---- what the expression editor shows
    ActionEventExpressionService expressions =
      (ActionEventExpressionService) nucleus.resolveName("/atg/web/expreditor/scenario/ActionEventExpressionService");
    atg.web.expreditor.ExpressionController controller =
      (atg.web.expreditor.ExpressionController) nucleus.resolveName("/atg/web/expreditor/ExpressionController");
    atg.web.expreditor.ExpressionModel actionModel = expressions.createExpressionModel("action-element");
    atg.ui.expreditor.ChoiceExpression action = (atg.ui.expreditor.ChoiceExpression) actionModel.getRootExpression();
    System.out.println("Scenario grammar, action choices: " + choices(action.getChildren().get(0)));
    System.out.println("  events: " + choices(expressions.createExpressionModel("event-element").getRootExpression().getChildren().get(0))
                       + ", repositories: " + choices(expressions.createExpressionModel("repository-name").getRootExpression().getChildren().get(0)));
    System.out.println("  a new value (root " + expressions.createExpressionModel("expr").getRootExpression().getConstruct().getName()
                       + "): " + choices(expressions.createExpressionModel("expr").getRootExpression().getChildren().get(0)));

    // an e-mail to two people, written to XML and read back
    controller.updateChoice(actionModel, part(action, 0).getId(), "1");
    controller.updateChoice(actionModel, part(action, 0, 1, 1, 0, 0).getId(), "0");
    controller.updateLiteral(actionModel, part(action, 0, 1, 1, 0, 0).getId(), "Welcome");
    controller.updateToken(actionModel, part(action, 0, 2, 1, 0).getId(), "p1,p2");
    System.out.println("Send an e-mail:\n  " + action.toString().replace("\n", "\n  "));
    org.w3c.dom.Document xml = new atg.ui.expreditor.dom.DocumentBuilder().buildDocument(action);
    System.out.println("  as XML: " + toXml(xml));
    atg.web.expreditor.ExpressionModel readModel = expressions.createExpressionModel("action-element");
    new atg.ui.expreditor.dom.DocumentParser().parseDocument(xml, readModel.getRootExpression());
    System.out.println("  read back: " + toXml(new atg.ui.expreditor.dom.DocumentBuilder().buildDocument(readModel.getRootExpression())));

    // an event with a condition: the context follows the event, its properties are offered
    ActionEventExpressionContext context = (ActionEventExpressionContext) expressions.getExpressionContext();
    atg.web.expreditor.ExpressionModel eventModel = expressions.createExpressionModel("event-element");
    atg.ui.expreditor.Expression event = eventModel.getRootExpression();
    controller.updateChoice(eventModel, part(event, 0).getId(), "1");
    controller.updateChoice(eventModel, part(event, 0, 1, 0).getId(), "0");
    System.out.println("Event " + event.getText() + ": type " + context.getEventType() + ", condition on "
                       + choices(part(event, 0, 1, 0, 1, 0)));

    // content: any items of a repository, then articles by a property path
    atg.web.expreditor.ExpressionModel showModel = expressions.createExpressionModel("action-element");
    atg.ui.expreditor.Expression show = showModel.getRootExpression();
    controller.updateChoice(showModel, part(show, 0).getId(), "2");
    controller.updateChoice(showModel, part(show, 0, 1, 1, 0).getId(), "0");
    controller.updateChoice(showModel, part(show, 0, 1, 1, 0, 1, 0).getId(), "0");
    System.out.println("Show content: " + part(show, 0, 1, 1).getText() + " " + part(show, 0, 1, 1, 0, 1).getText()
                       + ": context repository " + context.getItemRepository() + ", type " + context.getItemType());
    controller.updateChoice(showModel, part(show, 0, 1, 1, 0, 0).getId(), "1");
    atg.web.expreditor.scenario.ContentPropertyNameChoiceExpression property =
      (atg.web.expreditor.scenario.ContentPropertyNameChoiceExpression) part(show, 0, 1, 1, 0, 1);
    property.setPropertyPath(new String[] { "author", "name" });
    System.out.println("  articles: context repository " + context.getItemRepository() + ", type " + context.getItemType()
                       + ", by " + choices(part(property, 0)) + "; " + property.getText() + " as XML: "
                       + toXml(new atg.ui.expreditor.dom.DocumentBuilder().buildDocument(show)));

    // a slot picked by path and by id, and the types its items coerce to
    atg.web.expreditor.ExpressionModel slotModel = expressions.createExpressionModel("action-element");
    atg.ui.expreditor.Expression fill = slotModel.getRootExpression();
    controller.updateChoice(slotModel, part(fill, 0).getId(), "0");
    for (String slotId : new String[] { "/atg/registry/Slots/NewArticles", "s1" }) {
      context.setItemRepository(null);
      controller.updateToken(slotModel, part(fill, 0, 1).getId(), slotId);
      System.out.println("Slot " + slotId + ": " + part(fill, 0, 1).getText() + ", holds " + part(fill, 0, 1).getType()
                         + " of " + context.getItemRepository() + " " + context.getItemType());
    }
    atg.web.expreditor.scenario.CoercableSlotItemSetExpression items =
      (atg.web.expreditor.scenario.CoercableSlotItemSetExpression) part(fill, 0, 3);
    controller.updateToken(slotModel, items.getId(), "a1,a2");
    System.out.println("  with " + items.getText() + ", coerced to " + items.coerceType(new atg.ui.expreditor.ClassType(RepositoryItem.class))
                       + " or " + items.coerceType(new atg.ui.expreditor.ClassType(String.class)));
  }

  /** The expression at the path of child indexes below pExpression. */
  private static atg.ui.expreditor.Expression part(atg.ui.expreditor.Expression pExpression, int... pPath) {
    for (int index : pPath)
      pExpression = pExpression.getChildren().get(index);
    return pExpression;
  }

  /** The document as XML text. */
  private static String toXml(org.w3c.dom.Document pDocument) throws Exception {
    javax.xml.transform.Transformer out = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    out.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
    java.io.StringWriter text = new java.io.StringWriter();
    out.transform(new javax.xml.transform.dom.DOMSource(pDocument), new javax.xml.transform.stream.StreamResult(text));
    return text.toString();
  }
}
