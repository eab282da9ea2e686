// Stand-in for the host platform's per-thread item loading strategy (eager or lazy). The
// in-memory repository holds every item, so the strategy is only kept.
package atg.adapter.gsa;

import java.util.ArrayDeque;
import java.util.Deque;

public class LoadingStrategyContext {
  private static final ThreadLocal<Deque<String>> sStrategies = ThreadLocal.withInitial(ArrayDeque::new);

  public static void pushLoadStrategy(String pStrategy) { sStrategies.get().push(pStrategy); }
  public static String popLoadStrategy() { return sStrategies.get().poll(); }
}
