/*
 * Exercises the scenario expression classes through models built by ActionEventExpressionService,
 * all of which share one ActionEventExpressionContext. Choosing an event, a content alternative or
 * a repository is expected to write the event type, item repository or item type into that
 * context. Later choices then read these to decide which properties they offer. The tests also
 * round-trip a property path and an item set through DocumentBuilder and DocumentParser, check
 * slot selection by path and by id, and check which types slot item sets coerce to.
 */
package atg.web.expreditor.scenario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.repository.RepositoryItem;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.ClassType;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.TokenConstruct;
import atg.ui.expreditor.dom.DocumentBuilder;
import atg.ui.expreditor.dom.DocumentParser;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import webui.Example;

public class ScenarioExpressionsTest {
  private ActionEventExpressionService mService;
  /**
   * The context the service's models share; state written by one step is still there for the next,
   * so the order of steps within a test matters.
   */
  private ActionEventExpressionContext mContext;

  @Before
  public void start() throws Exception {
    mService = (ActionEventExpressionService) Example.start()
      .resolveName("/atg/web/expreditor/scenario/ActionEventExpressionService");
    mContext = (ActionEventExpressionContext) mService.getExpressionContext();
  }

  /**
   * Follows child indexes one level per index: part(e, 0, 1) is the second child of e's first
   * child.
   */
  private static Expression part(Expression pExpression, int... pPath) {
    for (int index : pPath)
      pExpression = pExpression.getChildren().get(index);
    return pExpression;
  }

  private static List<String> values(ChoiceExpression pChoice) {
    List<String> values = new ArrayList<>();
    for (Construct choice : pChoice.getChoices())
      values.add(((TokenConstruct) choice).getValue());
    return values;
  }

  /** A model of the action at the index among the grammar's action choices. */
  private Expression action(int pIndex) throws Exception {
    // Each call builds a fresh model over the shared context; index -1 leaves no action chosen,
    // which gives an empty model for parsing into.
    ChoiceExpression root = (ChoiceExpression) mService.createExpressionModel("action-element").getRootExpression();
    root.setChoiceIndex(pIndex);
    return root;
  }

  @Test
  public void theEventSetsTheContextAndOffersItsPropertiesButExperts() throws Exception {
    ChoiceExpression event = (ChoiceExpression) mService.createExpressionModel("event-element").getRootExpression();
    // Event 1 sets the context's event type to "app.ArticleViewed", and the event bean info then
    // describes that event's properties.
    event.setChoiceIndex(1);
    assertEquals("app.ArticleViewed", mContext.getEventType());
    assertNotNull(mContext.getEventBeanInfo().getPropertyDescriptor("sessionId"));
    ((ChoiceExpression) part(event, 0, 1)).setChoiceIndex(0);
    // Only "articleId" and "profileId" are offered, though the bean info also has "sessionId";
    // "class" is flagged as an expert property.
    assertEquals(List.of("articleId", "profileId"), values((EventPropertyChoiceExpression) part(event, 0, 1, 0, 1)));
    assertTrue(mContext.isEventPropertyBCCExpert("class"));

    event.setChoiceIndex(0);
    assertEquals("app.Login", mContext.getEventType());
    // Choosing event 0 rewrites the event type, and its first part then has a single child.
    assertEquals(1, part(event, 0).getChildren().size());
    mContext.setEventType("app.Trace");
    // An event type with no registered descriptor yields no bean info.
    assertNull(mContext.getEventBeanInfo());
  }

