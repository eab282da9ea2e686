// Stand-in for the host platform's visitor that finds the event an expression stands for: the
// first expression, depth first, whose construct has an eventType attribute sets the scope's
// event type.
package atg.ui.process.expression;

import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionVisitor;
import atg.ui.process.model.EventScope;

public class EventInfoVisitor implements ExpressionVisitor {
  private final EventScope mEventScope;

  public EventInfoVisitor(EventScope pEventScope) {
    mEventScope = pEventScope;
  }

  public EventScope getEventScope() { return mEventScope; }

  /** True when the event type was found in the expression. */
  public boolean visit(Expression pExpression, Object pParam) {
    Object type = pExpression.getConstruct().getAttribute("eventType");
    if (type != null) {
      mEventScope.setEventType((String) type);
      return true;
    }
    for (Expression child : pExpression.getChildren())
      if (child.accept(this, pParam))
        return true;
    return false;
  }
}
