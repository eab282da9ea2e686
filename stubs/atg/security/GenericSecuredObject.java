// Stand-in for the host platform's object that checks access rights of the current user.
package atg.security;

public interface GenericSecuredObject {
  boolean hasAccess(AccessRight pRight) throws SecurityException;
}
