// Stand-in for the host platform's component base class: logging, the absolute name the
// container registered it under, and the start hook the container calls.
package atg.nucleus;

import atg.nucleus.logging.ApplicationLoggingImpl;

public class GenericService extends ApplicationLoggingImpl {
  private String mAbsoluteName;
  private Nucleus mNucleus;

  public String getAbsoluteName() { return mAbsoluteName; }
  /** The last part of the absolute name. */
  public String getName() {
    return mAbsoluteName == null ? null : mAbsoluteName.substring(mAbsoluteName.lastIndexOf('/') + 1);
  }
  public Nucleus getNucleus() { return mNucleus; }

  protected String getLoggingIdentifier() {
    return mAbsoluteName != null ? mAbsoluteName : super.getLoggingIdentifier();
  }

  /** Called by the container: names the component and starts it. */
  void startService(Nucleus pNucleus, String pAbsoluteName) throws ServiceException {
    mNucleus = pNucleus;
    mAbsoluteName = pAbsoluteName;
    doStartService();
  }

  /** Called by the container when it moves the component to another name. */
  void setAbsoluteName(String pAbsoluteName) { mAbsoluteName = pAbsoluteName; }

  /** The hook a component overrides to start itself. */
  public void doStartService() throws ServiceException {
  }
}
