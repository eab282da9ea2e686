// Stand-in for the host platform's performance monitor. The host's monitor is not rebuilt:
// operations are marked and nothing is measured.
package atg.service.perfmonitor;

public class PerformanceMonitor {
  public static void startOperation(String pOperation, String pParameter) {
  }

  public static void endOperation(String pOperation, String pParameter) {
  }
}
