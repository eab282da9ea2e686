package atg.web.expreditor.scenario;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.TerminalExpression;
import atg.web.expreditor.targeting.JspTargetingExpressionContext;

/**
 * An Expression class that represents options for the repository in a
 * location path.  It passes the name of the chosen repository, if one
 * is selected, to the context for resolving it against the item descriptors
 * associated with that repository.
 */
public class RepositoryChoiceExpression extends ChoiceExpression {

  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/RepositoryChoiceExpression.java#3 $$Change: 1174377 $";
  
  //-------------------------------------
  // Member functions
  //-------------------------------------

  
  /* (non-Javadoc)
   * @see atg.ui.expreditor.ChoiceExpression#initialize()
   */
  public void initialize() {
    // The context is updated only after super.initialize has set up the choices.
    super.initialize();

    // update the item descriptors in the context
    updateItemRepository();
  }
  
  /* (non-Javadoc)
   * @see atg.ui.expreditor.ChoiceExpression#setChoiceIndex(int)
   */
  public void setChoiceIndex(int i) {
    // super runs first so that getRepositoryName sees the new choice.
    super.setChoiceIndex(i);

    // update the item descriptors in the context
    updateItemRepository();
  }
  
  //-------------------------------------
  /**
   * Update the item descriptors in the expression context for the current
   * choice of repository.
   */
  private void updateItemRepository() {
    ((JspTargetingExpressionContext)getContext()).setItemRepository(getRepositoryName());
  }
  
  //-------------------------------------
  /**
   * Return the name of the selected repository, or null if one is not set.
   */
  public String getRepositoryName() {
    // Every choice is cast to TerminalExpression and its value to String. With no choice, null is
    // passed to the context, clearing its repository.
    TerminalExpression choice = (TerminalExpression) getCurrentChoice();
    if (choice != null) {
      return (String) choice.getValue();
    }
    return null;
  }
}
