// Stand-in for the expression editor engine's date token: a date value, written to XML as its
// milliseconds.
package atg.ui.expreditor.dynamo;

import atg.ui.expreditor.MutableTokenExpression;

import java.util.Date;

public class DateTokenExpression extends MutableTokenExpression {
  public String getValueText() {
    return (getValue() instanceof Date) ? String.valueOf(((Date) getValue()).getTime()) : null;
  }

  public void setValueText(String pText) { setValue(new Date(Long.parseLong(pText.trim()))); }
}
