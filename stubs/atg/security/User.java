// Stand-in for the host platform's user security object: the identity access is checked for.
package atg.security;

public class User {
  private final String mName;

  public User(String pName) { mName = pName; }

  public String getName() { return mName; }
  public String toString() { return mName; }
}
