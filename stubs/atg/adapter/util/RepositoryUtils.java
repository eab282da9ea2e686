// Stand-in for the host platform's repository helpers: only the reference to a property of an
// item type, which the generated bean infos carry in Java serialized form.
package atg.adapter.util;

import java.io.Serializable;

public class RepositoryUtils {
  /** A property of an item type of a repository that refers to items; its parts are read by nothing. */
  public static class Reference implements Serializable {
    private static final long serialVersionUID = 0x13361dca96ec3ef2L;
  }
}
