// Stand-in for the expression editor engine's list of terminals offered at one place.
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

public class TerminalList {
  private final List<TerminalExpression> mTerminals = new ArrayList<>();

  void add(TerminalExpression pTerminal) { mTerminals.add(pTerminal); }

  public int size() { return mTerminals.size(); }

  public TerminalExpression terminalAt(int pIndex) { return mTerminals.get(pIndex); }
}
