// Stand-in for the expression editor engine's template given by a pattern.
package atg.ui.expreditor.dom;

import org.w3c.dom.Node;

public class PatternTemplate implements NodeTemplate {
  private final Pattern mPattern;

  public PatternTemplate(Pattern pPattern) {
    mPattern = pPattern;
  }

  public Node buildNode(Node pNode, DocumentBuilder pBuilder) {
    mPattern.build(pNode, pBuilder);
    return pNode;
  }

  public Node parseNode(Node pNode, DocumentParser pParser) {
    return mPattern.parse(pNode, pParser) ? pNode : null;
  }
}
