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
import atg.ui.component.model.ComponentManager;
import atg.vfs.LocalVirtualFileSystem;
import atg.web.filter.UserLocaleFilter;
import atg.web.repository.CloneHelper;
import atg.web.repository.NameChangingCloneHelper;
import atg.web.service.CustomStyleFinder;
import atg.web.service.IconRegistry;
import atg.web.tree.BasicTreeNodeFactory;
import atg.web.tree.BucketingTreeImpl;
import atg.web.tree.CountBasedBucketer;
import atg.web.tree.TreeNode;
import atg.web.tree.nucleus.NucleusTreeDefinition;
import atg.web.tree.vfs.MutableVFSTreeDefinition;
import atg.web.tree.vfs.VFSTree;
import atg.web.tree.vfs.VFSTreeNodeFactory;
import atg.web.tree.vfs.VFSTreeNodeSorter;
import atg.web.util.AssetUtil;
import java.io.File;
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
  /** The absolute names of the component tree, the sample file system and the file tree. */
  public static final String COMPONENT_TREE = "/atg/web/tree/nucleus/ComponentTreeDefinition";
  public static final String SAMPLE_FILES = "/webui/SampleFiles";
  public static final String FILE_TREE = "/atg/web/tree/vfs/FileTree";

  private static void startComponentAndFileTrees(Nucleus pNucleus) throws Exception {
    ComponentManager componentManager = new ComponentManager();
    componentManager.setReadOnlyPaths(new String[] { "/atg/registry" });
    pNucleus.addComponent("/atg/devtools/ComponentManager", componentManager);
    pNucleus.addComponent("/atg/web/tree/NucleusTreeNodeFactory", new BasicTreeNodeFactory());
    NucleusTreeDefinition componentTree = new NucleusTreeDefinition();
    componentTree.setComponentManager(componentManager);
    pNucleus.addComponent(COMPONENT_TREE, componentTree);
    BucketingTreeImpl componentBrowser = new BucketingTreeImpl();
    componentBrowser.setTreeDefinition(componentTree);
    pNucleus.addComponent("/atg/web/tree/nucleus/ComponentTree", componentBrowser);

    LocalVirtualFileSystem files = new LocalVirtualFileSystem();
    files.setRoot(new File("example/files"));
    files.setDisplayName("Sample files");
    files.setFileTypes(new String[] { "jsp", "txt", "css", "gif" });
    pNucleus.addComponent(SAMPLE_FILES, files);
    VFSTreeNodeFactory fileNodeFactory = new VFSTreeNodeFactory();
    fileNodeFactory.setExtensionsToHide(new String[] { ".jsp" });
    pNucleus.addComponent("/atg/web/tree/vfs/VFSTreeNodeFactory", fileNodeFactory);
    MutableVFSTreeDefinition fileTreeDefinition = new MutableVFSTreeDefinition();
    fileTreeDefinition.setFileSystem(files);
    fileTreeDefinition.setTreeNodeFactory(fileNodeFactory);
    pNucleus.addComponent("/atg/web/tree/vfs/FileTreeDefinition", fileTreeDefinition);
    pNucleus.addComponent("/atg/web/tree/vfs/VFSTreeNodeSorter", new VFSTreeNodeSorter());
    CountBasedBucketer fileBucketer = new CountBasedBucketer();
    fileBucketer.setBucketSize(5);
    pNucleus.addComponent("/atg/web/tree/vfs/FileBucketer", fileBucketer);
    VFSTree fileTree = new VFSTree();
    fileTree.setTreeDefinition(fileTreeDefinition);
    fileTree.setNodeSorterPaths(List.of("/atg/web/tree/vfs/VFSTreeNodeSorter"));
    fileTree.setNodeBucketerPath("/atg/web/tree/vfs/FileBucketer");
    pNucleus.addComponent(FILE_TREE, fileTree);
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
    NucleusTreeDefinition componentTree = (NucleusTreeDefinition) nucleus.resolveName(COMPONENT_TREE);
    System.out.println("Component tree under " + componentTree.getRootPath() + ":");
    for (TreeNode root : (List<TreeNode>) componentTree.getRootNodes(null)) {
      System.out.println("  " + root.getLabel() + (componentTree.hasChildren(root) ? "/" : "") + "  " + root.getType());
      for (TreeNode child : (List<TreeNode>) componentTree.getChildren(root.getPath(), root.getId(), root.getType(), null, 0, -1))
        System.out.println("    " + child.getLabel() + (componentTree.hasChildren(child) ? "/" : "") + "  " + child.getType());
    }
    VFSTree fileTree = (VFSTree) nucleus.resolveName(FILE_TREE);
    System.out.println("File tree of " + SAMPLE_FILES + " (folders first, .jsp hidden, buckets of 5):");
    for (TreeNode root : (List<TreeNode>) fileTree.getChildren("")) {
      System.out.println("  " + root.getLabel() + "  " + root.getType() + " " + root.getId());
      if (root.getHasChildren())
        for (TreeNode child : (List<TreeNode>) fileTree.getChildren(root.getPath()))
          System.out.println("    " + child.getLabel() + "  " + (child.getIsBucket()
                             ? "bucket of " + fileTree.getChildren(child.getPath()).size() : child.getType() + " " + child.getId()));
    }

    // ---- what the expression editor shows
  }
}
