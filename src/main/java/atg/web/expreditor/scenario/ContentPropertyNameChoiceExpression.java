package atg.web.expreditor.scenario;

import atg.ui.expreditor.ExpressionVisitor;
import atg.ui.expreditor.dom.DocumentBuilder;
import atg.ui.expreditor.dom.DocumentParser;
import atg.ui.expreditor.dom.NodeTemplate;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * A content property choice expression that reads and writes its
 * property path as a dotted constant node.
 */
public class ContentPropertyNameChoiceExpression 
  extends ConfigurableContentPropertyChoiceExpression
  implements NodeTemplate {

  //-------------------------------------
  // constants

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ContentPropertyNameChoiceExpression.java#3 $$Change: 1174377 $";

  //-------------------------------------

  //-------------------------------------
  /**
   * Build the DOM node for this expression.  Constructs a constant
   * node with the value of this expression.
   */
  public Node buildNode(Node pNode, DocumentBuilder pBuilder) {
    // The constant element is created in the same document as pNode so it can be appended there.
    Document document = pNode.getOwnerDocument();
    Element ret = document.createElement("constant");
    // Set the text for the return node
    StringBuffer buf = new StringBuffer();
    // Path elements are joined with '.', so {"a", "b", "c"} becomes "a.b.c".
    String[] path = getPropertyPath();
    int length = path.length;
    for (int i = 0; i < length; i++) {
      buf.append(path[i]);
      if (i < length - 1)
        buf.append('.');
    }
    // An empty path leaves the constant with no text child, which parseNode reads back as an empty
    // path.
    if (buf.length() > 0)
      ret.appendChild(document.createTextNode(buf.toString()));
    pNode.appendChild(ret);
    return ret;
  }

  //-------------------------------------
  /**
   * Parse the DOM node for this expression.  Accepts a constant
   * node with a string expression that consists of dots and property
   * names.
   */
  public Node parseNode(Node pNode, DocumentParser pParser) {
    // search the children of this node for a parse element of the expected name
    NodeList children = pNode.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node childNode = children.item(i);
      // The first "constant" child that setPropertyPath accepts wins; a rejected one is skipped
      // and later children are tried.
      if (childNode.getNodeName().equals("constant")) {
        // set the value for this object from the constant property
        Node textNode = childNode.getFirstChild();
        // A first child that is not text ends the whole parse with null, without looking at
        // further children.
        if (textNode != null && textNode.getNodeType() != Node.TEXT_NODE)
          return null;
        String text = (textNode != null) ? ((Text)textNode).getData() : "";
        // Parse the text and convert it to a property path array
        Vector v = new Vector();
        // StringTokenizer drops empty tokens, so "a..b" and ".a.b." both parse to {"a", "b"}.
        for (StringTokenizer t = new StringTokenizer(text, "."); 
             t.hasMoreTokens(); ) {
          v.addElement(t.nextToken());
        }
        String[] path = new String[v.size()];
        v.copyInto(path);
        if (setPropertyPath(path))
          // return the node we parsed
          return childNode;
      }
    }
    // return null to indicate that we were unable to parse the value
    return null;
  }

  //-------------------------------------
  /**
   * Accept the specified DocumentParser and DocumentBuilder visitors
   * for this expression.
   * @param pVisitor the ExpressionVisitor that operates on this expression
   * @param pParam an optional parameter
   * @return true if the visitor made changes to this expression, false if not
   */
  public boolean accept(ExpressionVisitor pVisitor, Object pParam) {
    // Parser and builder visitors go to their own entry points, and a non-null node from either
    // counts as a change. All other visitors use the generic visit.
    if (pVisitor instanceof DocumentParser) {
      DocumentParser dp = (DocumentParser) pVisitor;
      return dp.parseNode(this, pParam) != null;
    }
    else if (pVisitor instanceof DocumentBuilder) {
      DocumentBuilder db = (DocumentBuilder) pVisitor;
      return db.buildNode(this, pParam) != null;
    }
    return pVisitor.visit(this, pParam);
  }

}
