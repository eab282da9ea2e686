package atg.web.tree.vfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.web.tree.TreeNode;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import webui.Example;

public class VFSTreeTest {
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
    assertEquals("/welcome.jsp", roots.get(5).getId());
    assertTrue(roots.get(0).getHasChildren());
    assertFalse(roots.get(3).getHasChildren());
    assertEquals(List.of("guide.txt", "notes.txt"), labels(tree.getChildren(roots.get(0).getPath())));

    List<TreeNode> buckets = tree.getChildren(roots.get(2).getPath());
    assertEquals(2, buckets.size());
    assertTrue(buckets.get(0).getIsBucket());
    assertEquals(List.of("about", "careers", "contact", "faq", "home"), labels(tree.getChildren(buckets.get(0).getPath())));
    assertEquals(List.of("news", "press", "products", "search"), labels(tree.getChildren(buckets.get(1).getPath())));
  }
}
