// Stand-in for the host platform's logging base class: errors and warnings go to standard
// error; debug, which is off, to standard output.
package atg.nucleus.logging;

public class ApplicationLoggingImpl implements ApplicationLogging {
  public boolean isLoggingError() { return true; }
  public boolean isLoggingWarning() { return true; }
  public boolean isLoggingDebug() { return false; }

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
  public void logDebug(String pMessage) { logDebug(pMessage, null); }
  public void logDebug(Throwable pThrowable) { logDebug(null, pThrowable); }
  public void logDebug(String pMessage, Throwable pThrowable) { log(System.out, "debug", pMessage, pThrowable); }
}
