/*
 * Checks the asset helpers on the sample repository. They turn an asset URI back into its item,
 * type and display names. They walk a type and its super types and match types. They also decide
 * how missing or malformed URIs are handled.
 */
package atg.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class AssetUtilTest {
  private static final String REPO = Example.SAMPLE_REPOSITORY;
  private GSARepository mRepository;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mRepository = (GSARepository) nucleus.resolveName(REPO);
  }

  @Test
  public void assetURIsTypesAndDisplayNames() throws Exception {
    RepositoryItem news = mRepository.getItem("n1", "newsArticle");
    String uri = AssetUtils.createAssetURI(news);
    assertTrue(AssetUtil.isAssetURI(uri));
    // The URI resolves to the very item object the repository returned.
    assertSame(news, AssetUtil.getRepositoryItem(uri));
    assertEquals("newsArticle", AssetUtil.getItemType(uri));
    assertEquals("n1", AssetUtil.getItemId(uri));
    assertEquals("News article", AssetUtil.getTypeDisplayName(uri));
    // Types are qualified as repository path, colon, type name, and listed from the item's own
    // type up to the root type asset.
    assertEquals(List.of(REPO + ":newsArticle", REPO + ":article", REPO + ":asset"), AssetUtil.getTypeAndSuperTypes(uri));
    assertTrue(AssetUtil.isAssetOfType(uri, "asset"));
    assertTrue(AssetUtil.isAssetOfType(uri, "newsArticle"));
    assertFalse(AssetUtil.isAssetOfType(uri, "folder"));
    // Matching only goes up the type chain: an article is not a newsArticle.
    assertFalse(AssetUtil.isItemOfType(mRepository.getItem("a1", "article"), "newsArticle"));
    assertEquals("Folder", AssetUtil.getTypeDisplayNameForFullyQualifiedType(REPO + ":folder"));
    assertEquals("Folders", AssetUtil.getPluralTypeDisplayNameForFullyQualifiedType(REPO + ":folder"));
    assertEquals("People", AssetUtil.getSelectPluralDisplayName(REPO + ":person"));
    // Here the plural display name is the same text as the singular one.
    assertEquals("News article", AssetUtil.getPluralTypeDisplayNameForFullyQualifiedType(REPO + ":newsArticle"));
    assertTrue(AssetUtil.isItemDescReadOnly(mRepository.getItemDescriptor("person")));
    assertFalse(AssetUtil.isItemDescReadOnly(mRepository.getItemDescriptor("folder")));
    assertEquals(REPO + ":folder", AssetUtil.normalizeItemTypeName(REPO + ":folder"));
  }

  @Test
  public void missingAssetsGiveNullsButIsOfTypeFails() throws Exception {
    // A hand-built URI in the atgasset form, naming an item id the repository does not hold.
    String uri = "atgasset:" + REPO + "/article/none";
    assertNull(AssetUtil.getRepositoryItem(uri));
    assertNull(AssetUtil.getItemType(uri));
    // Lookups of a missing item give null or an empty list, but a type check throws instead, and
    // its message names the URI.
    assertEquals(List.of(), AssetUtil.getTypeAndSuperTypes(uri));
    try {
      AssetUtil.isAssetOfType(uri, "article");
      fail();
    } catch (AssetResolverException e) {
      assertTrue(e.getMessage().contains(uri));
    }
    try {
      AssetUtil.isAssetOfType("not a uri", "article");
      fail();
    } catch (AssetResolverException e) {
      // A string that is not a URI fails with an IllegalArgumentException kept as the cause.
      assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
  }

  @Test
  public void superTypesOfUnknownRepositoryOrRootTypeAreNone() throws Exception {
    assertEquals(List.of(), AssetUtil.getSuperTypesForType("/no/Repository", "article"));
    // The root type has no super types, and an unknown repository path yields an empty list rather
    // than an error.
    assertEquals(List.of(), AssetUtil.getSuperTypesForType(REPO, "asset"));
    // The one-argument form takes an already qualified type name.
    assertEquals(List.of(REPO + ":asset"), AssetUtil.getSuperTypesForType(REPO + ":folder"));
  }
}
