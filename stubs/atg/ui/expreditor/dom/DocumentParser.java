// Stand-in for the expression editor engine's XML reader: reads an expression back from the XML
// its DocumentBuilder wrote, the same way round. Nodes are read in order, each once; a choice
// tries its alternatives in order and keeps the first that reads (none when none does); a
// mutable token takes the text, or the texts of the "constant" elements, of its node.
package atg.ui.expreditor.dom;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionVisitor;
import atg.ui.expreditor.MutableTokenExpression;
import atg.ui.expreditor.TerminalExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DocumentParser implements ExpressionVisitor {
  private Expression mCurrent;
  private Set<Node> mRead = Collections.newSetFromMap(new IdentityHashMap<>());

  /** Reads the expression from a document written by DocumentBuilder.buildDocument. */
  public boolean parseDocument(Document pDocument, Expression pExpression) {
    return parseNode(pExpression, pDocument.getDocumentElement()) != null;
  }

  public boolean visit(Expression pExpression, Object pParam) {
    return parseNode(pExpression, pParam) != null;
  }

  /** Reads the expression from the node pParam; null when the node does not hold it. */
  public Node parseNode(Expression pExpression, Object pParam) {
    Expression outer = mCurrent;
    Set<Node> read = getRead();
    mCurrent = pExpression;
    try {
      Object template = pExpression.getConstruct().getAttribute("xmlTemplate");
      Node node = (template instanceof NodeTemplate)
        ? ((NodeTemplate) template).parseNode((Node) pParam, this) : parseContent((Node) pParam);
      if (node == null)
        restoreRead(read);
      return node;
    }
    finally {
      mCurrent = outer;
    }
  }

  /** Reads the content of the expression being read from the node. */
  Node parseContent(Node pNode) {
    Expression expr = mCurrent;
    Node node = pNode;
    if (expr instanceof NodeTemplate) {
      node = ((NodeTemplate) expr).parseNode(pNode, this);
      if (node == null)
        return null;
    }
    if (expr instanceof TerminalExpression)
      return readValue(node, (TerminalExpression) expr);
    if (expr instanceof NodeTemplate)
      return node;
    if (expr instanceof ChoiceExpression) {
      ChoiceExpression choice = (ChoiceExpression) expr;
      for (int i = 0; i < choice.getChoices().size(); i++) {
        choice.setChoiceIndex(i);
        if (choice.getCurrentChoice().accept(this, pNode))
          return pNode;
      }
      choice.setChoiceIndex(-1);
      return pNode;
    }
    for (Expression child : expr.getChildren())
      if (!child.accept(this, pNode))
        return null;
    return pNode;
  }

  private Node readValue(Node pNode, TerminalExpression pTerminal) {
    boolean mutable = pTerminal instanceof MutableTokenExpression;
    String value = pTerminal.getValueText();
    if (!mutable && value == null)
      return pNode;
    List<String> texts = new ArrayList<>();
    NodeList children = pNode.getChildNodes();
    for (int i = 0; mutable && i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child instanceof Element && child.getNodeName().equals("constant") && !isRead(child)) {
        setRead(child);
        texts.add(child.getTextContent().trim());
      }
    }
    if (texts.isEmpty()) {
      String text = readText(pNode);
      if (text != null)
        texts.add(text);
    }
    if (!mutable)
      return (texts.size() == 1 && value.equals(texts.get(0))) ? pNode : null;
    if (texts.size() == 1)
      ((MutableTokenExpression) pTerminal).setValueText(texts.get(0));
    else if (texts.size() > 1)
      ((MutableTokenExpression) pTerminal).setValue(texts.toArray(new String[texts.size()]));
    return pNode;
  }

  /** The next text of the node not read yet, trimmed, now read; null when none. */
  String readText(Node pNode) {
    NodeList children = pNode.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child instanceof Text && !isRead(child) && child.getNodeValue().trim().length() > 0) {
        setRead(child);
        return child.getNodeValue().trim();
      }
    }
    return null;
  }

  boolean isRead(Node pNode) { return mRead.contains(pNode); }

  void setRead(Node pNode) { mRead.add(pNode); }

  /** A copy of the nodes read so far. */
  Set<Node> getRead() {
    Set<Node> read = Collections.newSetFromMap(new IdentityHashMap<>());
    read.addAll(mRead);
    return read;
  }

  void restoreRead(Set<Node> pRead) { mRead = pRead; }
}
