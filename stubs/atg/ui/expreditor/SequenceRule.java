// Stand-in for the expression editor engine's sequence rule: its elements follow one another.
package atg.ui.expreditor;

public class SequenceRule extends NodeConstruct {
  protected Class getDefaultExpressionClass() { return SequenceExpression.class; }
}
