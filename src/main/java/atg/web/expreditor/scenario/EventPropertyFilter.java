package atg.web.expreditor.scenario;

import atg.beans.DynamicPropertyDescriptor;
import atg.ui.common.model.PropertyFilter;

import java.beans.PropertyDescriptor;

/**
 * Filter out the properties of the DynamicPropertyDescriptor that are
 * contained in bcc-experts for the current scenario and event. This is a
 * simple filter for use on property choice expressions that may result
 * in editing a constant value for a scenario property.
 * 
 */
public class EventPropertyFilter
  implements PropertyFilter {

  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/EventPropertyFilter.java#3 $$Change: 1174377 $";
  
  //-------------------------------------
  // Members
  //-------------------------------------

  /**
   * A reference to the ExpressionContext that holds the scenario event type.
   */
  private ActionEventExpressionContext mContext;

  //-------------------------------------
  // Member functions
  //-------------------------------------
  
  public EventPropertyFilter(ActionEventExpressionContext pContext) {
    // The context may be null, in which case every property is accepted.
    mContext = pContext;
  }


  /* (non-Javadoc)
   * @see atg.ui.common.model.PropertyFilter#acceptProperty(java.beans.PropertyDescriptor)
   */
  public boolean acceptProperty(PropertyDescriptor pProp) {
    // A null descriptor is accepted, not rejected.
    if (pProp != null)
      return acceptEventProperty(pProp.getName());
    return true;
  }

  /* (non-Javadoc)
   * @see atg.ui.common.model.PropertyFilter#acceptProperty(atg.beans.DynamicPropertyDescriptor)
   */
  public boolean acceptProperty(DynamicPropertyDescriptor pProp) {
    // The same rule as for plain descriptors: only the name is checked.
    if (pProp != null)
      return acceptEventProperty(pProp.getName());
    return true;
  }

  /**
   * Returns true if the specified property is an accepted event property.
   */
  private boolean acceptEventProperty(String pEventPropertyName) {

    // Properties that the context marks as BCC expert for the current event are rejected. The
    // context is asked on every call, so the result follows event changes.
    if (mContext != null)
      return !mContext.isEventPropertyBCCExpert(pEventPropertyName);
      
    return true;
  }
}
