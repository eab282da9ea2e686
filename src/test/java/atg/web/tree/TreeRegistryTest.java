/*
 * Checks how TreeRegistry finds the session tree state component that shows a given item type. A
 * type can be named by repository path and type name or by an asset URI, and an unknown repository
 * gives null. When two trees show the same type, the list of preferred components decides, once
 * the service has been restarted.
 */
package atg.web.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.service.asset.AssetUtils;
import java.util.List;
import org.junit.Test;
import webui.Example;

public class TreeRegistryTest {
  private static final String REPO = Example.SAMPLE_REPOSITORY;

  @Test
  public void sessionTreeOfATypeOrAssetPreferredComponentsWinning() throws Exception {
    Nucleus nucleus = Example.start();
    TreeRegistry registry = (TreeRegistry) nucleus.resolveName("/atg/web/tree/TreeRegistry");
    Repository repository = (Repository) nucleus.resolveName(REPO);
    assertEquals(Example.SAMPLE_TREE_STATE, registry.getSessionTreeComponentName(REPO, "newsArticle"));
    // A person URI maps to the same sample tree state as newsArticle.
    assertEquals(Example.SAMPLE_TREE_STATE,
                 registry.getSessionTreeComponentName(AssetUtils.createAssetURI(repository.getItem("p1", "person"))));
    assertNull(registry.getSessionTreeComponentName("/no/Repository", "folder"));
    // both trees show folders
    assertEquals(Example.FOLDER_TREE_STATE, registry.getSessionTreeComponentName(REPO, "folder"));
    registry.setPreferredTreeComponents(List.of(Example.SAMPLE_TREE_STATE));
    // Restarting applies the new preference, so the folder f2 now maps to the sample tree state
    // instead of the folder tree.
    registry.doStartService();
    assertEquals(Example.SAMPLE_TREE_STATE,
                 registry.getSessionTreeComponentName(AssetUtils.createAssetURI(repository.getItem("f2", "folder"))));
  }
}
