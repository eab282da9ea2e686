// Stand-in for the expression editor engine's pattern part that holds the current expression's
// own content (its children, its value, or what it writes itself).
package atg.ui.expreditor.dom;

import org.w3c.dom.Node;

public class ApplyTemplatesPattern extends Pattern {
  void build(Node pNode, DocumentBuilder pBuilder) {
    pBuilder.buildContent(pNode);
  }

  boolean parse(Node pNode, DocumentParser pParser) {
    return pParser.parseContent(pNode) != null;
  }
}
