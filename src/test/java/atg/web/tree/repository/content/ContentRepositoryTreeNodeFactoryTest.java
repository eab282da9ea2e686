/*
 * Checks that content tree nodes report their item's folder path, whether the node comes from
 * listing a tree state's children or from creating a node by its id.
 */
package atg.web.tree.repository.content;

import static org.junit.Assert.assertEquals;

import atg.web.tree.TreeState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import webui.Example;

public class ContentRepositoryTreeNodeFactoryTest {

  @Test
  public void nodesCarryTheirItemsPath() throws Exception {
    TreeState state = (TreeState) Example.start().resolveName(Example.FOLDER_TREE_STATE);
    List<String> paths = new ArrayList<>();
    for (Object node : state.getChildren(null)) paths.add(((BucketingContentRepositoryTreeNode) node).getItemPath());
    for (Object node : state.getChildren("$div$folder_div_f1"))
      paths.add(((BucketingContentRepositoryTreeNode) node).getItemPath());
    // The root level and the node with that id must together give exactly these three paths, in
    // this order.
    assertEquals(List.of("/Library", "/Library/News", "/Library/Archive"), paths);
    assertEquals("/Library/Archive",
                 ((BucketingContentRepositoryTreeNode) state.createNode("$div$folder_div_f1$div$folder_div_f3")).getItemPath());
  }
}
