// The start: does the host platform's part and no more. It registers each component under
// the name the code looks it up by, sets its properties as the platform's configuration
// would, starts it, binds a current request (a user locale, the running container) to the
// thread, and prints what it started.
package webui;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.GenericContext;
import atg.nucleus.Nucleus;
import atg.process.ProcessManagerService;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.nucleus.RepositoryRegistryService;
import atg.scenario.targeting.RepositoryItemSlot;
import atg.service.asset.AssetUtils;
import atg.service.webappregistry.WebApp;
import atg.service.webappregistry.WebAppRegistry;
import atg.service.webappregistry.WebAppUtil;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.ui.component.model.ComponentManager;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.TerminalChoice;
import atg.ui.expreditor.TerminalExpression;
import atg.ui.expreditor.TerminalList;
import atg.ui.repository.model.RepositoryManager;
import atg.vfs.LocalVirtualFileSystem;
import atg.vfs.VirtualFile;
import atg.web.expreditor.ExpressionController;
import atg.web.expreditor.ExpressionModel;
import atg.web.expreditor.scenario.ActionEventConstructService;
import atg.web.expreditor.scenario.ActionEventExpressionContext;
import atg.web.expreditor.scenario.ActionEventExpressionService;
import atg.web.PageFragment;
import atg.web.WebUIConfiguration;
import atg.web.WebUIResources;
import atg.web.filter.UserLocaleFilter;
import atg.web.repository.CloneHelper;
import atg.web.repository.NameChangingCloneHelper;
import atg.web.service.CustomStyleFinder;
import atg.web.service.IconRegistry;
import atg.web.tree.AssetTypeTreeNodeFilter;
import atg.web.tree.BasicTreeNodeFactory;
import atg.web.tree.BucketingTreeImpl;
import atg.web.tree.CountBasedBucketer;
import atg.web.tree.TreeNode;
import atg.web.tree.TreeNodeFactory;
import atg.web.tree.TreeRegistry;
import atg.web.tree.TreeState;
import atg.web.tree.nucleus.NucleusTreeDefinition;
import atg.web.tree.repository.MutableRepositoryTreeDefinition;
import atg.web.tree.repository.RepositoryTreeDefinition;
import atg.web.tree.repository.RepositoryTreeState;
import atg.web.tree.repository.content.ContentRepositoryTreeNodeFactory;
import atg.web.tree.sort.LabelSorter;
import atg.web.tree.vfs.MutableVFSTreeDefinition;
import atg.web.tree.vfs.VFSTree;
import atg.web.tree.vfs.VFSTreeNodeFactory;
import atg.web.tree.vfs.VFSTreeNodeSorter;
import atg.web.util.AssetUtil;
import atg.web.viewmapping.BeanItemMapper;
import atg.web.viewmapping.BooleanPropertyItemViewMappingFilter;
import atg.web.viewmapping.ComponentItemMapper;
import atg.web.viewmapping.DefaultViewMappingFactory;
import atg.web.viewmapping.ItemMapper;
import atg.web.viewmapping.RepositoryItemMapper;
import atg.web.viewmapping.ViewMappingFactory;
import atg.web.viewmapping.VirtualFileItemMapper;
import atg.web.viewmapping.r2j.ViewMappingHomes;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the web UI's components in a fixed order and then prints what each part shows. The start
 * methods share nothing but the container, and later ones look up, by name, components that
 * earlier ones registered.
 */
public class Example {

  /** Starts the container with every component of the web UI and returns it. */
  public static Nucleus start() throws Exception {
    Nucleus nucleus = new Nucleus();
    // Binds the request to the thread before any component is added, so code that reads the
    // current request during startup or in main finds one built with Locale.US.
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(nucleus, Locale.US));

