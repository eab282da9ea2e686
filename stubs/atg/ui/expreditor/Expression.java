// Stand-in for the expression editor engine's expression: made by a construct in a context,
// below a parent, with an id unique in the running program.
package atg.ui.expreditor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Expression {
  private static final AtomicInteger sLastId = new AtomicInteger();

  private final String mId = "x" + sLastId.incrementAndGet();
  private Construct mConstruct;
  private ExpressionContext mContext;
  private Expression mParent;

  /** Called by the construct before initialize. */
  void setUp(Construct pConstruct, ExpressionContext pContext, Expression pParent) {
    mConstruct = pConstruct;
    mContext = pContext;
    mParent = pParent;
  }

  public String getId() { return mId; }
  public Construct getConstruct() { return mConstruct; }
  public ExpressionContext getContext() { return mContext; }
  public Expression getParent() { return mParent; }

  /** Called once construct, context and parent are set; makes what the expression holds. */
  public void initialize() {
  }

  /** The expressions this one holds, in order. */
  public List<Expression> getChildren() { return Collections.emptyList(); }

  /** The text shown for this expression. */
  public String getText() { return mConstruct.getDescription(); }

  public ExpressionType getType() { return ExpressionType.NONE; }

  /** Hands this expression to the visitor. */
  public boolean accept(ExpressionVisitor pVisitor, Object pParam) {
    return pVisitor.visit(this, pParam);
  }

  /** This expression or the one below it with the id, or null when none. */
  public Expression findExpression(String pId) {
    if (mId.equals(pId))
      return this;
    for (Expression child : getChildren()) {
      Expression found = child.findExpression(pId);
      if (found != null)
        return found;
    }
    return null;
  }

  /** The texts of this expression and those below it, one line each, indented by depth. */
  public String toString() {
    StringBuilder sb = new StringBuilder(mId).append(' ').append(getText());
    for (Expression child : getChildren())
      sb.append("\n  ").append(child.toString().replace("\n", "\n  "));
    return sb.toString();
  }
}
