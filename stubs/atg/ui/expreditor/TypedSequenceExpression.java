// Stand-in for the expression editor engine's sequence typed by the class named in its
// construct's typeClassName attribute ("X[]" names an array of X).
package atg.ui.expreditor;

import java.lang.reflect.Array;

public class TypedSequenceExpression extends SequenceExpression {
  public ExpressionType getType() {
    String name = (String) getConstruct().getAttribute("typeClassName");
    if (name == null)
      return ExpressionType.NONE;
    try {
      if (name.endsWith("[]"))
        return new ClassType(Array.newInstance(Class.forName(name.substring(0, name.length() - 2)), 0).getClass());
      return new ClassType(Class.forName(name));
    }
    catch (ClassNotFoundException e) {
      return ExpressionType.NONE;
    }
  }
}
