/*
 * Checks the grammar that ActionEventConstructService builds for a locale. The action, event and
 * repository-name choice rules must each list their entries once, in the order shown, and action
 * parameters must get constructs carrying their type class, multiplicity and item type. It also
 * checks two kinds of reuse. The grammar context for a locale must come back as the same object
 * and sit in the locale map. The registered action and event lists must keep a fixed order and be
 * returned as the same list on each call.
 */
package atg.web.expreditor.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import atg.process.configuration.ActionDescriptor;
import atg.process.configuration.EventDescriptor;
import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.NodeConstruct;
import atg.xcl.XclContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class ActionEventConstructServiceTest {
  private ActionEventConstructService mService;

  @Before
  public void start() throws Exception {
    mService = (ActionEventConstructService) Example.start()
      .resolveName("/atg/web/expreditor/scenario/ActionEventConstructService");
  }

  /**
   * Collects the initial text of each alternative of the named choice rule, in rule order.
   */
  private List<String> texts(XclContext pContext, String pRule) {
    List<String> texts = new ArrayList<>();
    ChoiceRule rule = (ChoiceRule) pContext.getElement(pRule);
    for (int i = 0; i < rule.getNumElements(); i++)
      texts.add(mService.getInitialConstructText(rule.getElement(i)));
    return texts;
  }

  @Test
  public void theGrammarOffersTheRegisteredActionsEventsAndRepositoriesOnce() throws Exception {
    XclContext context = mService.getGrammarContext(Locale.FRANCE);
    // The texts expected are the English ones shown, though the context was asked for
    // Locale.FRANCE.
    assertEquals(List.of("Fill slot", "Send an e-mail", "Show content"), texts(context, "action-element"));
    assertEquals(List.of("Logs in", "Views an article"), texts(context, "event-element"));
    assertEquals(List.of("SampleRepository", "SlotRepository"), texts(context, "repository-name"));
    // The first alternative is the very object registered as the rule "action-fillSlot", not a
    // copy of it.
    assertSame(context.getElement("action-fillSlot"), ((ChoiceRule) context.getElement("action-element")).getElement(0));
    // A second request for the same locale returns the cached context, and the action rule still
    // holds three alternatives, so nothing was added twice.
    assertSame(context, mService.getGrammarContext(Locale.FRANCE));
    assertEquals(3, ((ChoiceRule) context.getElement("action-element")).getNumElements());
    assertSame(context, mService.getGrammarContextLocaleMap().get(Locale.FRANCE));
  }

  @Test
  public void registeredListsAreSortedWithoutBccExperts() {
    List<String> actions = new ArrayList<>();
    for (Object action : mService.getRegisteredActions())
      actions.add(((ActionDescriptor) action).getName());
    // Four actions are registered, yet the grammar above offers three; "setProperty" appears here
    // but not among the action texts.
    assertEquals(List.of("fillSlot", "sendEmail", "setProperty", "showContent"), actions);
    List<String> events = new ArrayList<>();
    for (Object event : mService.getRegisteredJMSEvents())
      events.add(((EventDescriptor) event).getJMSType());
    // The expected order is not alphabetical by JMS type: "app.Reindex" comes first, and it is
    // absent from the two events the grammar offers.
    assertEquals(List.of("app.Reindex", "app.Login", "app.ArticleViewed"), events);
    assertSame(mService.getRegisteredActions(), mService.getRegisteredActions());
  }

  @Test
  public void actionParametersGetTheirConstructs() throws Exception {
    XclContext context = mService.getGrammarContext(Locale.US);
    // Alternative 1 is "Send an e-mail"; element 0 is not examined here. Elements 1 to 3 are
    // parameter nodes, each holding its construct at index 1.
    NodeConstruct sendEmail = (NodeConstruct) ((ChoiceRule) context.getElement("action-element")).getElement(1);
    assertEquals(4, sendEmail.getNumElements());
    // The template parameter's construct records String as its type class and reuses the grammar's
    // shared "expr" rule as its first element.
    Construct template = ((NodeConstruct) ((NodeConstruct) sendEmail.getElement(1)).getElement(1));
    assertEquals("java.lang.String", template.getAttribute("typeClassName"));
    assertSame(context.getElement("expr"), ((NodeConstruct) template).getElement(0));
    // The recipients construct picks "person" items, several at once since allowMulti is "true";
    // its description is the prompt shown before a pick. The sender construct has no allowMulti,
    // so it picks one.
    Construct recipients = ((NodeConstruct) ((NodeConstruct) sendEmail.getElement(2)).getElement(1)).getElement(0);
    assertEquals("[choose Recipients]", recipients.getDescription());
    assertEquals("true", recipients.getAttribute("allowMulti"));
    assertEquals("person", recipients.getAttribute("repositoryItemType"));
    Construct sender = ((NodeConstruct) ((NodeConstruct) sendEmail.getElement(3)).getElement(1)).getElement(0);
    assertEquals(null, sender.getAttribute("allowMulti"));
    // Alternative 2 is "Show content"; its parameter reuses the grammar's shared "content-type"
    // rule rather than a copy.
    NodeConstruct show = (NodeConstruct) ((ChoiceRule) context.getElement("action-element")).getElement(2);
    assertSame(context.getElement("content-type"), ((NodeConstruct) show.getElement(1)).getElement(1));
  }
}
