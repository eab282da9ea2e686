// Stand-in for the host platform's sort keys of a query, first key first.
package atg.repository;

import java.util.ArrayList;
import java.util.List;

public class SortDirectives {
  private final List<SortDirective> mDirectives = new ArrayList<>();

  public void addDirective(SortDirective pDirective) { mDirectives.add(pDirective); }
  public SortDirective[] getDirectives() { return mDirectives.toArray(new SortDirective[0]); }
}
