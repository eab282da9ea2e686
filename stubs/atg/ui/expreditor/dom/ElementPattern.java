// Stand-in for the expression editor engine's element pattern: an element with the parts added
// to it; without a name, the parts go directly into the node.
package atg.ui.expreditor.dom;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ElementPattern extends Pattern {
  private final String mName;
  private final List<Pattern> mParts = new ArrayList<>();

  public ElementPattern() {
    mName = null;
  }

  public ElementPattern(String pName) {
    mName = pName;
  }

  /** A pattern without a name holding the part. */
  public ElementPattern(Pattern pPart) {
    mName = null;
    add(pPart);
  }

  public void add(Pattern pPart) { mParts.add(pPart); }

  void build(Node pNode, DocumentBuilder pBuilder) {
    Node target = pNode;
    if (mName != null)
      target = pNode.appendChild(pNode.getOwnerDocument().createElement(mName));
    for (Pattern part : mParts)
      part.build(target, pBuilder);
  }

  boolean parse(Node pNode, DocumentParser pParser) {
    if (mName == null)
      return parseParts(pNode, pParser);
    // the first element of this name not read yet whose parts match
    NodeList children = pNode.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child instanceof Element && mName.equals(child.getNodeName()) && !pParser.isRead(child)) {
        Set<Node> read = pParser.getRead();
        pParser.setRead(child);
        if (parseParts(child, pParser))
          return true;
        pParser.restoreRead(read);
      }
    }
    return false;
  }

  private boolean parseParts(Node pNode, DocumentParser pParser) {
    for (Pattern part : mParts)
      if (!part.parse(pNode, pParser))
        return false;
    return true;
  }
}
