// The icon entries of the sample repository, a resource bundle its descriptors name.
package webui;

import java.util.ListResourceBundle;

public class SampleIconResources extends ListResourceBundle {
  protected Object[][] getContents() {
    return new Object[][] {
      { "article.icon", "images/article.gif" },
      { "article.largeIcon", "images/article-large.gif" },
      { "defaultFile.icon", "images/file.gif" },
    };
  }
}
