// Stand-in for the host platform's secured resource: answers whether a user holds a right on it.
package atg.security;

public interface SecuredResource {
  boolean hasAccess(User pUser, AccessRight pRight) throws SecurityException;
}
