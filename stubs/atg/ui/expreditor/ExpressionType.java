// Stand-in for the expression editor engine's type of an expression's value.
package atg.ui.expreditor;

public class ExpressionType {
  /** No type. */
  public static final ExpressionType NONE = new ExpressionType();
}
