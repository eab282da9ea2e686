/*
 * Checks NucleusTreeDefinition, a tree over the Nucleus namespace with contexts as folders and
 * components as leaves. Moving a node registers the same component under its new path, and
 * deleting one unregisters it. Both edits first check the component's security rights and raise
 * TreeSecurityException when a right is denied. A read-only component is refused with a plain
 * LocalizedTreeException. When the component manager is left unset, the definition resolves it
 * again both for rights checks and for writes.
 */
package atg.web.tree.nucleus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.nucleus.ComponentSecurityDomain;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.web.tree.LocalizedTreeException;
import atg.web.tree.TreeNode;
import atg.web.tree.TreeSecurityException;
import atg.web.tree.TreeState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class NucleusTreeDefinitionTest {
  private Nucleus mNucleus;
  private NucleusTreeDefinition mTree;

  @Before
  public void start() throws Exception {
    mNucleus = Example.start();
    mTree = (NucleusTreeDefinition) mNucleus.resolveName(Example.COMPONENT_TREE);
  }

  /**
   * Turns a list of nodes into their labels, in order, so whole listings can be compared in one
   * assertion.
   */
  private static List<String> labels(List<TreeNode> pNodes) {
    List<String> labels = new ArrayList<>();
    for (TreeNode node : pNodes) labels.add(node.getLabel());
    return labels;
  }

  @Test
  public void browsesRenamesAndDeletesRegisteredComponents() throws Exception {
    List<TreeNode> roots = mTree.getRootNodes(null);
    // The roots are the top-level contexts, atg and webui.
    assertEquals(List.of("atg", "webui"), labels(roots));
    assertTrue(mTree.hasChildren(roots.get(1)));
    List<TreeNode> children = mTree.getChildren(null, "/atg/web/service", null, null, 0, -1);
    assertEquals(List.of("IconRegistry", "StyleFinder"), labels(children));
    // A component whose classes name no icon gets the registry's nucleus default.
    assertEquals("/webui/images/component.gif", children.get(0).getIconName().getUrl());
    assertFalse(mTree.hasChildren(children.get(1)));
    TreeNode repository = mTree.createNodeForNucleusPath(Example.SAMPLE_REPOSITORY);
    // A component node's type is the class name of the component.
    assertEquals("atg.adapter.gsa.GSARepository", repository.getType());

    // Kept so the test can show that the move keeps the same instance rather than creating a new
    // one.
    Object styleFinder = mNucleus.resolveName("/atg/web/service/StyleFinder");
    // moveAsset returns the tree path of the moved node.
    String moved = mTree.moveAsset(mTree.createNodeForNucleusPath("/atg/web/service/StyleFinder").getPath(),
                                   roots.get(1).getPath(), false);
    // Building a node from that path gives the component's new Nucleus name as its id.
    assertEquals("/webui/StyleFinder", mTree.getTreeNodeFactory().createNode(moved, mTree).getId());
    assertNull(mNucleus.resolveName("/atg/web/service/StyleFinder"));
    assertSame(styleFinder, mNucleus.resolveName("/webui/StyleFinder"));
    // The component's own absolute name follows the move too.
    assertEquals("/webui/StyleFinder", ((GenericService) styleFinder).getAbsoluteName());

    // Deleting unregisters the component, so both Nucleus and itemExists stop finding it.
    mTree.deleteAsset(moved);
    assertNull(mNucleus.resolveName("/webui/StyleFinder"));
    assertFalse(mTree.itemExists("/webui/StyleFinder"));
  }

  @Test
  public void refusesDeniedRightsAndReadOnlyComponents() throws Exception {
    String path = mTree.createNodeForNucleusPath(Example.SAMPLE_REPOSITORY).getPath();
    // Grants every right except REMOVE.
    mNucleus.getSecurityDomain().setResource(Example.SAMPLE_REPOSITORY,
                                             (user, right) -> right != ComponentSecurityDomain.REMOVE);
    try {
      mTree.deleteAsset(path);
      fail("delete without the remove right");
    } catch (TreeSecurityException e) {
      // The refused delete leaves the component registered.
      assertTrue(mTree.itemExists(Example.SAMPLE_REPOSITORY));
    }
    // Denies every right, including the rename right that a move needs.
    mNucleus.getSecurityDomain().setResource(Example.SAMPLE_REPOSITORY, (user, right) -> false);
    try {
      mTree.moveAsset(path, ((TreeNode) mTree.getRootNodes(null).get(0)).getPath(), false);
      fail("move without the rename right");
    } catch (TreeSecurityException e) {
      assertTrue(mTree.itemExists(Example.SAMPLE_REPOSITORY));
    }

    // The first component under /atg/registry is the read-only one that the delete must refuse.
    String registry = ((TreeNode) mTree.getChildren(null, "/atg/registry", null, null, 0, -1).get(0)).getPath();
    try {
      mTree.deleteAsset(registry);
      fail("delete of a read-only component");
    } catch (LocalizedTreeException e) {
      // The read-only refusal is not the security subtype, so callers can tell it apart from a
      // denied right.
      assertFalse(e instanceof TreeSecurityException);
    }
  }

  @Test
  public void aComponentManagerLeftUnsetIsResolvedForAccessChecksAndWrites() throws Exception {
    String path = mTree.createNodeForNucleusPath(Example.SAMPLE_REPOSITORY).getPath();
    String root = ((TreeNode) mTree.getRootNodes(null).get(0)).getPath();
    mNucleus.getSecurityDomain().setResource(Example.SAMPLE_REPOSITORY, (user, right) -> false);
    // With the manager unset, the rights check must still run and refuse the move.
    mTree.setComponentManager(null);
    try {
      mTree.moveAsset(path, root, false);
      fail("move without the rename right");
    } catch (TreeSecurityException e) {
      assertNotNull(mNucleus.resolveName(Example.SAMPLE_REPOSITORY));
    }
    String styleFinder = mTree.createNodeForNucleusPath("/atg/web/service/StyleFinder").getPath();
    // Cleared again so the delete also starts with no component manager set.
    mTree.setComponentManager(null);
    mTree.deleteAsset(styleFinder);
    assertNull(mNucleus.resolveName("/atg/web/service/StyleFinder"));
  }

  @Test
  public void opensAComponentFolderByItsPathBeforeAnyListing() throws Exception {
    TreeState state = (TreeState) mNucleus.resolveName(Example.COMPONENT_TREE_STATE);
    // Lists a context straight from its path, without first listing the roots; the segment joins a
    // class name and the Nucleus path.
    List<TreeNode> children = state.getChildren("$div$atg.nucleus.GenericContext2_div_/atg");
    assertEquals(List.of("devtools", "registry", "scenario", "web"), labels(children));
    // Each child must still get an icon URL when listed this way.
    for (TreeNode child : children) assertNotNull(child.getIconName().getUrl());
  }
}
