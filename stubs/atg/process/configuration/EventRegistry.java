// Stand-in for the host platform's registry of the configured scenario events.
package atg.process.configuration;

public class EventRegistry {
  private EventDescriptor[] mEvents = new EventDescriptor[0];

  public EventDescriptor[] getEvents() { return mEvents; }
  public void setEvents(EventDescriptor[] pEvents) { mEvents = pEvents; }
}
