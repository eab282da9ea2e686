package atg.web.expreditor;

import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionContext;

import java.util.Locale;

/**
 * The model of one expression being edited: the root expression made by a construct of a
 * construct service's grammar, in an expression context.
 */
public class ExpressionModel
{
  private final Expression mRootExpression;

  /**
   * Makes the root expression from the construct named pRootConstructName in the grammar
   * context of pService for pLocale.
   *
   * @exception ExpressionModelException if the grammar can't be read or has no such construct
   */
  public ExpressionModel(ConstructService pService, Locale pLocale, String pRootConstructName,
                         ExpressionContext pContext)
    throws ExpressionModelException
  {
    Object construct = pService.getGrammarContext(pLocale).getElement(pRootConstructName);
    if (!(construct instanceof Construct))
      throw new ExpressionModelException("The grammar has no construct " + pRootConstructName);
    mRootExpression = ((Construct) construct).createExpression(pContext, null);
  }

  public Expression getRootExpression()
  {
    return mRootExpression;
  }

  /**
   * The expression of this model with the id, or null when none.
   */
  public Expression findExpression(String pId)
  {
    return mRootExpression.findExpression(pId);
  }
}
