// Stand-in for the expression editor engine's literal: a value typed in as text and converted
// to the class named by the construct's literalClass attribute (String when none) through that
// class's valueOf(String).
package atg.ui.expreditor;

public class LiteralExpression extends MutableTokenExpression {
  public void setValueAsText(String pText) throws Exception {
    String className = (String) getConstruct().getAttribute("literalClass");
    if (className == null || className.equals(String.class.getName()))
      setValue(pText);
    else
      setValue(Class.forName(className).getMethod("valueOf", String.class).invoke(null, pText.trim()));
  }

  public void setValueText(String pText) {
    try {
      setValueAsText(pText);
    }
    catch (Exception e) {
      throw new IllegalArgumentException(pText, e);
    }
  }
}
