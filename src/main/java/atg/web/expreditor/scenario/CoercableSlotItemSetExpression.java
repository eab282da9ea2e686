package atg.web.expreditor.scenario;

import atg.repository.RepositoryItem;
import atg.ui.expreditor.ClassType;
import atg.ui.expreditor.ExpressionType;

//-----------------------------------------------------------------------
/**
* This expression is used for repository item set slots in creating an Action.
* It only coerces to types assignable to RepositoryItem.
*/
public class CoercableSlotItemSetExpression extends ScenarioItemSetExpression {
  
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/CoercableSlotItemSetExpression.java#3 $ $Change: 1174377 $";
  
  /**
   * Only ClassTypes whose class is RepositoryItem or a subtype pass through unchanged. Any other
   * type, including non-class types, yields null.
   */
  public ExpressionType coerceType (ExpressionType pType) {
    if (pType instanceof ClassType) {
      Class cl = ((ClassType) pType).getTypeClass();
      // Only allow types assignable to RepositoryItem
      if (RepositoryItem.class.isAssignableFrom(cl))
        return pType;
    }
    
    return null;
  }
}
