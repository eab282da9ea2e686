package atg.web.expreditor.scenario;

import atg.beans.DynamicBeanInfo;
import atg.process.configuration.EventDescriptor;
import atg.process.configuration.ProcessFeatureDescriptor;
import atg.ui.component.model.ComponentManager;
import atg.web.expreditor.targeting.JspTargetingExpressionContext;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * The ActionEventExpressionContext extends JspTargetingExpressionContext with
 * scenario configuration convenience methods.  Event descriptors are looked
 * up through the {@link atg.web.expreditor.scenario.ActionEventConstructService}
 * set on this context.
 * 
 */
public class ActionEventExpressionContext extends JspTargetingExpressionContext  {

  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ActionEventExpressionContext.java#3 $" +
    " $Change: 1174377 $";

  //-----------------------------------------------------------------------
  /**
   * The construct service used to look up the registered events.
   */
  private ActionEventConstructService mConstructService;

  public void setConstructService (ActionEventConstructService pService) {
      mConstructService = pService;
  }

  public ActionEventConstructService getConstructService () {
      return mConstructService;
  }

  
  //-----------------------------------------------------------------------
  /**
   * Property mEventType contains the JMS type of the current event.
   */
  private String mEventType = null;
  
  public void setEventType (String pType) {
     mEventType = pType;
  }

  public String getEventType () {
    return mEventType;
  }

  //-----------------------------------------------------------------------
  /**
   * Property mComponentManager.
   */
  protected ComponentManager mComponentManager = null;

  public ComponentManager getComponentManager () {
    return mComponentManager;
  }

  public void setComponentManager (ComponentManager pComponentManager) {
    mComponentManager = pComponentManager;
  }
  
  //-----------------------------------------------------------------------
  /**
   * Get an instance of the JavaBeans DynamicBeanInfo that corresponds to
   * the message of the current event type.
   *
   * @return the BeanInfo, or null if the event type is unknown
   */
  public DynamicBeanInfo getEventBeanInfo () throws IntrospectionException {
    // This is null when no event type is set or no registered event has this JMS type.
    EventDescriptor ed = findEventDescriptor (getEventType());
    return (ed != null) ? ed.getMessageBeanInfo() : null;
  }
  
  /**
   * The first event parameter with this name decides. An unknown property or event yields false,
   * and a null name matches no parameter.
   */
  public boolean isEventPropertyBCCExpert (String pPropertyName) {
    // The 'class' property is always treated as expert
    if (pPropertyName != null && pPropertyName.equals ("class"))
      return true;
    
    EventDescriptor ed = findEventDescriptor (getEventType());
    if (ed != null) {
      ProcessFeatureDescriptor[] pfds = ed.getEventParameters();
      if (pfds != null) {
        for (int i=0; i < pfds.length; i++) {
          if (pfds[i].getName().equals (pPropertyName))
            return pfds[i].isBccExpert();
        }
      }
    }
    
    return false;
  }
  
  /**
   * This is a linear scan of the construct service's cached list, which already excludes
   * BCC-expert events, so such an event type is never found. A null type or no construct service
   * gives null.
   */
  protected EventDescriptor findEventDescriptor (String pJMSType) {
    if (pJMSType == null)
      return null;

    ActionEventConstructService constructService = getConstructService();
    if (constructService != null) {
      ArrayList eventDescList = constructService.getRegisteredJMSEvents();
      ListIterator iter = eventDescList.listIterator();
      while (iter.hasNext()) {
          EventDescriptor desc = (EventDescriptor) iter.next();
          if (desc.getJMSType().equals (pJMSType))
              return desc;
      }
    }
    
    return null;
  }
}
