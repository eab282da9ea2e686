package atg.web.expreditor.scenario;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.scenario.common.ScenarioConstants;
import atg.web.expreditor.targeting.JspTargetingExpressionContext;

/**
 * A choice expression for content types that clears the item type in the
 * targeting context when no choice or a content filter is selected.
 */
public class ContentTypeFilterExpression extends ChoiceExpression
  implements ScenarioConstants {
  //-------------------------------------
  // Constants

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ContentTypeFilterExpression.java#3 $$Change: 1174377 $";

  //-------------------------------------
  // Member functions

  
  /* (non-Javadoc)
   * @see atg.ui.expreditor.ChoiceExpression#initialize()
   */
  public void initialize() {
    super.initialize();

    // update the type in the context
    updateItemType();
  }
  
  /* (non-Javadoc)
   * @see atg.ui.expreditor.ChoiceExpression#setChoiceIndex(int)
   */
  public void setChoiceIndex(int i) {
    // super runs first so the current choice reflects the new index before the context is updated.
    super.setChoiceIndex(i);

    // update the type in the context
    updateItemType();
  }
  
  //-------------------------------------
  /**
   * This should be called to update the item type in the expression
   * context when the content type changes.
   */
  private void updateItemType() {
    // The item type is only cleared here. For any other construct, the context keeps whatever item
    // type it already has.
    if (getCurrentChoice() == null || 
        "content-filter".equals(getCurrentChoice().getConstruct().getName()))
      ((JspTargetingExpressionContext)getContext()).setItemType(null);
  }
}
