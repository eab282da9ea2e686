// Stand-in for the host platform's descriptor of a scenario feature (action, parameter, event,
// event property): name, display name, hidden, expert, and expert in the business user's
// editor (bccExpert).
package atg.process.configuration;

import atg.beans.SerializableFeatureDescriptor;

public class ProcessFeatureDescriptor extends SerializableFeatureDescriptor {
  private boolean mBccExpert;

  public boolean isBccExpert() { return mBccExpert; }
  public void setBccExpert(boolean pBccExpert) { mBccExpert = pBccExpert; }

  public String toString() { return getName(); }
}
