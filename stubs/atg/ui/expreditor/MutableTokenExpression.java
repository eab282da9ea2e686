// Stand-in for the expression editor engine's token whose value the user sets.
package atg.ui.expreditor;

public class MutableTokenExpression extends TokenExpression {
  private Object mValue;

  public void initialize() {
    mValue = super.getValue();
  }

  public Object getValue() { return mValue; }

  public void setValue(Object pValue) { mValue = pValue; }

  /** Sets the value read from XML. */
  public void setValueText(String pText) { setValue(pText); }

  /** The value, or the description while there is none. */
  public String getText() {
    return (mValue != null) ? mValue.toString() : super.getText();
  }
}
