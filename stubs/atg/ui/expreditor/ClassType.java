// Stand-in for the expression editor engine's type given by a Java class.
package atg.ui.expreditor;

public class ClassType extends ExpressionType {
  private final Class mTypeClass;

  public ClassType(Class pTypeClass) {
    mTypeClass = pTypeClass;
  }

  public Class getTypeClass() { return mTypeClass; }

  public String toString() { return mTypeClass.getName(); }
}
