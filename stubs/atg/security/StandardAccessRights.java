// Stand-in for the host platform's standard access rights.
package atg.security;

public class StandardAccessRights {
  public static final AccessRight READ = new AccessRight("read");
  public static final AccessRight WRITE = new AccessRight("write");
  public static final AccessRight DESTROY = new AccessRight("destroy");
}
