// Stand-in for the host platform's current user per thread.
package atg.security;

public class ThreadSecurityManager {
  private static final ThreadLocal<User> sCurrentUser = new ThreadLocal<>();

  /** The user the current thread runs for, or null. */
  public static User currentUser() { return sCurrentUser.get(); }
  public static void setThreadUser(User pUser) { sCurrentUser.set(pUser); }
}
