/*
 * Checks a tree that splits long levels into buckets labelled by their first and last node, and
 * nests buckets inside a bucket that is itself too large. Two sample trees are used, one plain and
 * one with filter and sorter paths. Node paths join segments with $div$, and each segment joins a
 * type and an id with _div_. For example, folder_div_f1 is the folder with id f1.
 */
package atg.web.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class BucketingTreeImplTest {
  /**
   * Path of folder f1, the Library root; NEWS and ARCHIVE are its sub folders f2 and f3.
   */
  static final String LIBRARY = "$div$folder_div_f1";
  static final String NEWS = LIBRARY + "$div$folder_div_f2";
  static final String ARCHIVE = LIBRARY + "$div$folder_div_f3";
  private BucketingTreeImpl mTree;
  private BucketingTreeImpl mSortedTree;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mTree = (BucketingTreeImpl) nucleus.resolveName(Example.SAMPLE_TREE);
    mSortedTree = (BucketingTreeImpl) nucleus.resolveName(Example.SORTED_SAMPLE_TREE);
  }

  /**
   * Turns a list of nodes into their labels, in order, so whole levels can be compared in one
   * assertion.
   */
  static List<String> labels(List pNodes) {
    List<String> labels = new ArrayList<>();
    for (Object node : pNodes) labels.add(((TreeNode) node).getLabel());
    return labels;
  }

  static String path(List pNodes, int pIndex) {
    return ((TreeNode) pNodes.get(pIndex)).getPath();
  }

  @Test
  public void rootsChildrenThroughTreeLinksAndLargeLevelsInNestedBuckets() throws Exception {
    List roots = mTree.getChildren(null);
    // The root level mixes person buckets, labelled first - last, with the Library folder.
    assertEquals(List.of("Grace - Emil", "Dora - Ada", "Library"), labels(roots));
    assertTrue(((TreeNode) roots.get(0)).getIsBucket());
    List people = mTree.getChildren(path(roots, 1));
    assertEquals(List.of("Dora", "Carl", "Ada"), labels(people));
    assertTrue(((TreeNode) people.get(2)).getHasChildren());
    assertFalse(((TreeNode) people.get(1)).getHasChildren());
    // upside down: the articles whose author Ada is, by name
    assertEquals(List.of("Printemps", "Spring"), labels(mTree.getChildren(path(people, 2))));
    assertEquals(List.of("News", "Spring", "Summer", "Archive"), labels(mTree.getChildren(LIBRARY)));

    // 14 articles: buckets of 9 and 5, each again in buckets of 3
    List buckets = mTree.getChildren(ARCHIVE);
    assertEquals(List.of("Juniper - Rowan", "Hazel - Larch"), labels(buckets));
    // The second top bucket holds positions 10 to 14, five articles, so it splits again into
    // buckets of 3 and 2.
    List nested = mTree.getChildren(path(buckets, 1));
    assertEquals(List.of("Hazel - Elm", "Spruce - Larch"), labels(nested));
    // The last nested bucket holds positions 13 and 14, so it has exactly two articles.
    assertEquals(List.of("Spruce", "Larch"), labels(mTree.getChildren(path(nested, 1))));
  }

  @Test
  public void filterAndSorterPathsApplyToEveryLevelAndBucket() throws Exception {
    // The sorted tree orders Library's children by label, so Archive comes first.
    assertEquals(List.of("Archive", "News", "Spring", "Summer"), labels(mSortedTree.getChildren(LIBRARY)));
    // News becomes empty: its only child n1 is filtered out.
    assertEquals(List.of(), mSortedTree.getChildren(NEWS));
    List buckets = mSortedTree.getChildren(ARCHIVE);
    assertEquals(List.of("Alder - Maple", "Oak - Willow"), labels(buckets));
    List nested = mSortedTree.getChildren(path(buckets, 1));
    // The tooltip gives one-based positions and the first and last labels, so the first nested
    // bucket covers items 10 to 12, Oak to Rowan.
    assertEquals("10-12 Contents: Oak - Rowan", ((TreeNode) nested.get(0)).getToolTipText());
    assertEquals("13-14 Contents: Spruce - Willow", ((TreeNode) nested.get(1)).getToolTipText());
    assertEquals(List.of("Spruce", "Willow"), labels(mSortedTree.getChildren(path(nested, 1))));
  }

  @Test
  public void assetTypeFilterRemovesBeforeItAccepts() throws Exception {
    List children = mTree.getChildren(LIBRARY);
    AssetTypeTreeNodeFilter filter = new AssetTypeTreeNodeFilter();
    filter.setAssetTypesToAccept(List.of("folder", "article"));
    assertEquals(List.of("News", "Spring", "Summer", "Archive"), labels(mTree.filterNodes(children, filter)));
    filter.setAssetTypesToRemove(List.of("article"));
    // article is in both lists, and removal wins, so only the folders are left.
    assertEquals(List.of("News", "Archive"), labels(mTree.filterNodes(children, filter)));
  }
}
