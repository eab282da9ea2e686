// Stand-in for the host platform's access right: a named right, equal by name.
package atg.security;

public class AccessRight {
  private final String mName;

  public AccessRight(String pName) { mName = pName; }

  public String getName() { return mName; }
  public String getDisplayName() { return mName; }
  public boolean equals(Object pOther) {
    return pOther instanceof AccessRight && mName.equals(((AccessRight) pOther).mName);
  }
  public int hashCode() { return mName.hashCode(); }
  public String toString() { return mName; }
}
