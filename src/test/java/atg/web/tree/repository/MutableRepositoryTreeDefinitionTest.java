/*
 * Checks MutableRepositoryTreeDefinition, which turns edits on the sample tree into repository
 * changes. Under folder paths, cloning, linking, unlinking or moving changes a folder's children
 * list. Under the person paths, a move changes an article's author instead. Refused edits raise
 * the tree's own exceptions and leave the data as it was. The tests also cover mapping an item URI
 * to each tree path that shows it, the properties that refresh the tree, the nearest node that can
 * hold a new item of a type, and which types each parent type may hold.
 */
package atg.web.tree.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.asset.AssetSecurityUtils;
import atg.service.asset.AssetUtils;
import atg.web.tree.CannotDeleteNonEmptyContainerException;
import atg.web.tree.CannotLinkNodeToItselfException;
import atg.web.tree.ItemAlreadyLinkedException;
import atg.web.tree.NoParentToRemoveFromException;
import atg.web.tree.TreeSecurityException;
import atg.web.tree.UnlinkNotAllowedException;
import java.util.List;
import java.util.Set;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class MutableRepositoryTreeDefinitionTest {
  private static final String LIBRARY = "$div$folder_div_f1";
  private static final String NEWS = LIBRARY + "$div$folder_div_f2";
  private static final String ARCHIVE = LIBRARY + "$div$folder_div_f3";
  private MutableRepositoryTreeDefinition mDefinition;
  private Repository mRepository;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mDefinition = (MutableRepositoryTreeDefinition) nucleus.resolveName(Example.SAMPLE_TREE_DEFINITION);
    mRepository = (Repository) nucleus.resolveName(Example.SAMPLE_REPOSITORY);
  }

  private RepositoryItem item(String pId, String pType) throws Exception {
    return mRepository.getItem(pId, pType);
  }

  /**
   * Reads a folder's children property, the list that link, unlink and move edit.
   */
  private List children(String pFolderId) throws Exception {
    return (List) item(pFolderId, "folder").getPropertyValue("children");
  }

  @Test
  public void cloneLinkMoveUnlinkAndDeleteChangeTheRepository() throws Exception {
    RepositoryItem summer = item("a2", "article"), spring = item("a1", "article");
    // Clones a2 into News and returns the clone's new path.
    String copyPath = mDefinition.cloneAsset(LIBRARY + "$div$article_div_a2", NEWS);
    RepositoryItem copy = mDefinition.pathToRepItem(copyPath);
    assertEquals("Copy of Summer", copy.getItemDisplayName());
    // The clone is added after the folder's existing child n1.
    assertEquals(List.of(item("n1", "newsArticle"), copy), children("f2"));

    // Linking returns the item's path under the target, and a2 then sits in both folders.
    assertEquals(NEWS + "$div$article_div_a2", mDefinition.linkAsset(LIBRARY + "$div$article_div_a2", NEWS));
    assertTrue(children("f2").contains(summer) && children("f1").contains(summer));
    // Unlinking removes only the link under News; Library keeps a2.
    mDefinition.unlinkAsset(NEWS + "$div$article_div_a2");
    assertTrue(!children("f2").contains(summer) && children("f1").contains(summer));

    // A move takes a1 out of Library and puts it in Archive.
    mDefinition.moveAsset(LIBRARY + "$div$article_div_a1", ARCHIVE, false);
    assertTrue(!children("f1").contains(spring) && children("f3").contains(spring));
    // upside down: the article's author changes
    mDefinition.moveAsset("$div$person_div_p1$div$article_div_a3", "$div$person_div_p2", false);
    assertSame(item("p2", "person"), item("a3", "article").getPropertyValue("author"));

    // Unlinking from all takes r01 out of Archive.
    mDefinition.unlinkAssetFromAll(ARCHIVE + "$div$article_div_r01");
    assertFalse(children("f3").contains(item("r01", "article")));
    mDefinition.deleteAsset(ARCHIVE + "$div$article_div_r02");
    assertNull(item("r02", "article"));
    // Archive held 14 articles; it gained a1 and lost r01 and r02, leaving 13.
    assertEquals(13, children("f3").size());
  }

  @Test
  public void refusedEditsRaiseTheTreesOwnExceptionsAndChangeNothing() throws Exception {
    try {
      // A node cannot be linked into itself.
      mDefinition.linkAsset(NEWS, NEWS);
      fail();
    } catch (CannotLinkNodeToItselfException e) {
    }
    try {
      // a1 is already a child of Library.
      mDefinition.linkAsset(LIBRARY + "$div$article_div_a1", LIBRARY);
      fail();
    } catch (ItemAlreadyLinkedException e) {
    }
    try {
      // p1 still has articles below it, so it cannot be deleted.
      mDefinition.deleteAsset("$div$person_div_p1");
      fail();
    } catch (CannotDeleteNonEmptyContainerException e) {
    }
    try {
      // Unlinking is refused in the person paths, where moves change the author instead.
      mDefinition.unlinkAsset("$div$person_div_p1$div$article_div_a1");
      fail();
    } catch (UnlinkNotAllowedException e) {
    }
    try {
      // Library is a root and has no parent to be removed from.
      mDefinition.unlinkAsset(LIBRARY);
      fail();
    } catch (NoParentToRemoveFromException e) {
    }
    // The read-only types setting is static, so the finally block resets it for later tests.
    AssetSecurityUtils.setReadonlyItemTypes(List.of("folder"));
    try {
      mDefinition.linkAsset(LIBRARY + "$div$article_div_a2", NEWS);
      fail();
    } catch (TreeSecurityException e) {
      // The message names the target folder as type:id.
      assertEquals("You do not have the right to write on folder:f2.", e.getMessage());
    } finally {
      AssetSecurityUtils.setReadonlyItemTypes(List.of());
    }
    // Every refused edit left News, Library and a1's author as they were.
    assertEquals(List.of(item("n1", "newsArticle")), children("f2"));
    assertEquals(4, children("f1").size());
    assertSame(item("p1", "person"), item("a1", "article").getPropertyValue("author"));
  }

  @Test
  public void familyTreePathsRefreshTriggersNearestParentAndCreatableTypes() throws Exception {
    // a1 shows under its author p1 and under Library; the paths are compared as a set, so their
    // order is not tested.
    assertEquals(Set.of("$div$person_div_p1$div$article_div_a1", LIBRARY + "$div$article_div_a1"),
                 new HashSet(mDefinition.getFamilyTreePaths(AssetUtils.createAssetURI(item("a1", "article")))));
    assertEquals(List.of(LIBRARY), mDefinition.getFamilyTreePaths(AssetUtils.createAssetURI(item("f1", "folder"))));

    // A folder refreshes on name and children, an article type on name and author.
    assertEquals(List.of("name", "children"), mDefinition.getRefreshTriggerProperties(item("f1", "folder")));
    assertEquals(List.of("name", "author"), mDefinition.getRefreshTriggerProperties(item("n1", "newsArticle")));

    String inBucket = ARCHIVE + "$div$bucket_div_children_div_9_div_14_div_folder_div_f3$div$article_div_r08";
    // A bucket cannot hold a new article, so the nearest parent is the Archive folder above it.
    assertEquals(ARCHIVE, mDefinition.getNearestPossibleParent("article", inBucket).getPath());
    assertEquals("$div$person_div_p1", mDefinition.getNearestPossibleParent("article", "$div$person_div_p1").getPath());
    // No folder can go under a person, so there is no possible parent.
    assertNull(mDefinition.getNearestPossibleParent("folder", "$div$person_div_p1"));

    // A folder may hold the generic asset type and folders as well as articles, while a person
    // holds only articles.
    assertEquals(List.of("asset", "folder", "article", "newsArticle"), mDefinition.getParentToChildTypeMap().get("folder"));
    assertEquals(List.of("article", "newsArticle"), mDefinition.getParentToChildTypeMap().get("person"));
  }
}
