// Stand-in for the expression editor engine's list of the alternatives a terminal can be
// replaced by: one terminal per alternative of the nearest choice holding it, showing that
// alternative's text.
package atg.ui.expreditor;

public class TerminalChoice {
  private final TerminalExpression mTerminal;
  private TerminalList mTerminals;

  public TerminalChoice(TerminalExpression pTerminal) {
    mTerminal = pTerminal;
  }

  /** The terminals, made on the first call; empty when no choice holds the terminal. */
  public TerminalList getTerminals() {
    if (mTerminals == null) {
      mTerminals = new TerminalList();
      Expression parent = mTerminal.getParent();
      while (parent != null && !(parent instanceof ChoiceExpression))
        parent = parent.getParent();
      if (parent != null) {
        ChoiceExpression choice = (ChoiceExpression) parent;
        for (int i = 0; i < choice.getChoices().size(); i++) {
          TokenConstruct text = new TokenConstruct();
          text.setDescription(getText(choice.getChoices().get(i)));
          TerminalExpression terminal = (TerminalExpression) text.createExpression(choice.getContext(), choice);
          terminal.mMatchChoice = choice;
          terminal.mMatchIndex = i;
          mTerminals.add(terminal);
        }
      }
    }
    return mTerminals;
  }

  /** The construct's description, else that of its first element. */
  private static String getText(Construct pConstruct) {
    if (pConstruct.getDescription() == null && pConstruct instanceof NodeConstruct
        && ((NodeConstruct) pConstruct).getNumElements() > 0)
      return getText(((NodeConstruct) pConstruct).getElement(0));
    return pConstruct.getDescription();
  }
}
