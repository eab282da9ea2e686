// Stand-in for the host platform's per-thread security: the user the current thread acts for.
package atg.security;

public class ThreadSecurityManager {
  private static final ThreadLocal<User> sCurrentUser = new ThreadLocal<>();

  public static User currentUser() { return sCurrentUser.get(); }
  public static void setThreadUser(User pUser) { sCurrentUser.set(pUser); }
}
