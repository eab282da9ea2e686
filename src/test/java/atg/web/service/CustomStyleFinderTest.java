/*
 * Checks that the StyleFinder component returns an empty string in every case tested. This holds
 * whether it gets a resolved asset or an asset URI, and whether the URI names a missing item, an
 * unregistered repository or nothing but blank text. None of these cases may throw.
 */
package atg.web.service;

import static org.junit.Assert.assertEquals;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.service.asset.AssetUtils;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class CustomStyleFinderTest {
  private Nucleus mNucleus;
  private StyleFinder mStyleFinder;

  @Before
  public void start() throws Exception {
    mNucleus = Example.start();
    mStyleFinder = (StyleFinder) mNucleus.resolveName("/atg/web/service/StyleFinder");
  }

  @Test
  public void answersForAssetsAndFailuresAlike() throws Exception {
    GSARepository repository = (GSARepository) mNucleus.resolveName(Example.SAMPLE_REPOSITORY);
    String uri = AssetUtils.createAssetURI(repository.getItem("a1", "article"));
    // The resolved asset wrapper and the plain URI of article a1 give the same answer for the tree
    // and list cell classes.
    assertEquals("", mStyleFinder.getStyle(AssetUtils.getAssetResolver().resolveAsset(uri), StyleFinder.STYLEFINDER_TREECELLCLASS));
    assertEquals("", mStyleFinder.getStyle(uri, StyleFinder.STYLEFINDER_LISTCELLCLASS));
    // A URI whose id does not exist in the sample repository.
    assertEquals("", mStyleFinder.getStyle("atgasset:/webui/SampleRepository/article/none", StyleFinder.STYLEFINDER_TREECELLCLASS));
    // A URI whose repository path is not registered in Nucleus.
    assertEquals("", mStyleFinder.getStyle("atgasset:/no/Repository/article/a1", StyleFinder.STYLEFINDER_TREECELLCLASS));
    assertEquals("", mStyleFinder.getStyle(" ", StyleFinder.STYLEFINDER_TREECELLCLASS));
  }
}
