// Stand-in for the expression editor engine's choice rule: its elements are the alternatives.
package atg.ui.expreditor;

public class ChoiceRule extends NodeConstruct {
  protected Class getDefaultExpressionClass() { return ChoiceExpression.class; }
}
