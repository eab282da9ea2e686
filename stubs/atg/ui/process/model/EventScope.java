// Stand-in for the host platform's scope of a scenario event: the event type in force.
package atg.ui.process.model;

public class EventScope {
  private String mEventType;

  /** The JMS type of the event, or null when none. */
  public String getEventType() { return mEventType; }
  public void setEventType(String pEventType) { mEventType = pEventType; }
}
