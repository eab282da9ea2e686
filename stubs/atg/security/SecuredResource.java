// Stand-in for the host platform's resource that checks a user's access rights.
package atg.security;

public interface SecuredResource {
  boolean hasAccess(User pUser, AccessRight pRight) throws SecurityException;
}
