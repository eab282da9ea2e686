// Stand-in for the expression editor engine's text pattern: a fixed text.
package atg.ui.expreditor.dom;

import org.w3c.dom.Node;

public class TextPattern extends Pattern {
  private final String mText;

  public TextPattern(String pText) {
    mText = pText;
  }

  void build(Node pNode, DocumentBuilder pBuilder) {
    pNode.appendChild(pNode.getOwnerDocument().createTextNode(mText));
  }

  boolean parse(Node pNode, DocumentParser pParser) {
    return mText.equals(pParser.readText(pNode));
  }
}
