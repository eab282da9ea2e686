// Stand-in for the host platform's record of the query kinds a repository supports, which the
// generated bean infos carry in Java serialized form; the kinds themselves are read by nothing.
package atg.repository.query;

import java.io.Serializable;

public class SupportedQueries implements Serializable {
  private static final long serialVersionUID = 0x15a1c91561aab9b4L;
}
