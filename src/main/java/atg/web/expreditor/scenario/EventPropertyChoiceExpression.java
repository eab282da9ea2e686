package atg.web.expreditor.scenario;

import atg.beans.DynamicBeanInfo;
import atg.ui.common.model.PropertyFilter;
import atg.web.expreditor.targeting.JspContextContentPropertyChoiceExpression;

import java.beans.IntrospectionException;

/**
 * An Expression class that represents a property choice expression.
 */
public class EventPropertyChoiceExpression 
  extends JspContextContentPropertyChoiceExpression {

  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/EventPropertyChoiceExpression.java#3 $$Change: 1174377 $";
  
  //-------------------------------------
  // Members
  //-------------------------------------

  private PropertyFilter mEventPropertyFilter = null;

  //-------------------------------------
  // Member functions
  //-------------------------------------

  /**
   * Return the DynamicBeanInfo for the choices in this choice expression.
   * 
   * @return a DynamicBeanInfo object.  This may be a clone of the root choice
   *  bean info, and should be assumed to be non-modifiable.
   */
  public DynamicBeanInfo getChoiceBeanInfo() throws IntrospectionException, atg.security.SecurityException {
    // get the bean info for the current event type
    ActionEventExpressionContext context = 
      (ActionEventExpressionContext) getContext();

    // Choices come from the context's event bean info, so they follow the current event type
    // rather than a fixed root type.
    return context.getEventBeanInfo();
  }

  /**
   * This method adds the bcc-expert property filtering to this
   * property choice expression.
   * 
   * @return a filter for the current event type
   *  
   * @see atg.web.expreditor.targeting.JspContextContentPropertyChoiceExpression#getPropertyFilter()
   */
  public PropertyFilter getPropertyFilter() {
    // The filter is created once and reused. It keeps the context rather than an event type, so
    // later event type changes are seen whenever properties are filtered.
    if (mEventPropertyFilter == null)
      mEventPropertyFilter = new EventPropertyFilter((ActionEventExpressionContext)getContext());

    return mEventPropertyFilter;
  }
}
