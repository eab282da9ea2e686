// Stand-in for the expression editor engine's grammar construct: an element of a grammar with
// a name, a description, attributes and the class of the expressions it makes.
package atg.ui.expreditor;

import java.util.HashMap;
import java.util.Map;

public class Construct {
  private String mName;
  private String mDescription;
  private Class mExpressionClass;
  private final Map<String, Object> mAttributes = new HashMap<>();

  /** The name the grammar gives this construct, or null. */
  public String getName() { return mName; }
  public void setName(String pName) { mName = pName; }

  public String getDescription() { return mDescription; }
  public void setDescription(String pDescription) { mDescription = pDescription; }

  public Object getAttribute(String pName) { return mAttributes.get(pName); }
  public void setAttribute(String pName, Object pValue) { mAttributes.put(pName, pValue); }

  public void setExpressionClass(Class pExpressionClass) { mExpressionClass = pExpressionClass; }

  /** The class of the expressions made when no expression class is set. */
  protected Class getDefaultExpressionClass() { return TokenExpression.class; }

  /**
   * Makes an expression of this construct in the context, below the parent, and initializes it.
   */
  public Expression createExpression(ExpressionContext pContext, Expression pParent) {
    Class cl = (mExpressionClass != null) ? mExpressionClass : getDefaultExpressionClass();
    Expression expr;
    try {
      expr = (Expression) cl.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make an expression of " + cl.getName(), e);
    }
    expr.setUp(this, pContext, pParent);
    expr.initialize();
    return expr;
  }
}
