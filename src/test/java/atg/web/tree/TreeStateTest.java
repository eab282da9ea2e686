/*
 * Checks TreeState, the per-user state kept over the sample tree. It records which nodes are open,
 * selected, checked and highlighted, and copies that state onto the nodes that getChildren
 * returns. openToNode opens the chain of buckets down to a node hidden inside them. A bucket
 * segment in a path names the property or type it splits, a position range and its parent.
 */
package atg.web.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.service.asset.AssetUtils;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class TreeStateTest {
  private static final String LIBRARY = BucketingTreeImplTest.LIBRARY;
  private static final String ARCHIVE = BucketingTreeImplTest.ARCHIVE;
  private TreeState mState;
  private Repository mRepository;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mState = (TreeState) nucleus.resolveName(Example.SAMPLE_TREE_STATE);
    mRepository = (Repository) nucleus.resolveName(Example.SAMPLE_REPOSITORY);
  }

  @Test
  public void childrenCarryTheUsersOpenCheckedSelectedAndHighlightedNodes() throws Exception {
    String news = LIBRARY + "$div$folder_div_f2", spring = LIBRARY + "$div$article_div_a1";
    mState.openNode(news);
    mState.setSelectedNodeId(news);
    mState.checkNode(spring);
    mState.checkNode(LIBRARY + "$div$article_div_a2");
    // Unchecking a2 cancels its earlier check, so only a1 stays checked.
    mState.uncheckNode(LIBRARY + "$div$article_div_a2");
    mState.highlightNode(spring);

    List children = mState.getChildren(LIBRARY);
    TreeNode newsNode = (TreeNode) children.get(0), springNode = (TreeNode) children.get(1);
    assertTrue(newsNode.getIsOpen() && newsNode.getIsSelected() && newsNode.getIsSelectable());
    assertFalse(newsNode.getIsChecked() || newsNode.getIsCheckable());
    // Articles can be checked, while folders, as the line above shows, can be selected but not
    // checked.
    assertTrue(springNode.getIsChecked() && springNode.getIsHighlighted() && springNode.getIsCheckable());
    // A highlight lasts for one listing only: the next getChildren shows spring no longer
    // highlighted.
    assertFalse(((TreeNode) mState.getChildren(LIBRARY).get(1)).getIsHighlighted());
    // Opening News also opened its parent Library.
    assertTrue(mState.getOpenNodeIds().contains(LIBRARY));
    // The persons in the root bucket covering positions 0 to 3 cannot be selected in this tree.
    assertFalse(((TreeNode) mState.getChildren("$div$bucket_div_person_div_0_div_3_div_root").get(0)).getIsSelectable());

    // Checked nodes come back as asset URIs, so only a1's URI is listed.
    assertEquals(List.of(AssetUtils.createAssetURI(mRepository.getItem("a1", "article"))), mState.getCheckedItemURIs());
    assertEquals(List.of("person", "folder"), mState.getParentTypeForCheckedNodes());
  }

  @Test
  public void blankCheckedIdsAreLeftOutOfTheCheckedItems() throws Exception {
    // Checked ids are separated by semicolons; the empty entry before the first one yields no URI.
    mState.setCheckedNodeIdsString(";" + LIBRARY + "$div$article_div_a1");
    assertEquals(List.of(AssetUtils.createAssetURI(mRepository.getItem("a1", "article"))), mState.getCheckedItemURIs());
  }

  @Test
  public void closingANodeClosesOnlyItAndItsDescendants() {
    mState.openNode("$div$person_div_p1");
    mState.openNode("$div$person_div_p1$div$article_div_a1");
    // p12's id starts with p1's text but is not below p1, so closing must match whole segments.
    mState.openNode("$div$person_div_p12");
    mState.closeNode("$div$person_div_p1");
    assertEquals(List.of("$div$person_div_p12"), mState.getOpenNodeIds());
  }

  @Test
  public void revealingAnItemInNestedBucketsOpensAndSelectsThePathThroughThem() throws Exception {
    // The true flag also selects the node, as the selected id below shows.
    mState.openToNode(ARCHIVE + "$div$article_div_r08", true);
    // r08 lies in the top bucket over positions 9 to 14 and, within it, in the nested bucket over
    // 12 to 14.
    String buckets = ARCHIVE + "$div$bucket_div_children_div_9_div_14_div_folder_div_f3";
    String nested = buckets + "$div$bucket_div_children_div_12_div_14_div_folder_div_f3";
    assertEquals(nested + "$div$article_div_r08", mState.getSelectedNodeId());
    // Open ids run from the innermost bucket outward to Library.
    assertEquals(List.of(nested, buckets, ARCHIVE, LIBRARY), mState.getOpenNodeIds());
    // r08 is the second article in its nested bucket, and it is marked selected there.
    assertTrue(((TreeNode) mState.getChildren(nested).get(1)).getIsSelected());
  }

  @Test
  public void revealingARootInARootBucketOpensTheBucket() {
    // p4 lies in the root bucket over positions 3 to 6; at root level only that bucket needs
    // opening.
    mState.openToNode("$div$person_div_p4", true);
    String bucket = "$div$bucket_div_person_div_3_div_6_div_root";
    assertEquals(bucket + "$div$person_div_p4", mState.getSelectedNodeId());
    assertEquals(List.of(bucket), mState.getOpenNodeIds());
  }
}
