// Stand-in for the expression editor engine's choice: holds its alternatives and makes the
// chosen one; with no choice it shows a placeholder token with the choice's description.
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceExpression extends Expression {
  private List<Construct> mChoices;
  private int mChoiceIndex = -1;
  private Expression mCurrentChoice;
  private Expression mPlaceholder;

  public void initialize() {
    mChoices = createChoices();
    TokenConstruct placeholder = new TokenConstruct();
    placeholder.setDescription(getConstruct().getDescription());
    mPlaceholder = placeholder.createExpression(getContext(), this);
  }

  /** The alternatives: the elements of the choice rule. */
  protected List<Construct> createChoices() {
    List<Construct> choices = new ArrayList<>();
    if (getConstruct() instanceof NodeConstruct) {
      NodeConstruct rule = (NodeConstruct) getConstruct();
      for (int i = 0; i < rule.getNumElements(); i++)
        choices.add(rule.getElement(i));
    }
    return choices;
  }

  public List<Construct> getChoices() { return mChoices; }

  public int getChoiceIndex() { return mChoiceIndex; }

  /** The expression of the chosen alternative, or null when none is chosen. */
  public Expression getCurrentChoice() { return mCurrentChoice; }

  /** Chooses the alternative at the index and makes its expression; a negative index chooses none. */
  public void setChoiceIndex(int pIndex) {
    if (pIndex < 0) {
      mChoiceIndex = -1;
      mCurrentChoice = null;
      return;
    }
    Expression choice = mChoices.get(pIndex).createExpression(getContext(), this);
    mChoiceIndex = pIndex;
    mCurrentChoice = choice;
  }

  public List<Expression> getChildren() {
    return Collections.singletonList(mCurrentChoice != null ? mCurrentChoice : mPlaceholder);
  }

  public String getText() {
    return (mCurrentChoice != null) ? mCurrentChoice.getText() : super.getText();
  }
}
