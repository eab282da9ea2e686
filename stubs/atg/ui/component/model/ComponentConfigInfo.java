// Stand-in for the host platform's configuration info of a component: whether the sources it
// is configured from may be written.
package atg.ui.component.model;

public class ComponentConfigInfo {
  private final String mComponentName;
  private final boolean mSourcesWritable;

  public ComponentConfigInfo(String pComponentName, boolean pSourcesWritable) {
    mComponentName = pComponentName;
    mSourcesWritable = pSourcesWritable;
  }

  public String getComponentName() { return mComponentName; }
  public boolean areSourcesWritable() { return mSourcesWritable; }
}