    // The order matters: startRepositoryTrees resolves the sample repository and the name-changing
    // clone helper from startRepository, and startExpressionEditor resolves the sample repository
    // and the ComponentManager from startComponentAndFileTrees.
    startMessages(nucleus);
    startRepository(nucleus);
    startViewMapping(nucleus);
    startRepositoryTrees(nucleus);
    startComponentAndFileTrees(nucleus);
    // The tree registry only stores names, but they are the names of the trees and states
    // registered by the two calls before it, so it runs after them.
    startTreeRegistry(nucleus);
    startExpressionEditor(nucleus);
    return nucleus;
  }

  // ---- messages, the locale filter, the web UI settings and a page fragment
  private static void startMessages(Nucleus pNucleus) throws Exception {
    UserLocaleFilter localeFilter = new UserLocaleFilter();
    localeFilter.setUserLocaleVar("userLocale");
    pNucleus.addComponent("/atg/web/filter/UserLocaleFilter", localeFilter);
    // The context root and the image, script and stylesheet paths all sit under /webui, the same
    // root used by the page fragment's servlet context and by the webui entry of the web-app
    // registry.
    WebUIConfiguration settings = new WebUIConfiguration();
    settings.setContextRoot("/webui");
    settings.setImageRoot("/webui/images");
    settings.setJavaScriptRoot("/webui/scripts");
    settings.setResourceBundle(WebUIResources.BUNDLE_PATH);
    settings.setStyleSheet("/webui/style.css");
    pNucleus.addComponent("/atg/web/Configuration", settings);
    // The header fragment is addressed by a servlet context plus a URL, here /webui with
    // /fragments/header.jsp.
    PageFragment header = new PageFragment();
    header.setServletContext("/webui");
    header.setURL("/fragments/header.jsp");
    pNucleus.addComponent("/atg/web/fragments/Header", header);
  }

  // ---- the sample repository, cloning, icons and styles
  /** The absolute name of the sample repository. */
  public static final String SAMPLE_REPOSITORY = "/webui/SampleRepository";

  private static void startRepository(Nucleus pNucleus) throws Exception {
    WebAppRegistry webApps = new WebAppRegistry();
    // Both web apps are keyed by the short names webui and icons; the icon registry below names
    // webui as its default icon web app, so that key has to stay in step with it.
    webApps.getWebApps().put("webui", new WebApp("/webui"));
    webApps.getWebApps().put("icons", new WebApp("/icons"));
    pNucleus.addComponent(WebAppUtil.WEB_APP_REGISTRY, webApps);

    GSARepository repository = new GSARepository();
    // The repository's item types come from this definition file alone; main lists them through
    // getItemDescriptorNames.
    repository.setDefinitionFiles("example/sample-repository.xml");
    pNucleus.addComponent(SAMPLE_REPOSITORY, repository);

    CloneHelper cloneHelper = new CloneHelper();
    // Both clone maps are keyed by repository path, a colon and an item type, for example
    // /webui/SampleRepository:article; the excluded properties are one semicolon-separated string,
    // status;keywords, not a list.
    cloneHelper.setCloneExcludeProperties(Map.of(SAMPLE_REPOSITORY + ":article", "status;keywords"));
    cloneHelper.setDeepPropertyExceptions(Map.of(SAMPLE_REPOSITORY + ":article", "related"));
    // Unlike the two maps above, this list names the item type person on its own, with no
    // repository prefix.
    cloneHelper.setCloneAsTransientItems(List.of("person"));
    pNucleus.addComponent("/atg/web/repository/CloneHelper", cloneHelper);

    NameChangingCloneHelper nameChangingCloneHelper = new NameChangingCloneHelper();
    // This second helper, with its Copy of prefix, is the one that the sample tree definition
    // resolves by name in startRepositoryTrees.
    nameChangingCloneHelper.setCloneNamePrefix("Copy of");
    pNucleus.addComponent("/atg/web/repository/NameChangingCloneHelper", nameChangingCloneHelper);

    IconRegistry icons = new IconRegistry();
    icons.setIconAttribute("icon");
    icons.setLargeIconAttribute("largeIcon");
    icons.setIconResourceAttribute(new String[] { "iconResource" });
    icons.setLargeIconResourceAttribute(new String[] { "largeIconResource" });
    icons.setIconWebAppAttribute("iconWebApp");
    // The small and large icons read their web app from the same iconWebApp attribute, while each
    // has its own icon and resource attributes.
    icons.setLargeIconWebAppAttribute("iconWebApp");
    icons.setDefaultIconWebAppName("webui");
    // Each default is written as kind:path; main passes the kind RepositoryItem to getIconUrl,
    // which is the kind the first entry names.
    icons.setDefaultIcons(new String[] { "RepositoryItem:images/item.gif", "nucleus:images/component.gif", "*:images/unknown.gif" });
    icons.setDefaultLargeIcons(new String[] { "RepositoryItem:images/item-large.gif" });
    // This entry has three colon-separated parts: the kind VirtualFile, the bundle class
    // webui.SampleIconResources and that bundle's key defaultFile.icon, which the bundle maps to
    // images/file.gif.
    icons.setDefaultIconResources(new String[] { "VirtualFile:webui.SampleIconResources:defaultFile.icon" });
    pNucleus.addComponent("/atg/web/service/IconRegistry", icons);

    pNucleus.addComponent("/atg/web/service/StyleFinder", new CustomStyleFinder());
  }

  // ---- view mapping
  /** The absolute names of the view-mapping repository and of the documents it maps. */
  public static final String VIEW_MAPPING_REPOSITORY = "/atg/web/viewmapping/ViewMappingRepository";
  public static final String DOCUMENT_REPOSITORY = "/webui/viewmapping/DocumentRepository";

  private static void startViewMapping(Nucleus pNucleus) throws Exception {
    GSARepository viewMappings = new GSARepository();
    // The sample's own mappings are a second layer of seed items over the shipped definition.
    viewMappings.setDefinitionFiles("atg/web/viewmapping/viewMappingRepository.xml", "example/viewmapping-mappings.xml");
    pNucleus.addComponent(VIEW_MAPPING_REPOSITORY, viewMappings);

    GSARepository documents = new GSARepository();
    // The documents repository is separate from the mappings repository and is built from its own
    // definition file.
    documents.setDefinitionFiles("example/viewmapping-documents.xml");
    pNucleus.addComponent(DOCUMENT_REPOSITORY, documents);

    // Registers a plain GenericContext at /webui/viewmapping, the parent path of both the document
    // repository and the hidden-view filter.
    pNucleus.addComponent("/webui/viewmapping", new GenericContext());
    pNucleus.addComponent("/webui/viewmapping/HiddenViewFilter", new BooleanPropertyItemViewMappingFilter());

    DefaultViewMappingFactory factory = new DefaultViewMappingFactory();
    factory.setItemMappers(new ItemMapper[] {
      new ComponentItemMapper(), new BeanItemMapper(), new VirtualFileItemMapper(), new RepositoryItemMapper() });
    pNucleus.addComponent("/atg/web/viewmapping/ViewMappingFactory", factory);
  }

  // ---- repository trees
  /** The absolute names of the sample repository trees: their definitions, global trees and user states. */
  public static final String SAMPLE_TREE_DEFINITION = "/webui/SampleTreeDefinition";
  public static final String SAMPLE_TREE = "/webui/SampleTree";
  public static final String SORTED_SAMPLE_TREE = "/webui/SortedSampleTree";
  public static final String SAMPLE_TREE_STATE = "/webui/SampleTreeState";
  public static final String FOLDER_TREE_DEFINITION = "/webui/FolderTreeDefinition";
  public static final String FOLDER_TREE = "/webui/FolderTree";
  public static final String FOLDER_TREE_STATE = "/webui/FolderTreeState";

  private static void startRepositoryTrees(Nucleus pNucleus) throws Exception {
    CountBasedBucketer bucketer = new CountBasedBucketer();
    // This size-3 bucketer is registered under a shared tree path. None of the trees in this
    // method names a bucketer path, unlike the file tree, which names its own bucketer of size 5.
    bucketer.setBucketSize(3);
    pNucleus.addComponent("/atg/web/tree/CountBasedBucketer", bucketer);
    pNucleus.addComponent("/atg/web/tree/BasicTreeNodeFactory", new BasicTreeNodeFactory());
    // The folder definition resolves this content-repository factory by name further down, so its
    // name has to be registered before that point.
    pNucleus.addComponent("/atg/web/tree/ContentRepositoryTreeNodeFactory", new ContentRepositoryTreeNodeFactory());
    // The repository is resolved here rather than passed in, so startRepository must already have
    // run.
    Repository repository = (Repository) pNucleus.resolveName(SAMPLE_REPOSITORY);

    // folders hold assets; a person's articles point at the person (upside down)
    MutableRepositoryTreeDefinition definition = new MutableRepositoryTreeDefinition();
    definition.setRepository(repository);
    // Each Map.of is copied into a HashMap, so the definition holds a modifiable map rather than
    // an immutable one. A link is either a property of the item itself, such as folder's children,
    // or type:property, such as article:author, naming the property on another type that points
    // back at the item.
    definition.setTreeLinks(new HashMap(Map.of("folder", "children", "person", "article:author")));
    // Roots are chosen per item type by RQL: the folder whose name is Library, and every person
    // through ALL. The quotes around Library are escaped inside the Java string.
    definition.setRootNodeRQL(new HashMap(Map.of("folder", "name = \"Library\"", "person", "ALL")));
    // A sort value is a property name with an optional :descending, so persons are listed by name
    // in reverse and articles by name in the default order.
    definition.setSortProperties(new HashMap(Map.of("person", "name:descending", "article", "name")));
    definition.setCloneHelper((CloneHelper) pNucleus.resolveName("/atg/web/repository/NameChangingCloneHelper"));
    pNucleus.addComponent(SAMPLE_TREE_DEFINITION, definition);

    BucketingTreeImpl tree = new BucketingTreeImpl();
    // SAMPLE_TREE and SORTED_SAMPLE_TREE share this one definition object; only the filter and
    // sorter paths set on the second tree tell them apart.
    tree.setTreeDefinition(definition);
    pNucleus.addComponent(SAMPLE_TREE, tree);

    AssetTypeTreeNodeFilter noNews = new AssetTypeTreeNodeFilter();
    // Nodes of type newsArticle are removed from the sorted tree only.
    noNews.setAssetTypesToRemove(List.of("newsArticle"));
    pNucleus.addComponent("/webui/NoNewsTreeNodeFilter", noNews);
    pNucleus.addComponent("/atg/web/tree/sort/LabelSorter", new LabelSorter());
    BucketingTreeImpl sortedTree = new BucketingTreeImpl();
    sortedTree.setTreeDefinition(definition);
    // The filter and sorter are given by component path, not as objects, and both of those names
    // are registered just above.
    sortedTree.setTreeNodeFilterPaths(List.of("/webui/NoNewsTreeNodeFilter"));
    sortedTree.setNodeSorterPaths(List.of("/atg/web/tree/sort/LabelSorter"));
    pNucleus.addComponent(SORTED_SAMPLE_TREE, sortedTree);

    RepositoryTreeState state = new RepositoryTreeState();
    // This user state wraps the unsorted tree. The asset type is selectable and only the article
    // type is named as checkable; main prints this state's roots and the archive folder.
    state.setGlobalTree(tree);
    state.setSelectableTypesArray(new String[] { "asset" });
    state.setCheckableTypesArray(new String[] { "article" });
    pNucleus.addComponent(SAMPLE_TREE_STATE, state);

    // the folders alone, from the library down, as content repository nodes with their paths
    RepositoryTreeDefinition folders = new RepositoryTreeDefinition();
    folders.setRepository(repository);
    // With folder:parent, a folder's children are the folders whose parent property points at it,
    // the same backward form as article:author above.
    folders.setTreeLinks(new HashMap(Map.of("folder", "folder:parent")));
    // Unlike the sample tree, the root here is given by item id, f1, rather than by RQL.
    folders.setRootNodeIds(new HashMap(Map.of("folder", "f1")));
    // Unlike the sample definition, this one names its node factory, and resolving it needs the
    // name registered at the top of this method.
    folders.setTreeNodeFactory((TreeNodeFactory) pNucleus.resolveName("/atg/web/tree/ContentRepositoryTreeNodeFactory"));
    pNucleus.addComponent(FOLDER_TREE_DEFINITION, folders);
    BucketingTreeImpl folderTree = new BucketingTreeImpl();
    folderTree.setTreeDefinition(folders);
    pNucleus.addComponent(FOLDER_TREE, folderTree);
    RepositoryTreeState folderState = new RepositoryTreeState();
    // The folder state sets no selectable or checkable types.
    folderState.setGlobalTree(folderTree);
    pNucleus.addComponent(FOLDER_TREE_STATE, folderState);
  }

  /** Prints the nodes under a path, opening bucket nodes. */
  private static void printNodes(TreeState pState, String pPath, String pIndent) throws Exception {
    // A null path asks for the root nodes, which is how main starts; each child is printed with
    // its label and its path.
    for (Object o : pState.getChildren(pPath)) {
      TreeNode node = (TreeNode) o;
      // Buckets get no marker, and other nodes that have children get a trailing + but are not
      // opened.
      System.out.println(pIndent + node.getLabel() + "  " + node.getPath()
                         + (node.getIsBucket() ? "" : node.getHasChildren() ? " +" : ""));
      // Only buckets are descended into, each with two more spaces of indent, so a bucket of
      // buckets prints as nested levels while real folders stay closed.
      if (node.getIsBucket()) printNodes(pState, node.getPath(), pIndent + "  ");
    }
  }

  // ---- component and file trees
  /** The absolute names of the component tree, the sample file system and the file tree. */
  public static final String COMPONENT_TREE = "/atg/web/tree/nucleus/ComponentTreeDefinition";
  public static final String SAMPLE_FILES = "/webui/SampleFiles";
  public static final String FILE_TREE = "/atg/web/tree/vfs/FileTree";
  public static final String COMPONENT_TREE_STATE = "/atg/web/tree/nucleus/ComponentTreeState";
  public static final String FILE_TREE_STATE = "/atg/web/tree/vfs/FileTreeState";

  private static void startComponentAndFileTrees(Nucleus pNucleus) throws Exception {
    ComponentManager componentManager = new ComponentManager();
    // /atg/registry is marked read-only here; startExpressionEditor later registers the slot and
    // the repository registry under that path.
    componentManager.setReadOnlyPaths(new String[] { "/atg/registry" });
    pNucleus.addComponent("/atg/devtools/ComponentManager", componentManager);
    // This is the same class as the repository trees' factory but is registered under its own
    // name.
    pNucleus.addComponent("/atg/web/tree/NucleusTreeNodeFactory", new BasicTreeNodeFactory());
    NucleusTreeDefinition componentTree = new NucleusTreeDefinition();
    componentTree.setComponentManager(componentManager);
    // The definition is registered as COMPONENT_TREE, while the tree built on it goes under a
    // literal path; the tree registry names that literal, not COMPONENT_TREE.
    pNucleus.addComponent(COMPONENT_TREE, componentTree);
    BucketingTreeImpl componentBrowser = new BucketingTreeImpl();
    componentBrowser.setTreeDefinition(componentTree);
    pNucleus.addComponent("/atg/web/tree/nucleus/ComponentTree", componentBrowser);

    LocalVirtualFileSystem files = new LocalVirtualFileSystem();
    // The root is a relative path, so the file tree depends on the working directory containing
    // example/files.
    files.setRoot(new File("example/files"));
    files.setDisplayName("Sample files");
    // The file types are listed without dots, while the node factory below hides extensions
    // written with a dot, .jsp; main's heading assumes that .jsp files are hidden.
    files.setFileTypes(new String[] { "jsp", "txt", "css", "gif" });
    pNucleus.addComponent(SAMPLE_FILES, files);
    VFSTreeNodeFactory fileNodeFactory = new VFSTreeNodeFactory();
    fileNodeFactory.setExtensionsToHide(new String[] { ".jsp" });
    pNucleus.addComponent("/atg/web/tree/vfs/VFSTreeNodeFactory", fileNodeFactory);
    MutableVFSTreeDefinition fileTreeDefinition = new MutableVFSTreeDefinition();
    fileTreeDefinition.setFileSystem(files);
    // The node factory is set on the definition as an object, while the sorter and the bucketer
    // reach the tree by path.
    fileTreeDefinition.setTreeNodeFactory(fileNodeFactory);
    pNucleus.addComponent("/atg/web/tree/vfs/FileTreeDefinition", fileTreeDefinition);
    pNucleus.addComponent("/atg/web/tree/vfs/VFSTreeNodeSorter", new VFSTreeNodeSorter());
    CountBasedBucketer fileBucketer = new CountBasedBucketer();
    // Size 5 gives the file tree its own bucketing, separate from the shared size-3 bucketer.
    fileBucketer.setBucketSize(5);
    pNucleus.addComponent("/atg/web/tree/vfs/FileBucketer", fileBucketer);
    VFSTree fileTree = new VFSTree();
    fileTree.setTreeDefinition(fileTreeDefinition);
    // VFSTree is the only tree here that is given a bucketer path; the sorter and bucketer names
    // are registered just above it.
    fileTree.setNodeSorterPaths(List.of("/atg/web/tree/vfs/VFSTreeNodeSorter"));
    fileTree.setNodeBucketerPath("/atg/web/tree/vfs/FileBucketer");
    pNucleus.addComponent(FILE_TREE, fileTree);
    // Both states are plain TreeState objects, without the selectable and checkable types of the
    // sample state.
    TreeState componentTreeState = new TreeState();
    componentTreeState.setGlobalTree(componentBrowser);
    pNucleus.addComponent(COMPONENT_TREE_STATE, componentTreeState);
    TreeState fileTreeState = new TreeState();
    fileTreeState.setGlobalTree(fileTree);
    pNucleus.addComponent(FILE_TREE_STATE, fileTreeState);
  }

  // ---- the tree registry, started after every tree
  private static void startTreeRegistry(Nucleus pNucleus) throws Exception {
    TreeRegistry registry = new TreeRegistry();
    // Each entry maps a state's path to the path of the tree it wraps; these pairs have to agree
    // with the setGlobalTree calls made earlier.
    registry.getTreeComponents().put(SAMPLE_TREE_STATE, SAMPLE_TREE);
    registry.getTreeComponents().put(FOLDER_TREE_STATE, FOLDER_TREE);
    // The component tree is named by its literal path, because COMPONENT_TREE names the
    // definition, not the tree.
    registry.getTreeComponents().put(COMPONENT_TREE_STATE, "/atg/web/tree/nucleus/ComponentTree");
    registry.getTreeComponents().put(FILE_TREE_STATE, FILE_TREE);
    // Only the folder tree state is listed as preferred.
    registry.setPreferredTreeComponents(List.of(FOLDER_TREE_STATE));
    pNucleus.addComponent("/atg/web/tree/TreeRegistry", registry);
  }

  // ---- expression editor
  private static void startExpressionEditor(Nucleus pNucleus) throws Exception {
    ProcessManagerService scenarioManager = new ProcessManagerService();
    // The configuration file declares the sample events whose messages are ArticleViewedMessage
    // and LoginMessage.
    scenarioManager.setConfigurationFile("example/scenario-manager.xml");
    pNucleus.addComponent("/atg/scenario/ScenarioManager", scenarioManager);

    GSARepository slotFiles = new GSARepository();
    slotFiles.setDefinitionFiles("example/slot-repository.xml");
    pNucleus.addComponent("/webui/SlotRepository", slotFiles);
    RepositoryItemSlot slot = new RepositoryItemSlot();
    // The slot names its repository by the short name SampleRepository, not by the path
    // SAMPLE_REPOSITORY, and is typed for article items with RepositoryItem as its value class.
    slot.setRepositoryName("SampleRepository");
    slot.setItemDescriptorName("article");
    slot.setValueType(RepositoryItem.class);
    pNucleus.addComponent("/atg/registry/Slots/NewArticles", slot);

    RepositoryRegistryService repositories = new RepositoryRegistryService();
    // The registry lists the sample repository and then the slot repository. The sample one is
    // resolved by name, so startRepository must have run, and the result is cast to GSARepository.
    repositories.setRepositories(new Repository[] { (GSARepository) pNucleus.resolveName(SAMPLE_REPOSITORY), slotFiles });
    pNucleus.addComponent("/atg/registry/RepositoryRegistry", repositories);
    RepositoryManager repositoryManager = new RepositoryManager();
    // The repository manager sees repositories only through this registry.
    repositoryManager.setRepositoryRegistryService(repositories);
    pNucleus.addComponent("/atg/web/expreditor/RepositoryManager", repositoryManager);

    ActionEventConstructService constructService = new ActionEventConstructService();
    // The grammar comes from example/scenario-grammar.xml. The models that main builds, for
    // action-element, event-element, repository-name and expr, are all constructs named in it.
    constructService.setBaseGrammar("example/scenario-grammar.xml");
    constructService.setScenarioManager(scenarioManager);
    constructService.setRepositoryManager(repositoryManager);
    pNucleus.addComponent("/atg/web/expreditor/scenario/ActionEventConstructService", constructService);

    ActionEventExpressionContext context = new ActionEventExpressionContext();
    // The context shares the same construct service and repository manager instances as the
    // service above, and resolves the component manager registered in startComponentAndFileTrees.
    context.setConstructService(constructService);
    context.setRepositoryManager(repositoryManager);
    context.setComponentManager((ComponentManager) pNucleus.resolveName("/atg/devtools/ComponentManager"));
    pNucleus.addComponent("/atg/web/expreditor/scenario/ActionEventExpressionContext", context);

    ActionEventExpressionService expressionService = new ActionEventExpressionService();
    // The expression service ties the construct service to the context; main builds every
    // expression model through it.
    expressionService.setConstructService(constructService);
    expressionService.setExpressionContext(context);
    pNucleus.addComponent("/atg/web/expreditor/scenario/ActionEventExpressionService", expressionService);

    pNucleus.addComponent("/atg/web/expreditor/ExpressionController", new ExpressionController());
  }

  /** The texts of the alternatives offered in place of the terminal. */
  private static List<String> choices(Expression pTerminal) {
    // The cast requires pTerminal to be a TerminalExpression, otherwise a ClassCastException ends
    // the call; main passes the first child of each model's root.
    TerminalList terminals =
      new TerminalChoice((TerminalExpression) pTerminal).getTerminals();
    List<String> texts = new ArrayList<>();
    // Texts are collected by index in the order the TerminalList holds them, so an empty list
    // gives an empty result.
    for (int i = 0; i < terminals.size(); i++)
      texts.add(terminals.terminalAt(i).getText());
    return texts;
  }

  public static void main(String[] pArgs) throws Exception {
    // start builds and binds everything first; the rest of main only reads the components.
    Nucleus nucleus = start();
    System.out.println("Started components:");
    // Lists every registered name together with the class of the component it resolves to.
    for (String name : nucleus.getComponentNames())
      System.out.println("  " + name + " (" + nucleus.resolveName(name).getClass().getName() + ")");

    // ---- what the repository part shows
    GSARepository repository = (GSARepository) nucleus.resolveName(SAMPLE_REPOSITORY);
    IconRegistry icons = (IconRegistry) nucleus.resolveName("/atg/web/service/IconRegistry");
    System.out.println("Sample repository " + repository.getAbsoluteName() + ":");
    for (String type : repository.getItemDescriptorNames()) {
      RepositoryView view = repository.getView(type);
      // For each item type, an unconstrained query fetches every item the type's view returns.
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      // The super types and the icon are looked up by repository path and type, with the kind
      // RepositoryItem.
      System.out.println("  " + type + " (super types " + AssetUtil.getSuperTypesForType(SAMPLE_REPOSITORY, type)
                         + ", icon " + icons.getIconUrl(SAMPLE_REPOSITORY, type, "RepositoryItem").getUrl() + ")");
      // A null result is treated as no items, and items whose own descriptor differs from the
      // view's type are skipped, so an item is listed only under its own type.
      for (RepositoryItem item : items == null ? new RepositoryItem[0] : items)
        if (item.getItemDescriptor().getItemDescriptorName().equals(type))
          System.out.println("    " + AssetUtils.createAssetURI(item) + "  " + item.getItemDisplayName());
    }
    // Only the key sets of the three icon maps are printed, not the images they lead to.
    System.out.println("Icon registry: small " + icons.getIconMap().keySet() + ", large " + icons.getLargeIconMap().keySet()
                       + ", defaults " + icons.getDefaultIconMap().keySet());

    // ---- what the view-mapping part shows
    for (String name : new String[] { "ViewMappingHomes/repository", "ViewMappingHomes/bean" }) {
      // Each of the two names resolves to a ViewMappingHomes whose ten homes are listed by simple
      // class name.
      ViewMappingHomes homes = (ViewMappingHomes) ViewMappingHomes.getHomes(name);
      List<String> homeClasses = new ArrayList<>();
      for (Object home : new Object[] { homes.getMapModeHome(), homes.getFormHandlerHome(), homes.getItemMappingHome(),
             homes.getItemViewMappingHome(), homes.getPropertyViewMappingHome(), homes.getItemViewHome(),
             homes.getPropertyViewHome(), homes.getItemViewAttributeDefinitionHome(),
             homes.getPropertyViewAttributeDefinitionHome(), homes.getAttributeValueHome() })
        homeClasses.add(home.getClass().getSimpleName());
      System.out.println("Homes " + name + ": " + homeClasses);
    }

    // ---- what the repository trees show
    TreeState state = (TreeState) nucleus.resolveName(SAMPLE_TREE_STATE);
    System.out.println("Sample tree " + SAMPLE_TREE + ", roots:");
    printNodes(state, null, "  ");
    // A node path in the same form that printNodes prints, used exactly as written, so it has to
    // match the path format of the tree's nodes.
    String archive = "$div$folder_div_f1$div$folder_div_f3";
    System.out.println("Archive folder, in buckets of buckets:");
    printNodes(state, archive, "  ");

    // ---- what the component and file trees show
    NucleusTreeDefinition componentTree = (NucleusTreeDefinition) nucleus.resolveName(COMPONENT_TREE);
    System.out.println("Component tree under " + componentTree.getRootPath() + ":");
    // The component tree is read through its definition directly, not through a tree or a state,
    // and getRootNodes is given null.
    for (TreeNode root : (List<TreeNode>) componentTree.getRootNodes(null)) {
      // A trailing slash marks nodes the definition reports as having children; only one level
      // under each root is listed.
      System.out.println("  " + root.getLabel() + (componentTree.hasChildren(root) ? "/" : "") + "  " + root.getType());
      for (TreeNode child : (List<TreeNode>) componentTree.getChildren(root.getPath(), root.getId(), root.getType(), null, 0, -1))
        System.out.println("    " + child.getLabel() + (componentTree.hasChildren(child) ? "/" : "") + "  " + child.getType());
    }
    VFSTree fileTree = (VFSTree) nucleus.resolveName(FILE_TREE);
    System.out.println("File tree of " + SAMPLE_FILES + " (folders first, .jsp hidden, buckets of 5):");
    // The file tree is asked for the children of the empty path to get its roots, unlike the
    // sample state, which printNodes gives null.
    for (TreeNode root : (List<TreeNode>) fileTree.getChildren("")) {
      System.out.println("  " + root.getLabel() + "  " + root.getType() + " " + root.getId());
      // Only roots that report children are opened; a bucket child prints the size of its own
      // child list instead of its type and id.
      if (root.getHasChildren())
        for (TreeNode child : (List<TreeNode>) fileTree.getChildren(root.getPath()))
          System.out.println("    " + child.getLabel() + "  " + (child.getIsBucket()
                             ? "bucket of " + fileTree.getChildren(child.getPath()).size() : child.getType() + " " + child.getId()));
    }

    // ---- what the expression editor shows
    ActionEventExpressionService expressions =
      (ActionEventExpressionService) nucleus.resolveName("/atg/web/expreditor/scenario/ActionEventExpressionService");
    ExpressionModel actionModel = expressions.createExpressionModel("action-element");
    // The action-element root is cast to ChoiceExpression, and its first child is taken as the
    // terminal whose alternatives are listed; a grammar of another shape would fail one of the
    // casts.
    ChoiceExpression action = (ChoiceExpression) actionModel.getRootExpression();
    System.out.println("Scenario grammar, action choices: " + choices(action.getChildren().get(0)));
    // The event and repository lists take the first child in the same way, from roots that are not
    // cast to ChoiceExpression.
    System.out.println("  events: " + choices(expressions.createExpressionModel("event-element").getRootExpression().getChildren().get(0))
                       + ", repositories: " + choices(expressions.createExpressionModel("repository-name").getRootExpression().getChildren().get(0)));
    // For expr, only the name of the root's construct is printed, not its alternatives.
    System.out.println("  a new value's root: " + expressions.createExpressionModel("expr").getRootExpression().getConstruct().getName());
  }
}
