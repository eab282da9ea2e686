/*
 * Checks CloneHelper on the sample repository, where each item type has its own rules for cloning.
 * For articles some properties are left at their defaults, related items are deep-copied into new
 * stored items, and every other reference is shared with the original. Persons come back transient
 * and unstored. Folders, with no rules of their own, are copied shallowly and in full, and the
 * clone is stored.
 */
package atg.web.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class CloneHelperTest {
  private GSARepository mRepository;
  private CloneHelper mCloneHelper;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mRepository = (GSARepository) nucleus.resolveName(Example.SAMPLE_REPOSITORY);
    mCloneHelper = (CloneHelper) nucleus.resolveName("/atg/web/repository/CloneHelper");
  }

  @Test
  public void cloneCopiesValuesButExcludedDeepCopiesConfiguredAndSharesOtherReferences() throws Exception {
    RepositoryItem spring = mRepository.getItem("a1", "article");
    RepositoryItem clone = mCloneHelper.cloneItem(spring);

    assertNotSame(spring, clone);
    // The clone is stored: fetching it by its new id returns the very same instance.
    assertSame(clone, mRepository.getItem(clone.getRepositoryId(), "article"));
    assertEquals("Spring", clone.getPropertyValue("name"));
    assertEquals("Buds and blossoms.", clone.getPropertyValue("body"));
    // The created date is copied and compared by equality.
    assertEquals(spring.getPropertyValue("created"), clone.getPropertyValue("created"));
    // excluded: left at their defaults
    assertEquals("draft", clone.getPropertyValue("status"));
    // keywords is excluded, so the clone gets an empty set instead of the original's keywords.
    assertEquals(Set.of(), clone.getPropertyValue("keywords"));
    // other references are shared, in collections too
    assertSame(spring.getPropertyValue("author"), clone.getPropertyValue("author"));
    assertSame(((Map) spring.getPropertyValue("translations")).get("fr"), ((Map) clone.getPropertyValue("translations")).get("fr"));
    // The translations map is new, so editing the clone's map leaves the original's alone, while
    // the item stored under fr is the same instance in both.
    assertNotSame(spring.getPropertyValue("translations"), clone.getPropertyValue("translations"));
    // deep-copied: new, stored items with the values of the old ones
    RepositoryItem summer = mRepository.getItem("a2", "article");
    // related is a list; its first entry in the clone must be a new copy of article a2.
    RepositoryItem summerCopy = (RepositoryItem) ((List) clone.getPropertyValue("related")).get(0);
    assertNotSame(summer, summerCopy);
    assertEquals("Summer", summerCopy.getPropertyValue("name"));
    // The deep copy applies the article rules again: the copy of a2 shares a2's author.
    assertSame(summer.getPropertyValue("author"), summerCopy.getPropertyValue("author"));
    assertFalse(summerCopy.isTransient());
    // The original's related list still holds a2 itself, so deep copying did not change the
    // source.
    assertEquals(List.of(summer), spring.getPropertyValue("related"));
  }

  @Test
  public void typeClonedAsTransientIsNotAdded() throws Exception {
    RepositoryItem clone = mCloneHelper.cloneItem(mRepository.getItem("p1", "person"));
    assertEquals("Ada", clone.getPropertyValue("name"));
    assertTrue(clone.isTransient());
    // A transient clone is not added, so looking it up by its id returns null.
    assertNull(mRepository.getItem(clone.getRepositoryId(), "person"));
  }

  @Test
  public void unconfiguredTypeIsClonedShallowAndWhole() throws Exception {
    RepositoryItem library = mRepository.getItem("f1", "folder");
    RepositoryItem clone = mCloneHelper.cloneItem(library);
    // The children lists are equal and their first entries are the same instance, so nothing below
    // the folder was copied.
    assertEquals(library.getPropertyValue("children"), clone.getPropertyValue("children"));
    assertSame(((List) library.getPropertyValue("children")).get(0), ((List) clone.getPropertyValue("children")).get(0));
    assertFalse(clone.isTransient());
  }
}
