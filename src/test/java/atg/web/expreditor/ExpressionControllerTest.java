/*
 * Drives an ExpressionController against a model built from the "expr" root construct of the
 * scenario expression service. It checks that choosing alternatives, setting literals, tokens and
 * dates, and clicking a button change the model as expected. Standard error is captured around
 * each test, so the first test can expect nothing written there. The second test expects unknown
 * ids, non-numeric indexes and unparseable dates to be reported there while the model stays as it
 * was.
 */
package atg.web.expreditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.TerminalExpression;
import atg.web.expreditor.targeting.TargetingExpressionService;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class ExpressionControllerTest {
  /**
   * Receives everything written to System.err between start and restore.
   */
  private final ByteArrayOutputStream mErrors = new ByteArrayOutputStream();
  /**
   * Kept so that restore can put the real error stream back after each test.
   */
  private final PrintStream mStandardError = System.err;
  private ExpressionController mController;
  private ExpressionModel mModel;
  private ChoiceExpression mRoot;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mController = (ExpressionController) nucleus.resolveName("/atg/web/expreditor/ExpressionController");
    mModel = ((TargetingExpressionService) nucleus.resolveName("/atg/web/expreditor/scenario/ActionEventExpressionService"))
      .createExpressionModel("expr");
    mRoot = (ChoiceExpression) mModel.getRootExpression();
    // The stream is swapped only after the model is built, so anything printed while starting up
    // is not captured.
    System.setErr(new PrintStream(mErrors, true));
  }

  @After
  public void restore() {
    System.setErr(mStandardError);
  }

  /**
   * The id of the root's first child, which the controller is given as the target of choice,
   * literal and date updates.
   */
  private String shown() { return mRoot.getChildren().get(0).getId(); }

  private TerminalExpression part(int pIndex) {
    return (TerminalExpression) mRoot.getCurrentChoice().getChildren().get(pIndex);
  }

  @Test
  public void choosesSetsAndClicksInTheModel() throws Exception {
    // Choice indexes go in as strings; "1" picks the literal alternative, whose value is then
    // expected as the integer 42, not the text "42".
    mController.updateChoice(mModel, shown(), "1");
    mController.updateLiteral(mModel, shown(), "42");
    assertEquals(42, ((TerminalExpression) mRoot.getCurrentChoice()).getValue());

    mController.updateChoice(mModel, shown(), "3");
    mController.updateToken(mModel, part(1).getId(), "/atg/dynamo/Configuration.siteHttpServerName");
    assertEquals("/atg/dynamo/Configuration.siteHttpServerName", part(1).getValue());
    // The button of choice 3 clears the root's choice, so the current choice becomes null.
    mController.clickButton(mModel, part(2).getId(), null);
    assertNull(mRoot.getCurrentChoice());

    mController.updateChoice(mModel, shown(), "2");
    // The string has the short month/day/year and time form and is expected to equal the instant
    // the pattern below parses.
    mController.setDate(mModel, shown(), "3/5/24, 9:30 AM");
    assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-05 09:30"),
                 ((TerminalExpression) mRoot.getCurrentChoice()).getValue());
    assertEquals("", mErrors.toString());
  }

  @Test
  public void anUnknownIdOrANonNumericIndexIsLoggedAndChangesNothing() {
    mController.updateChoice(mModel, shown(), "1");
    Expression literal = mRoot.getCurrentChoice();
    // Neither call may change anything: the unknown id is reported as not found, and "first" fails
    // number parsing, so index 1 and the same literal expression remain.
    mController.updateChoice(mModel, "no-such-id", "0");
    mController.updateChoice(mModel, shown(), "first");
    assertEquals(1, mRoot.getChoiceIndex());
    assertEquals(literal, mRoot.getCurrentChoice());

    mController.updateChoice(mModel, shown(), "2");
    // "5 March" lacks the expected form, so the value stays null and the parse error is logged.
    mController.setDate(mModel, shown(), "5 March");
    assertNull(((TerminalExpression) mRoot.getCurrentChoice()).getValue());
    String errors = mErrors.toString();
    assertTrue(errors, errors.contains("The expression was not found in the model."));
    assertTrue(errors, errors.contains("NumberFormatException"));
    assertTrue(errors, errors.contains("Error occured while parsing Date-String : 5 March"));
  }
}
