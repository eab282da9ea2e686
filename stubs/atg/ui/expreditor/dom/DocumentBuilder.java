// Stand-in for the expression editor engine's XML writer: writes an expression and those below
// it into a DOM document, each through its construct's xmlTemplate attribute when it has one,
// else as its own content: what a NodeTemplate expression writes itself (then its value, if it
// is a terminal and hands a node back), a terminal's value as text, or its children in order.
package atg.ui.expreditor.dom;

import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionVisitor;
import atg.ui.expreditor.TerminalExpression;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DocumentBuilder implements ExpressionVisitor {
  private Expression mCurrent;

  /** A new document whose "expression" element holds the expression's XML. */
  public Document buildDocument(Expression pExpression) {
    Document document;
    try {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
    buildNode(pExpression, document.appendChild(document.createElement("expression")));
    return document;
  }

  public boolean visit(Expression pExpression, Object pParam) {
    return buildNode(pExpression, pParam) != null;
  }

  /** Writes the expression into the node pParam. */
  public Node buildNode(Expression pExpression, Object pParam) {
    Expression outer = mCurrent;
    mCurrent = pExpression;
    try {
      Object template = pExpression.getConstruct().getAttribute("xmlTemplate");
      if (template instanceof NodeTemplate)
        return ((NodeTemplate) template).buildNode((Node) pParam, this);
      return buildContent((Node) pParam);
    }
    finally {
      mCurrent = outer;
    }
  }

  /** Writes the content of the expression being written into the node. */
  Node buildContent(Node pNode) {
    Expression expr = mCurrent;
    Node node = pNode;
    if (expr instanceof NodeTemplate)
      node = ((NodeTemplate) expr).buildNode(pNode, this);
    if (node != null && expr instanceof TerminalExpression) {
      String text = ((TerminalExpression) expr).getValueText();
      if (text != null && text.length() > 0)
        node.appendChild(node.getOwnerDocument().createTextNode(text));
    }
    else if (!(expr instanceof NodeTemplate)) {
      for (Expression child : expr.getChildren())
        child.accept(this, pNode);
    }
    return node;
  }
}
