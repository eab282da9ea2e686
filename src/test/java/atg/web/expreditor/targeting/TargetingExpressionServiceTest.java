/*
 * Checks the expression service resolved at the action-event path in the example Nucleus. Building
 * a model from a grammar rule name must give a root expression that carries that rule's construct
 * and the service's own expression context. An unknown rule name must raise
 * ExpressionModelException. A construct service whose base grammar cannot be read must raise it
 * too, and must keep no entry for the failed locale.
 */
package atg.web.expreditor.targeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import atg.web.expreditor.ConstructService;
import atg.web.expreditor.ExpressionModel;
import atg.web.expreditor.ExpressionModelException;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class TargetingExpressionServiceTest {
  private TargetingExpressionService mService;

  @Before
  public void start() throws Exception {
    // The component at the scenario action-event path is cast to TargetingExpressionService, so
    // this test needs that component to be of this type.
    mService = (TargetingExpressionService) Example.start()
      .resolveName("/atg/web/expreditor/scenario/ActionEventExpressionService");
  }

  @Test
  public void makesAModelWhoseRootIsTheGrammarsExpr() throws Exception {
    ExpressionModel model = mService.createExpressionModel("expr");
    assertSame(mService.getConstructService().getGrammarContext(Locale.US).getElement("expr"),
               model.getRootExpression().getConstruct());
    assertSame(mService.getExpressionContext(), model.getRootExpression().getContext());
    // Looking up the first child by its id must return the same object, so the model can find
    // expressions below the root and not only the root.
    assertSame(model.getRootExpression().getChildren().get(0),
               model.findExpression(model.getRootExpression().getChildren().get(0).getId()));
  }

  @Test
  public void anUnknownRootOrAnUnreadableGrammarIsRefused() {
    try {
      mService.createExpressionModel("no-such-rule");
      fail();
    }
    catch (ExpressionModelException e) {
      assertEquals("The grammar has no construct no-such-rule", e.getMessage());
    }
    ConstructService broken = new ConstructService();
    // A class file is not a grammar, so loading the grammar context from it has to fail.
    broken.setBaseGrammar("webui/Example.class");
    try {
      broken.getGrammarContext(Locale.US);
      fail();
    }
    catch (ExpressionModelException e) {
      // The failed load must leave the locale map empty, so no broken grammar context is kept for
      // US.
      assertEquals(0, broken.getGrammarContextLocaleMap().size());
    }
  }
}
