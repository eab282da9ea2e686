/*
 * Declares the scenario action and event expression service, which adds only a static identifier
 * string and inherits all its behavior from TargetingExpressionService.
 */
package atg.web.expreditor.scenario;

import atg.web.expreditor.targeting.TargetingExpressionService;

/**
 * Scenario action and event Expression Service.
 */
public class ActionEventExpressionService extends TargetingExpressionService {
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ActionEventExpressionService.java#3 $" +
    "$Change: 1174377 $";
}
