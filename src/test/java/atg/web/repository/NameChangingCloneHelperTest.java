/*
 * Checks the clone helper that renames clones. Each clone gets a name that is not yet in use,
 * built from a prefix and, when a name is taken, a count. Date properties are set to the time of
 * cloning. The setters change the Nucleus component that the test resolved, before it clones.
 */
package atg.web.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class NameChangingCloneHelperTest {
  private GSARepository mRepository;
  private NameChangingCloneHelper mCloneHelper;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mRepository = (GSARepository) nucleus.resolveName(Example.SAMPLE_REPOSITORY);
    mCloneHelper = (NameChangingCloneHelper) nucleus.resolveName("/atg/web/repository/NameChangingCloneHelper");
  }

  @Test
  public void clonesGetUnusedNamesAndNowForDates() throws Exception {
    RepositoryItem spring = mRepository.getItem("a1", "article");
    // Taken before cloning, so the clone's created date can be checked as not earlier than this.
    long before = System.currentTimeMillis();
    RepositoryItem first = mCloneHelper.cloneItem(spring);
    RepositoryItem second = mCloneHelper.cloneItem(spring);

    assertEquals("Copy of Spring", first.getItemDisplayName());
    // The first clone already holds Copy of Spring, so the second takes count 2, written in the
    // i18n form Copy (2) of.
    assertEquals("Copy (2) of Spring", second.getItemDisplayName());
    // The new name is stored in the repository item, not only shown as a display name.
    assertEquals("Copy of Spring", mRepository.getItem(first.getRepositoryId(), "article").getPropertyValue("name"));
    assertTrue(((Date) first.getPropertyValue("created")).getTime() >= before);
    // Only the clone is renamed; the source article keeps its name.
    assertEquals("Spring", spring.getPropertyValue("name"));
  }

  @Test
  public void withoutPrefixOrSuffixNamesAndDatesAreKept() throws Exception {
    // With an empty prefix the clone keeps its source name and, as the next lines show, its
    // created date too.
    mCloneHelper.setCloneNamePrefix("");
    RepositoryItem spring = mRepository.getItem("a1", "article");
    RepositoryItem clone = mCloneHelper.cloneItem(spring);
    assertEquals("Spring", clone.getItemDisplayName());
    assertEquals(spring.getPropertyValue("created"), clone.getPropertyValue("created"));
  }

  @Test
  public void plainNamesUseTheNumberedPrefixOnCollision() throws Exception {
    mCloneHelper.setUseI18nCloneNames(false);
    // The %i in the numbered prefix is replaced by the count, so the second clone of Summer
    // becomes Copy 2 of Summer.
    mCloneHelper.setCloneNameNumberedPrefix("Copy %i of");
    RepositoryItem summer = mRepository.getItem("a2", "article");
    assertEquals("Copy of Summer", mCloneHelper.cloneItem(summer).getItemDisplayName());
    assertEquals("Copy 2 of Summer", mCloneHelper.cloneItem(summer).getItemDisplayName());
  }

  /**
   * The timeout makes a search for a free name that never ends fail instead of hanging the build.
   */
  @Test(timeout = 10000)
  public void plainNamesWithoutNumberedPrefixOrSuffixEndInTheCount() throws Exception {
    mCloneHelper.setUseI18nCloneNames(false);
    RepositoryItem summer = mRepository.getItem("a2", "article");
    assertEquals("Copy of Summer", mCloneHelper.cloneItem(summer).getItemDisplayName());
    // With plain names and the numbered prefix left as configured, the count goes after the name:
    // Copy of Summer 2.
    assertEquals("Copy of Summer 2", mCloneHelper.cloneItem(summer).getItemDisplayName());
  }
}
