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
  }
}
