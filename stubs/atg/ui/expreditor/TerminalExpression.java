// Stand-in for the expression editor engine's terminal: an expression with a value and no
// children. A terminal listed by a TerminalChoice remembers the alternative it stands for.
package atg.ui.expreditor;

public abstract class TerminalExpression extends Expression {
  ChoiceExpression mMatchChoice;
  int mMatchIndex = -1;

  public abstract Object getValue();

  /** The value as written to XML, or null for none. */
  public String getValueText() {
    Object value = getValue();
    return (value != null) ? value.toString() : null;
  }
}
