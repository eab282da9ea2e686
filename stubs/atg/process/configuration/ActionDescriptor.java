// Stand-in for the host platform's descriptor of a scenario action and its parameters.
package atg.process.configuration;

public class ActionDescriptor extends ProcessFeatureDescriptor {
  private ActionParamDescriptor[] mActionParameters = new ActionParamDescriptor[0];

  public ActionParamDescriptor[] getActionParameters() { return mActionParameters; }
  public void setActionParameters(ActionParamDescriptor[] pParameters) { mActionParameters = pParameters; }
}
