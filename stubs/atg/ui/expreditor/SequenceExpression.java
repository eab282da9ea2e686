// Stand-in for the expression editor engine's sequence: one child per element of its rule.
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

public class SequenceExpression extends Expression {
  private final List<Expression> mChildren = new ArrayList<>();

  public void initialize() {
    NodeConstruct rule = (NodeConstruct) getConstruct();
    for (int i = 0; i < rule.getNumElements(); i++)
      mChildren.add(rule.getElement(i).createExpression(getContext(), this));
  }

  public List<Expression> getChildren() { return mChildren; }

  /** The description of the rule, else the text of the first child that has one. */
  public String getText() {
    String text = super.getText();
    for (int i = 0; text == null && i < mChildren.size(); i++)
      text = mChildren.get(i).getText();
    return text;
  }
}