  @Test
  public void repositoryAndContentChoicesSetTheContext() throws Exception {
    ChoiceExpression content = (ChoiceExpression) part(action(2), 0, 1, 1);
    // Alternative 1 points the context at the "article" type of the sample repository, whose
    // properties the nested choice then offers, "author" among them.
    content.setChoiceIndex(1);
    assertEquals("/webui/SampleRepository", mContext.getItemRepository());
    assertEquals("article", mContext.getItemType());
    assertTrue(values((ChoiceExpression) part(content, 0, 1)).contains("author"));

    content.setChoiceIndex(0);
    // Alternative 0 clears the item type. Repository 1 below is then stored by name,
    // "SlotRepository", not by path, and getItemDescriptor still finds it by trying the path first
    // and then the name.
    assertNull(mContext.getItemType());
    ((ChoiceExpression) part(content, 0, 1)).setChoiceIndex(1);
    assertEquals("SlotRepository", mContext.getItemRepository());
    mContext.setItemType("slot");
    assertEquals("slot", mContext.getItemDescriptor().getItemDescriptorName());
  }

  @Test
  public void aPropertyPathAndAnItemSetAreWrittenAndReadBack() throws Exception {
    Expression show = action(2);
    ((ChoiceExpression) part(show, 0, 1, 1)).setChoiceIndex(1);
    ContentPropertyNameChoiceExpression property = (ContentPropertyNameChoiceExpression) part(show, 0, 1, 1, 0, 1);
    // "author.name" resolves through the type author refers to. "body" is not found there, so the
    // second call returns false and leaves the first path chosen.
    assertTrue(property.setPropertyPath(new String[] { "author", "name" }));
    assertFalse(property.setPropertyPath(new String[] { "author", "body" }));
    Expression email = action(1);
    ((ScenarioItemSetExpression) part(email, 0, 2, 1, 0)).setValue(new String[] { "p1", "p2" });

    // Two models with no choice made serve as the targets the saved documents are parsed into.
    Expression showRead = action(-1), emailRead = action(-1);
    assertTrue(new DocumentParser().parseDocument(new DocumentBuilder().buildDocument(show), showRead));
    Document xml = new DocumentBuilder().buildDocument(email);
    assertEquals(2, xml.getElementsByTagName("array").item(0).getChildNodes().getLength());
    assertTrue(new DocumentParser().parseDocument(xml, emailRead));
    assertArrayEquals(new String[] { "author", "name" },
                      ((ContentPropertyNameChoiceExpression) part(showRead, 0, 1, 1, 0, 1)).getPropertyPath());
    // Read back, the ids come as one comma-joined string, and the text lists the items' display
    // names instead of the ids.
    assertEquals("p1,p2", ((ScenarioItemSetExpression) part(emailRead, 0, 2, 1, 0)).getValue());
    assertEquals("Ada, Grace", part(emailRead, 0, 2, 1, 0).getText());
  }

  @Test
  public void aSlotPickedByPathOrByIdSetsItsNameTypeRepositoryAndItemType() throws Exception {
    // The same slot is picked once by component path and once by id; both picks must give the same
    // name, type and context.
    for (String id : new String[] { "/atg/registry/Slots/NewArticles", "s1" }) {
      SlotChoiceExpression slot = (SlotChoiceExpression) part(action(0), 0, 1);
      // Clearing the repository first makes the checks below show that setValue itself writes it.
      mContext.setItemRepository(null);
      slot.setValue(id);
      assertEquals("NewArticles", slot.getText());
      assertEquals(RepositoryItem.class, ((ClassType) slot.getType()).getTypeClass());
      assertEquals("/webui/SampleRepository", mContext.getItemRepository());
      assertEquals("article", mContext.getItemType());
    }
  }

  @Test
  public void slotItemsCoerceToRepositoryItemTypesOnly() throws Exception {
    CoercableSlotItemSetExpression items = (CoercableSlotItemSetExpression) part(action(0), 0, 3);
    ClassType item = new ClassType(RepositoryItem.class);
    // A repository item type comes back unchanged, while String and NONE give null.
    assertEquals(item, items.coerceType(item));
    assertNull(items.coerceType(new ClassType(String.class)));
    assertNull(items.coerceType(atg.ui.expreditor.ExpressionType.NONE));
  }
}
