package atg.web.expreditor.scenario;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.process.expression.EventInfoVisitor;
import atg.ui.process.model.EventScope;

/**
 * An Expression class that represents an event choice expression.
 */
public class EventChoiceExpression extends ChoiceExpression {

  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/EventChoiceExpression.java#3 $$Change: 1174377 $";
  
  //-------------------------------------
  // Member functions
  //-------------------------------------

  /* 
   * @see atg.ui.expreditor.ChoiceExpression#initialize()
   */
  public void initialize() {
    super.initialize();

    // This runs after super.initialize so that the current choice is already set.
    updateEventType();
  }
  
  /* (non-Javadoc)
   * @see atg.ui.expreditor.ChoiceExpression#setChoiceIndex(int)
   */
  public void setChoiceIndex(int pIndex) {
    super.setChoiceIndex(pIndex);

    // update the type in the context
    updateEventType();
  }
  
  //-------------------------------------
  /**
   * Update the event type in the expression context for the current choice.
   */
  private void updateEventType() {
    // With no choice, the context keeps its previous event type.
    if (getCurrentChoice() == null)
      return;

    ActionEventExpressionContext eventContext =
      (ActionEventExpressionContext) getContext();

    // resolve the event type for this choice
    EventInfoVisitor eiv = new EventInfoVisitor(new EventScope());
    // The visitor fills the EventScope from the chosen construct, and that scope's event type is
    // what goes into the context.
    getCurrentChoice().accept(eiv, null);

    // set the event type
    eventContext.setEventType(eiv.getEventScope().getEventType());
  }
}
