// Stand-in for the expression editor engine's token: a terminal whose value is its construct's.
package atg.ui.expreditor;

public class TokenExpression extends TerminalExpression {
  public Object getValue() {
    return (getConstruct() instanceof TokenConstruct) ? ((TokenConstruct) getConstruct()).getValue() : null;
  }
}
