// Stand-in for the host platform's logging base class: errors and warnings go to standard
// error, info and debug to standard output, each when its flag is on.
package atg.nucleus.logging;

public class ApplicationLoggingImpl implements ApplicationLogging {
  private boolean mLoggingError = true;
  private boolean mLoggingWarning = true;
  private boolean mLoggingInfo = true;
  private boolean mLoggingDebug = false;

  public boolean isLoggingError() { return mLoggingError; }
  public void setLoggingError(boolean pValue) { mLoggingError = pValue; }
  public boolean isLoggingWarning() { return mLoggingWarning; }
  public void setLoggingWarning(boolean pValue) { mLoggingWarning = pValue; }
  public boolean isLoggingInfo() { return mLoggingInfo; }
  public void setLoggingInfo(boolean pValue) { mLoggingInfo = pValue; }
  public boolean isLoggingDebug() { return mLoggingDebug; }
  public void setLoggingDebug(boolean pValue) { mLoggingDebug = pValue; }

  /** The name shown in front of each logged line. */
  protected String getLoggingIdentifier() { return getClass().getName(); }

  private void log(java.io.PrintStream pOut, String pLevel, String pMessage, Throwable pThrowable) {
    pOut.println("**** " + pLevel + "\t" + getLoggingIdentifier() + "\t" + (pMessage == null ? "" : pMessage));
    if (pThrowable != null) pThrowable.printStackTrace(pOut);
  }

  public void logError(String pMessage) { logError(pMessage, null); }
  public void logError(Throwable pThrowable) { logError(null, pThrowable); }
  public void logError(String pMessage, Throwable pThrowable) { log(System.err, "Error", pMessage, pThrowable); }
  public void logWarning(String pMessage) { logWarning(pMessage, null); }
  public void logWarning(Throwable pThrowable) { logWarning(null, pThrowable); }
  public void logWarning(String pMessage, Throwable pThrowable) { log(System.err, "Warning", pMessage, pThrowable); }
  public void logInfo(String pMessage) { log(System.out, "info", pMessage, null); }
  public void logDebug(String pMessage) { logDebug(pMessage, null); }
  public void logDebug(Throwable pThrowable) { logDebug(null, pThrowable); }
  public void logDebug(String pMessage, Throwable pThrowable) { log(System.out, "debug", pMessage, pThrowable); }
}
