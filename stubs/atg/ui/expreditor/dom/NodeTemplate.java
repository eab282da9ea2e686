// Stand-in for the expression editor engine's XML template: writes an expression into a DOM
// node and reads it back.
package atg.ui.expreditor.dom;

import org.w3c.dom.Node;

public interface NodeTemplate {
  /** Writes into the node; the node written, or null when nothing more is to be written. */
  Node buildNode(Node pNode, DocumentBuilder pBuilder);

  /** Reads from the node; the node read, or null when it does not match. */
  Node parseNode(Node pNode, DocumentParser pParser);
}
