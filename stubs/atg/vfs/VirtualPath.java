// Stand-in for the host platform's path within a virtual file system: its names, root first.
package atg.vfs;

import java.util.ArrayList;
import java.util.List;

public class VirtualPath {
  private final String[] mNames;

  /** The path of a text whose names are separated by pSeparator. */
  public VirtualPath(String pPath, String pSeparator) {
    List<String> names = new ArrayList<>();
    for (String name : pPath.split(java.util.regex.Pattern.quote(pSeparator)))
      if (!name.isEmpty()) names.add(name);
    mNames = names.toArray(new String[0]);
  }

  public String[] getNames() { return mNames.clone(); }

  /** The path as text, starting with the separator. */
  public String getPath(String pSeparator) {
    return pSeparator + String.join(pSeparator, mNames);
  }

  public String toString() { return getPath("/"); }
}
