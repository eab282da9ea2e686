/*
 * Checks how IconRegistry picks small and large icon URLs. The type can be given by container
 * path, type name and family, by an asset, or by an item descriptor. A lookup tries the type, then
 * its super types, then the family's default, then the global default. The URL is prefixed with
 * the context root of the web app that supplies the icon.
 */
package atg.web.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class IconRegistryTest {
  private static final String REPO = Example.SAMPLE_REPOSITORY;
  private GSARepository mRepository;
  private IconRegistry mIcons;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mRepository = (GSARepository) nucleus.resolveName(REPO);
    mIcons = (IconRegistry) nucleus.resolveName("/atg/web/service/IconRegistry");
  }

  @Test
  public void iconsOfTypesAssetsAndDescriptors() throws Exception {
    // a plain path, in the web app the descriptor names
    assertEquals("/icons/images/folder.gif", mIcons.getIconUrl(REPO, "folder", "RepositoryItem").getUrl());
    // The large lookup returns the large variant of the same entry.
    assertEquals("/icons/images/folder-large.gif", mIcons.getLargeIconUrl(REPO, "folder", "RepositoryItem").getUrl());
    // a resource-bundle entry, in the default web app
    assertEquals("/webui/images/article.gif", mIcons.getIconUrl(REPO, "article", "RepositoryItem").getUrl());
    // a sub type without its own icon takes its super type's
    AssetWrapper news = AssetUtils.getAssetResolver().resolveAsset(AssetUtils.createAssetURI(mRepository.getItem("n1", "newsArticle")));
    // newsArticle has no icon of its own, so both the asset and the descriptor lookups reach
    // article's icons.
    assertEquals("/webui/images/article.gif", mIcons.getIconUrlForAsset(news).getUrl());
    assertEquals("/webui/images/article-large.gif", mIcons.getLargeIconUrlForAsset(news).getUrl());
    // The boolean picks the large icon: true here gives article-large.gif.
    assertEquals("/webui/images/article-large.gif", mIcons.getIconUrl(mRepository.getItemDescriptor("newsArticle"), true).getUrl());
    // no icon up the types: the family's default, then the global one
    assertEquals("/webui/images/item.gif", mIcons.getIconUrl(REPO, "person", "RepositoryItem").getUrl());
    assertEquals("/webui/images/item-large.gif", mIcons.getLargeIconUrl(REPO, "person", "RepositoryItem").getUrl());
    // A container and type the registry does not know fall back to the VirtualFile family's
    // default.
    assertEquals("/webui/images/file.gif", mIcons.getIconUrl("/files", "txt", "VirtualFile").getUrl());
    assertEquals("/webui/images/unknown.gif", mIcons.getIconUrl("/other", "thing", "other").getUrl());
    // a component whose classes name no icon: the nucleus family's default
    AssetWrapper component = AssetUtils.getAssetResolver().resolveAsset(
      AssetUtils.createAssetURI(null, null, null, "nucleus", null, "/atg/web/service/IconRegistry", null));
    assertEquals("/webui/images/component.gif", mIcons.getIconUrlForAsset(component).getUrl());
  }

  @Test
  public void malformedEntriesAreSkippedAndLookupsFallBackToTheDefaults() throws Exception {
    // Neither entry has a form the registry can use, so the restart must skip them rather than
    // fail.
    mIcons.setContainerIcons(new String[] { "broken", REPO + ":person" });
    mIcons.setDefaultIcons(new String[] { "broken" });
    // Restarting the service is needed before the new settings take effect.
    mIcons.doStartService();
    assertEquals("/webui/images/item.gif", mIcons.getIconUrl(REPO, "person", "RepositoryItem").getUrl());
    // With a null family only the global default is left.
    assertEquals("/webui/images/unknown.gif", mIcons.getIconUrl("/other", "thing", null).getUrl());
  }

  @Test
  public void descriptorWithoutIconUpItsTypesHasNone() throws Exception {
    // Unlike the container and type lookups, the descriptor lookup adds no default and returns
    // null.
    assertNull(mIcons.getIconUrl(mRepository.getItemDescriptor("person"), false));
  }

  @Test
  public void unknownWebAppGivesNoContextRoot() throws Exception {
    mIcons.setDefaultIconWebAppName("missing");
    // A web app name that is not known has no context root.
    assertNull(mIcons.getContextRoot("missing"));
    // With no context root, the icon path comes back without the /webui prefix it had above.
    assertEquals("/images/article.gif", mIcons.getIconUrl(mRepository.getItemDescriptor("article"), false).getUrl());
  }
}
