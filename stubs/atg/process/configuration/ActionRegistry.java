// Stand-in for the host platform's registry of the configured scenario actions.
package atg.process.configuration;

public class ActionRegistry {
  private ActionDescriptor[] mActions = new ActionDescriptor[0];

  public ActionDescriptor[] getActions() { return mActions; }
  public void setActions(ActionDescriptor[] pActions) { mActions = pActions; }
}
