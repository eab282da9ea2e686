// Stand-in for the expression editor engine's visitor of expressions.
package atg.ui.expreditor;

public interface ExpressionVisitor {
  /** Visits the expression; true when the visit changed it. */
  boolean visit(Expression pExpression, Object pParam);
}
