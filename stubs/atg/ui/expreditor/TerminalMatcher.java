// Stand-in for the expression editor engine's matcher: puts a terminal offered by a
// TerminalChoice into the model by choosing the alternative it stands for.
package atg.ui.expreditor;

public class TerminalMatcher {
  /** True when the terminal stood for an alternative, which is now chosen. */
  public static boolean match(TerminalExpression pTerminal) {
    if (pTerminal.mMatchChoice == null)
      return false;
    pTerminal.mMatchChoice.setChoiceIndex(pTerminal.mMatchIndex);
    return true;
  }
}
