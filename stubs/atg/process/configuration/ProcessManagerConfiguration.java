// Stand-in for the host platform's scenario manager configuration: the action and event
// registries, read from a configuration file of this form:
//   <process-manager-configuration>
//     <action name="sendEmail" display-name="Send an e-mail">      (also: display-sort-string,
//       <action-parameter name="to" display-name="To" class="..."   hidden, expert, bcc-expert
//             construct="..." repository="..." item-type="..." required="true"/>   on each)
//     </action>
//     <event jms-type="app.Viewed" display-name="Views" message-class="..." context="...">
//       <event-parameter name="itemId"/>
//     </event>
//   </process-manager-configuration>
package atg.process.configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProcessManagerConfiguration {
  private final ActionRegistry mActionRegistry = new ActionRegistry();
  private final EventRegistry mEventRegistry = new EventRegistry();

  public ActionRegistry getActionRegistry() { return mActionRegistry; }
  public EventRegistry getEventRegistry() { return mEventRegistry; }

  /** Reads the actions and events of a configuration file into the registries. */
  public void readConfiguration(File pFile) throws IOException {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pFile).getDocumentElement();
    }
    catch (Exception e) {
      throw new IOException("Cannot read " + pFile + ": " + e.getMessage(), e);
    }
    List<ActionDescriptor> actions = new ArrayList<>();
    for (Element element : children(root, "action")) {
      ActionDescriptor action = describe(new ActionDescriptor(), element, element.getAttribute("name"));
      List<ActionParamDescriptor> params = new ArrayList<>();
      for (Element p : children(element, "action-parameter")) {
        ActionParamDescriptor param = describe(new ActionParamDescriptor(), p, p.getAttribute("name"));
        param.setParameterClassName(attribute(p, "class"));
        param.setConstructName(attribute(p, "construct"));
        param.setRepositoryName(attribute(p, "repository"));
        param.setRepositoryItemType(attribute(p, "item-type"));
        param.setRequired(Boolean.parseBoolean(p.getAttribute("required")));
        params.add(param);
      }
      action.setActionParameters(params.toArray(new ActionParamDescriptor[params.size()]));
      actions.add(action);
    }
    mActionRegistry.setActions(actions.toArray(new ActionDescriptor[actions.size()]));

    List<EventDescriptor> events = new ArrayList<>();
    for (Element element : children(root, "event")) {
      EventDescriptor event = describe(new EventDescriptor(), element, element.getAttribute("jms-type"));
      event.setJMSType(element.getAttribute("jms-type"));
      event.setMessageClassName(attribute(element, "message-class"));
      event.setMessageContextString(attribute(element, "context"));
      List<ProcessFeatureDescriptor> params = new ArrayList<>();
      for (Element p : children(element, "event-parameter"))
        params.add(describe(new ProcessFeatureDescriptor(), p, p.getAttribute("name")));
      event.setEventParameters(params.toArray(new ProcessFeatureDescriptor[params.size()]));
      events.add(event);
    }
    mEventRegistry.setEvents(events.toArray(new EventDescriptor[events.size()]));
  }

  private static <T extends ProcessFeatureDescriptor> T describe(T pDescriptor, Element pElement, String pName) {
    pDescriptor.setName(pName);
    pDescriptor.setDisplayName(pElement.hasAttribute("display-name") ? pElement.getAttribute("display-name") : pName);
    pDescriptor.setDisplaySortString(attribute(pElement, "display-sort-string"));
    pDescriptor.setHidden(Boolean.parseBoolean(pElement.getAttribute("hidden")));
    pDescriptor.setExpert(Boolean.parseBoolean(pElement.getAttribute("expert")));
    pDescriptor.setBccExpert(Boolean.parseBoolean(pElement.getAttribute("bcc-expert")));
    return pDescriptor;
  }

  private static String attribute(Element pElement, String pName) {
    return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
  }

  private static List<Element> children(Element pElement, String pTag) {
    List<Element> children = new ArrayList<>();
    NodeList nodes = pElement.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++)
      if (nodes.item(i) instanceof Element && ((Element) nodes.item(i)).getTagName().equals(pTag))
        children.add((Element) nodes.item(i));
    return children;
  }
}
