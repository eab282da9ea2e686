package atg.web.expreditor.scenario;

import atg.core.util.StringUtils;
import atg.ui.expreditor.dom.DocumentBuilder;
import atg.ui.expreditor.dom.DocumentParser;
import atg.ui.expreditor.dom.NodeTemplate;
import atg.web.expreditor.targeting.MappedRepositoryItemSetExpression;

import java.lang.reflect.Array;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An expression that supports multiple hierarchical item paths and maps
 * them back and forth to a flat string representation.
 */
public class ScenarioItemSetExpression
  extends MappedRepositoryItemSetExpression
  implements NodeTemplate {

  //-------------------------------------
  // constants

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/ScenarioItemSetExpression.java#3 $$Change: 1174377 $";

  //-------------------------------------
  // member functions

  /**
   * Set the expression value from the Java data object.
   * Arrays are joined into a single separated string.
   */
  public void setValue(Object pValue) {
    // convert the value into a single string
    if ((pValue != null) && (pValue.getClass().isArray())) {
      // append the separated items
      StringBuffer buff = new StringBuffer();
      // Array.getLength and Array.get handle both object and primitive arrays. For example, {"a",
      // "b"} with separator "," becomes "a,b".
      int length = Array.getLength(pValue);
      for (int i = 0; i < length; i++) {
        if (i > 0)
          buff.append(getItemSeparator());
        Object obj = Array.get(pValue, i);
        // Each element must be non-null, because toString is called on it.
        buff.append(obj.toString());
      }
      // set the value as the string conversion of the value
      super.setValue(buff.toString());
    } else {
      // just set the value
      super.setValue(pValue);
    }
  }

  //
  // method from NodeTemplate
  //
  /**
   * Build the constants in this node.  Builds a DOM node for every
   * edited item.
   */
  public Node buildNode(Node pNode, DocumentBuilder pBuilder) {
    // Multiple values are enabled by the mere presence of the attribute, whatever its value.
    boolean allowMulti = (getConstruct().getAttribute("allowMulti") != null);
    String val = (String) getValue();
    // if mulivalued, split the value back into multiple nodes
    if (allowMulti && !StringUtils.isEmpty(val)) {
      // find all tokens separated by the proper separator and add them as
      // separate constants
      String[] ids = StringUtils.splitStringAtString(val, getItemSeparator());
      // Each separated id becomes its own constant element, reversing the join done in setValue.
      for (int i = 0; i < ids.length; i++) {
        String id = ids[i];
        Element constantElement = pNode.getOwnerDocument().createElement("constant");
        constantElement.appendChild(
          pNode.getOwnerDocument().createTextNode(id)
        );
        pNode.appendChild(constantElement);
      }
      // After adding constants, null is returned. Otherwise pNode is returned and nothing is
      // added.
      return null;
    }
    return pNode;
  }
  
  //-------------------------------------
  /**
   * This method parses a DOM node to initialize this scenario item set expression.
   */
  public Node parseNode(Node pNode, DocumentParser pParser) {
    // reset the value to an empty string
    setValue("");
    // Child nodes are not read; the value is only reset.
    return pNode;
  }
  
  //-------------------------------------
}
