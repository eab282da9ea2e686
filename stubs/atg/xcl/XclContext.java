// Stand-in for the host platform's grammar context: the named constructs of a grammar, read
// from a grammar file of this form:
//   <grammar>
//     <choice name="expr" description="[choose a value]">      (also: sequence, token)
//       <token description="[text]" class="atg.ui.expreditor.LiteralExpression"
//              xml-element="constant" xml-type="java.lang.String"/>
//       <ref name="other-rule"/>                                  (a named construct, shared)
//     </choice>
//     <include resource="a/b/other-grammar.xml"/>                (a classpath resource, read too)
//   </grammar>
// name, description, value (a token's value) and class (the expression class) set those of the
// construct; xml-element (with xml-type, a "type" attribute) gives it an xmlTemplate wrapping
// its content in that element; any other attribute becomes a construct attribute.
package atg.xcl;

import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.NodeConstruct;
import atg.ui.expreditor.SequenceRule;
import atg.ui.expreditor.TokenConstruct;
import atg.ui.expreditor.dom.ApplyTemplatesPattern;
import atg.ui.expreditor.dom.AttributePattern;
import atg.ui.expreditor.dom.ElementPattern;
import atg.ui.expreditor.dom.PatternTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XclContext {
  private final Map<String, Object> mElements = new HashMap<>();

  /** The element registered under the id, or null. */
  public Object getElement(String pId) { return mElements.get(pId); }

  /** Reads a grammar file, with the grammars it includes, into a new context holding its named constructs. */
  public static XclContext readGrammar(InputStream pIn) throws IOException {
    Map<String, Element> named = new HashMap<>();
    collectNamed(parse(pIn), named);
    XclContext context = new XclContext();
    for (Element element : named.values())
      context.readConstruct(element, named);
    return context;
  }

  private static Element parse(InputStream pIn) throws IOException {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pIn).getDocumentElement();
    }
    catch (Exception e) {
      throw new IOException("Cannot read grammar: " + e.getMessage(), e);
    }
  }

  private static void collectNamed(Element pElement, Map<String, Element> pNamed) throws IOException {
    NodeList children = pElement.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (!(children.item(i) instanceof Element))
        continue;
      Element child = (Element) children.item(i);
      if (child.getTagName().equals("include")) {
        try (InputStream in = XclContext.class.getClassLoader().getResourceAsStream(child.getAttribute("resource"))) {
          if (in == null)
            throw new IOException("Grammar includes a missing resource " + child.getAttribute("resource"));
          collectNamed(parse(in), pNamed);
        }
        continue;
      }
      if (!child.getTagName().equals("ref") && child.hasAttribute("name")
          && pNamed.put(child.getAttribute("name"), child) != null)
        throw new IOException("Grammar defines " + child.getAttribute("name") + " twice");
      collectNamed(child, pNamed);
    }
  }

  private Construct readConstruct(Element pElement, Map<String, Element> pNamed) throws IOException {
    String tag = pElement.getTagName();
    if (tag.equals("ref")) {
      Element target = pNamed.get(pElement.getAttribute("name"));
      if (target == null)
        throw new IOException("Grammar has no construct " + pElement.getAttribute("name"));
      pElement = target;
      tag = target.getTagName();
    }
    String name = pElement.hasAttribute("name") ? pElement.getAttribute("name") : null;
    if (name != null && mElements.containsKey(name))
      return (Construct) mElements.get(name);

    Construct construct;
    if (tag.equals("sequence")) construct = new SequenceRule();
    else if (tag.equals("choice")) construct = new ChoiceRule();
    else if (tag.equals("token"))
      construct = new TokenConstruct(pElement.hasAttribute("value") ? pElement.getAttribute("value") : null);
    else throw new IOException("Unknown grammar element " + tag);
    if (name != null) {
      construct.setName(name);
      mElements.put(name, construct);
    }

    NamedNodeMap attributes = pElement.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr attribute = (Attr) attributes.item(i);
      String key = attribute.getName();
      String value = attribute.getValue();
      if (key.equals("description"))
        construct.setDescription(value);
      else if (key.equals("class")) {
        try {
          construct.setExpressionClass(Class.forName(value));
        }
        catch (ClassNotFoundException e) {
          throw new IOException("Grammar names an unknown class " + value, e);
        }
      }
      else if (key.equals("xml-element")) {
        ElementPattern element = new ElementPattern(value);
        if (pElement.hasAttribute("xml-type"))
          element.add(new AttributePattern("type", pElement.getAttribute("xml-type")));
        element.add(new ApplyTemplatesPattern());
        construct.setAttribute("xmlTemplate", new PatternTemplate(element));
      }
      else if (!key.equals("name") && !key.equals("value") && !key.equals("xml-type"))
        construct.setAttribute(key, value);
    }

    NodeList children = pElement.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child instanceof Element)
        ((NodeConstruct) construct).addConstruct(readConstruct((Element) child, pNamed));
    }
    return construct;
  }
}
