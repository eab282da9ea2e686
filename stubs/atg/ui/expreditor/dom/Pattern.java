// Stand-in for the expression editor engine's part of an XML pattern template.
package atg.ui.expreditor.dom;

import org.w3c.dom.Node;

public abstract class Pattern {
  /** Writes this part into the node for the builder's current expression. */
  abstract void build(Node pNode, DocumentBuilder pBuilder);

  /** True when the node holds this part for the parser's current expression, read into it. */
  abstract boolean parse(Node pNode, DocumentParser pParser);
}
