package atg.web.expreditor.scenario;

import atg.web.expreditor.targeting.JspTargetingConfigurationPropertyChoiceExpression;
import atg.web.expreditor.targeting.JspTargetingExpressionContext;

/**
* An expression that allows the user to choose a property from a
* repository item of a specified repository and repository item
* type.
*/
public class ConfigurableContentPropertyChoiceExpression extends JspTargetingConfigurationPropertyChoiceExpression {
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ConfigurableContentPropertyChoiceExpression.java#3 $" +
    "$Change: 1174377 $";

  /**
   * Repository and item type come from the construct's attributes and are placed in the context
   * before super.initialize(), so they are in place when the base initialization runs. The context
   * must be a JspTargetingExpressionContext.
   */
  public void initialize() {
    String rep = (String) getConstruct().getAttribute("repositoryPath");
    String type = (String) getConstruct().getAttribute("repositoryItemType");

    // Set the item repository and item type in the context
    JspTargetingExpressionContext ctx = (JspTargetingExpressionContext) getContext();
    ctx.setItemRepository(rep);
    ctx.setItemType(type);

    super.initialize();
  }
}
