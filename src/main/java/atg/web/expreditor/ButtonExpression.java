package atg.web.expreditor;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.TokenExpression;

/**
 * A token the user clicks. Clicking it removes the alternative it belongs to: the
 * nearest choice holding the button goes back to having no choice.
 */
public class ButtonExpression extends TokenExpression
{
  /**
   * Called when the user clicks the button.
   */
  public void buttonClicked()
  {
    Expression parent = getParent();
    while (parent != null && !(parent instanceof ChoiceExpression))
      parent = parent.getParent();
    if (parent != null)
      ((ChoiceExpression) parent).setChoiceIndex(-1);
  }
}
