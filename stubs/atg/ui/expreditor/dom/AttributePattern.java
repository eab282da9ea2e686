// Stand-in for the expression editor engine's attribute pattern: a fixed attribute value.
package atg.ui.expreditor.dom;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttributePattern extends Pattern {
  private final String mName;
  private final String mValue;

  public AttributePattern(String pName, String pValue) {
    mName = pName;
    mValue = pValue;
  }

  void build(Node pNode, DocumentBuilder pBuilder) {
    ((Element) pNode).setAttribute(mName, mValue);
  }

  boolean parse(Node pNode, DocumentParser pParser) {
    return pNode instanceof Element && String.valueOf(mValue).equals(((Element) pNode).getAttribute(mName));
  }
}
