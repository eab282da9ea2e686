/*
 * Checks how the file tree lists the sample files. Folders come before files, and labels sort
 * ignoring case. The .jsp extension is hidden in a label but kept in the id. Large folders split
 * into bucket nodes whose children are the entries in order. Two tests run on scratch copies so
 * they can add files.
 */
package atg.web.tree.vfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.vfs.LocalVirtualFileSystem;
import atg.web.tree.TreeNode;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import webui.Example;

public class VFSTreeTest {
  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  /**
   * Turns nodes into their labels, keeping their order, so whole lists can be compared in one
   * assertion.
   */
  private static List<String> labels(List<TreeNode> pNodes) {
    List<String> labels = new ArrayList<>();
    for (TreeNode node : pNodes) labels.add(node.getLabel());
    return labels;
  }

  @Test
  public void listsFoldersFirstWithHiddenExtensionsAndBucketsLargeFolders() throws Exception {
    VFSTree tree = (VFSTree) Example.start().resolveName(Example.FILE_TREE);
    List<TreeNode> roots = tree.getChildren("");
    assertEquals(List.of("docs", "images", "pages", "readme.txt", "style.css", "welcome"), labels(roots));
    // The label welcome drops the extension, but the id still carries the file name /welcome.jsp,
    // while readme.txt and style.css keep theirs in the label.
    assertEquals("/welcome.jsp", roots.get(5).getId());
    assertTrue(roots.get(0).getHasChildren());
    assertFalse(roots.get(3).getHasChildren());
    assertEquals(List.of("guide.txt", "notes.txt"), labels(tree.getChildren(roots.get(0).getPath())));

    // The nine pages split into two buckets, five and then four, in label order.
    List<TreeNode> buckets = tree.getChildren(roots.get(2).getPath());
    assertEquals(2, buckets.size());
    assertTrue(buckets.get(0).getIsBucket());
    assertEquals(List.of("about", "careers", "contact", "faq", "home"), labels(tree.getChildren(buckets.get(0).getPath())));
    assertEquals(List.of("news", "press", "products", "search"), labels(tree.getChildren(buckets.get(1).getPath())));
  }

  @Test
  public void opensRootLevelBuckets() throws Exception {
    Nucleus nucleus = Example.start();
    File root = mTemp.newFolder("files");
    Path sample = new File("example/files").toPath();
    try (Stream<Path> files = Files.walk(sample)) {
      for (Path file : (Iterable<Path>) files::iterator)
        if (!file.equals(sample)) Files.copy(file, root.toPath().resolve(sample.relativize(file)));
    }
    // Eight more files raise the root level from six to fourteen entries, enough to bucket it.
    for (int i = 1; i <= 8; i++) Files.writeString(new File(root, "extra" + i + ".txt").toPath(), "extra");
    ((LocalVirtualFileSystem) nucleus.resolveName(Example.SAMPLE_FILES)).setRoot(root);
    VFSTree tree = (VFSTree) nucleus.resolveName(Example.FILE_TREE);

    List<TreeNode> buckets = tree.getChildren("");
    // The fourteen sorted entries are docs, images, pages, extra1 to extra8, readme.txt, style.css
    // and welcome, split five, five and four. The first bucket holds the three folders and two
    // files.
    assertEquals(3, buckets.size());
    assertEquals(List.of("docs", "images", "pages", "extra1.txt", "extra2.txt"), labels(tree.getChildren(buckets.get(0).getPath())));
    assertEquals(5, tree.getChildren(buckets.get(1).getPath()).size());
    assertEquals(List.of("extra8.txt", "readme.txt", "style.css", "welcome"), labels(tree.getChildren(buckets.get(2).getPath())));
  }

  @Test
  public void sortsLabelsIgnoringCase() throws Exception {
    Nucleus nucleus = Example.start();
    File root = mTemp.newFolder("files");
    new File(root, "docs").mkdir();
    Files.writeString(new File(root, "Zeta.txt").toPath(), "z");
    Files.writeString(new File(root, "alpha.txt").toPath(), "a");
    ((LocalVirtualFileSystem) nucleus.resolveName(Example.SAMPLE_FILES)).setRoot(root);
    VFSTree tree = (VFSTree) nucleus.resolveName(Example.FILE_TREE);
    // A case-sensitive sort would put Zeta.txt before alpha.txt, because uppercase letters order
    // before lowercase; the folder still comes first.
    assertEquals(List.of("docs", "alpha.txt", "Zeta.txt"), labels(tree.getChildren("")));
  }
}
