// Stand-in for the host platform's user a thread runs for: a name.
package atg.security;

public class User {
  private final String mName;

  public User(String pName) { mName = pName; }
  public String getName() { return mName; }
  public String toString() { return mName; }
}
