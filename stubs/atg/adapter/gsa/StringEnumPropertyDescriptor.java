// Stand-in for the host platform's enumerated property: a string out of a list of options.
package atg.adapter.gsa;

import java.util.ArrayList;
import java.util.List;

public class StringEnumPropertyDescriptor extends GSAPropertyDescriptor {
  private final List<String> mOptions = new ArrayList<>();

  public void addOption(String pOption) { mOptions.add(pOption); }
  public String[] getOptions() { return mOptions.toArray(new String[0]); }
}
