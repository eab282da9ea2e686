package atg.web.expreditor.targeting;

import atg.nucleus.GenericService;
import atg.servlet.ServletUtil;
import atg.web.expreditor.ConstructService;
import atg.web.expreditor.ExpressionModel;
import atg.web.expreditor.ExpressionModelException;

import java.util.Locale;

/**
 * Makes the expression models of targeting expressions: from the grammar of its construct
 * service in the user's locale, in its expression context.
 */
public class TargetingExpressionService extends GenericService
{
  //-----------------------------------------------------------------------
  /**
   * The construct service giving the grammar.
   */
  private ConstructService mConstructService;

  public ConstructService getConstructService()
  {
    return mConstructService;
  }

  public void setConstructService(ConstructService pConstructService)
  {
    mConstructService = pConstructService;
  }

  //-----------------------------------------------------------------------
  /**
   * The context the expressions are made in.
   */
  private JspTargetingExpressionContext mExpressionContext;

  public JspTargetingExpressionContext getExpressionContext()
  {
    return mExpressionContext;
  }

  public void setExpressionContext(JspTargetingExpressionContext pExpressionContext)
  {
    mExpressionContext = pExpressionContext;
  }

  /**
   * Makes a model whose root is the grammar's construct of that name, in the user's locale
   * (the default locale when no request is bound).
   *
   * @exception ExpressionModelException if the grammar can't be read or has no such construct
   */
  public ExpressionModel createExpressionModel(String pRootConstructName) throws ExpressionModelException
  {
    Locale locale = ServletUtil.getUserLocale();
    return new ExpressionModel(getConstructService(), (locale != null) ? locale : Locale.getDefault(),
                               pRootConstructName, getExpressionContext());
  }
}
