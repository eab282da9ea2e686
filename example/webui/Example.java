// The start: does the host platform's part and no more. It registers each component under
// the name the code looks it up by, sets its properties as the platform's configuration
// would, starts it, binds a current request (a user locale, the running container) to the
// thread, and prints what it started.
package webui;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSARepository;
import atg.nucleus.GenericContext;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.dp.DerivedPropertyDescriptor;
import atg.service.asset.AssetUtils;
import atg.service.webappregistry.WebApp;
import atg.service.webappregistry.WebAppRegistry;
import atg.service.webappregistry.WebAppUtil;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.web.WebUIConfiguration;
import atg.web.filter.UserLocaleFilter;
import atg.web.repository.CloneHelper;
import atg.web.repository.NameChangingCloneHelper;
import atg.web.service.CustomStyleFinder;
import atg.web.service.IconRegistry;
import atg.web.util.AssetUtil;
import atg.web.viewmapping.BeanItemMapper;
import atg.web.viewmapping.BooleanPropertyItemViewMappingFilter;
import atg.web.viewmapping.ComponentItemMapper;
import atg.web.viewmapping.DefaultViewMappingFactory;
import atg.web.viewmapping.ItemMapper;
import atg.web.viewmapping.MappedItem;
import atg.web.viewmapping.MappedItemView;
import atg.web.viewmapping.MappedPropertyView;
import atg.web.viewmapping.RepositoryItemMapper;
import atg.web.viewmapping.ViewMappingFactory;
import atg.web.viewmapping.VirtualFileItemMapper;
import atg.web.viewmapping.r2j.ViewMappingHomes;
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
  /** The absolute names of the view-mapping repository and of the documents it maps. */
  public static final String VIEW_MAPPING_REPOSITORY = "/atg/web/viewmapping/ViewMappingRepository";
  public static final String DOCUMENT_REPOSITORY = "/webui/viewmapping/DocumentRepository";

  private static void startViewMapping(Nucleus pNucleus) throws Exception {
    GSARepository viewMappings = new GSARepository();
    viewMappings.setDefinitionFile("atg/web/viewmapping/viewMappingRepository.xml");
    pNucleus.addComponent(VIEW_MAPPING_REPOSITORY, viewMappings);
    // The sample's own mappings, a second configuration layer of seed items over the first.
    viewMappings.setDefinitionFile("example/viewmapping-mappings.xml");
    viewMappings.doStartService();

    GSARepository documents = new GSARepository();
    documents.setDefinitionFile("example/viewmapping-documents.xml");
    pNucleus.addComponent(DOCUMENT_REPOSITORY, documents);
    // A derived property: a document's summary is its abstract, else its name.
    DerivedPropertyDescriptor summary = new DerivedPropertyDescriptor();
    summary.setName("summary");
    summary.setTypeName("string");
    summary.setPropertyType(String.class);
    summary.setItemDescriptor(documents.getItemDescriptor("document"));
    summary.addExpression("abstract");
    summary.addExpression("name");
    for (String type : new String[] { "document", "memo" })
      ((GSAItemDescriptor) documents.getItemDescriptor(type)).addProperty(summary);

    pNucleus.addComponent("/webui/viewmapping", new GenericContext());
    pNucleus.addComponent("/webui/viewmapping/HiddenViewFilter", new BooleanPropertyItemViewMappingFilter());

    DefaultViewMappingFactory factory = new DefaultViewMappingFactory();
    factory.setItemMappers(new ItemMapper[] {
      new ComponentItemMapper(), new BeanItemMapper(), new VirtualFileItemMapper(), new RepositoryItemMapper() });
    pNucleus.addComponent("/atg/web/viewmapping/ViewMappingFactory", factory);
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
    ViewMappingHomes[] homeSets = { ItemMapper.getRepositoryHomes(), ItemMapper.getBeanHomes() };
    for (ViewMappingHomes homes : homeSets) {
      System.out.println("View-mapping homes " + (homes == homeSets[0] ? "ViewMappingHomes/repository:" : "ViewMappingHomes/bean:"));
      for (Object home : new Object[] { homes.getMapModeHome(), homes.getFormHandlerHome(), homes.getItemMappingHome(),
             homes.getItemViewMappingHome(), homes.getPropertyViewMappingHome(), homes.getItemViewHome(),
             homes.getPropertyViewHome(), homes.getItemViewAttributeDefinitionHome(),
             homes.getPropertyViewAttributeDefinitionHome(), homes.getAttributeValueHome() })
        System.out.println("  " + home.getClass().getSimpleName());
    }
    ViewMappingFactory factory = (ViewMappingFactory) nucleus.resolveName("/atg/web/viewmapping/ViewMappingFactory");
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    GSARepository documents = (GSARepository) nucleus.resolveName(DOCUMENT_REPOSITORY);
    Object[] items = { documents.getItem("d2", "document"), documents.getItem("m1", "memo"),
                       documents.getItem("n1", "note"), new WebUIConfiguration() };
    for (String mode : new String[] { "view", "edit" }) {
      for (Object item : items) {
        ItemMapper mapper = factory.createItemMapper(request, null, item, mode, null, "view", null, null, null);
        MappedItem mapped = factory.createMappedItem(mapper);
        mapped.setValueDictionaryName("value");
        System.out.println("Mapping of " + item + " in " + mode + ": " + mapped.getItemPath() + " / " + mapped.getItemName()
                           + " (" + mapped.getName() + ", mode " + mapped.getMode() + ", form handler "
                           + mapped.getFormHandler().getPath() + ")");
        if (!(item instanceof RepositoryItem)) continue;
        for (Object v : mapped.getViewMappings()) {
          MappedItemView view = (MappedItemView) v;
          System.out.println("  view " + view.getName() + " " + view.getUri() + " " + view.getAttributes());
          for (Object p : new java.util.TreeMap(view.getPropertyMappings()).values()) {
            MappedPropertyView property = (MappedPropertyView) p;
            System.out.println("    " + property.getPropertyName() + ": " + property.getUri() + " (" + property.getMode()
                               + (property.getComponentUri() != null ? ", component " + property.getComponentUri() : "")
                               + (property.isDerived() ? ", derived " + property.getDerivedValue() : "")
                               + ") " + property.getFormHandlerProperty());
          }
        }
      }
    }

    // ---- what the repository trees show

    // ---- what the component and file trees show

    // ---- what the expression editor shows
  }
}
