package atg.web.expreditor;

import atg.nucleus.GenericService;
import atg.servlet.ServletUtil;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.LiteralExpression;
import atg.ui.expreditor.MutableTokenExpression;
import atg.ui.expreditor.TerminalChoice;
import atg.ui.expreditor.TerminalExpression;
import atg.ui.expreditor.TerminalMatcher;
import atg.ui.expreditor.dynamo.DateTokenExpression;
import atg.web.WebUIResources;

import java.text.SimpleDateFormat;
import java.util.Date;

//--------------------------------------------------------------------------
/**
 * This class is used to perform actions on the SE expression model.
 *
 */

public class ExpressionController extends GenericService
{
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/ExpressionController.java#3 $$Change: 1174377 $";

  //--------------------------------------------------------------------------
  /**
   * Update model destination by setting a choice on a TerminalChoice
   * @param pModelPath path representing model which is used to find the expression represented by
   *        pTerminalId. pModelPath should resolve to a ExpressionModel object
   * @param pTerminalId TerminalExpression id
   * @param pValue index of the selected NonTerminalExpression
   */
  public void updateChoice(String pModelPath, String pTerminalId, String pValue)
  {
    // Each public action has three forms: the path and model forms look up the id and cast, and
    // the typed form does the work. Every exception is logged and dropped, so callers get no
    // failure signal.
    try
    {
      TerminalExpression expr;
      
      // A failed lookup returns null, which the cast lets through and the typed form skips; an
      // expression of another type throws ClassCastException, logged below.
      expr = (TerminalExpression)findExpression(pModelPath, pTerminalId);
      updateChoice(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Update model destination by setting a choice on a TerminalChoice
   * @param pModel ExpressionModel object to be updated. It represents the context of the expression
   * @param pTerminalId TerminalExpression id
   * @param pValue index of the selected NonTerminalExpression
   */
  public void updateChoice(ExpressionModel pModel, String pTerminalId, String pValue)
  {
    try
    {
      TerminalExpression expr;
      
      expr = (TerminalExpression)findExpression(pModel, pTerminalId);
      updateChoice(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Update model destination by setting a choice on a TerminalChoice
   * @param pExpression Expression to be updated
   * @param pTerminalId TerminalExpression id
   * @param pValue index of the selected NonTerminalExpression
   */
  public void updateChoice(TerminalExpression pExpression, String pTerminalId, String pValue)
  {
    try
    {
      TerminalExpression newTerm;
      TerminalChoice    choice;

      // Handle NULL cases
      //
      if (pExpression != null)
      {
        choice  = new TerminalChoice(pExpression);
        choice.getTerminals(); // Prime the pump!
        // pValue must be a decimal index into the choice's terminals; a non-numeric value throws
        // NumberFormatException, which is logged and leaves the model unchanged.
        newTerm = choice.getTerminals().terminalAt(Integer.parseInt(pValue));  // go to the choice

        // Matching runs on the terminal chosen from the list, not on pExpression itself.
        TerminalMatcher.match(newTerm); // Perform the match
      }
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Update a literal value
   * @param pModelPath path representing model which is used to find the expression represented by
   *        pTerminalId. pModelPath should resolve to a ExpressionModel object
   * @param pTerminalId LiteralExpression id to be updated
   * @param pValue value for LiteralExpression
   */
  public void updateLiteral(String pModelPath, String pTerminalId, String pValue)
  {
    try
    {
      Expression expr;
      // Not cast here, since either a LiteralExpression or a MutableTokenExpression is accepted;
      // the typed overload picks by runtime type.
      expr = findExpression(pModelPath, pTerminalId);
      updateLiteral(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Update a literal value
   * @param pModel ExpressionModel object to be updated. It represents the context of the expression
   * @param pTerminalId LiteralExpression id to be updated
   * @param pValue value for LiteralExpression
   */
  public void updateLiteral(ExpressionModel pModel, String pTerminalId, String pValue)
  {
    try
    {
      Expression expr;
      
      expr = findExpression(pModel, pTerminalId);
      updateLiteral(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Update a literal value
   * @param pExpression Expression to be updated
   * @param pTerminalId LiteralExpression id to be updated
   * @param pValue value for LiteralExpression
   */
  public void updateLiteral(Expression pExpression, String pTerminalId, String pValue)
  {
    try
    {
      // The literal test runs first, so an object of both types only gets setValueAsText; null or
      // any other type is ignored without a log entry.
      if (pExpression instanceof LiteralExpression)
        ((LiteralExpression) pExpression).setValueAsText(pValue);
      else if (pExpression instanceof MutableTokenExpression)
        ((MutableTokenExpression) pExpression).setValue(pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }    
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Update a token value
   * @param pModelPath path representing model which is used to find the expression represented by
   *        pTerminalId. pModelPath should resolve to a ExpressionModel object
   * @param pTerminalId MutableTokenExpression id
   * @param pValue value for MutableTokenExpression
   */
  public void updateToken(String pModelPath, String pTerminalId, String pValue)
  {
    try
    {
      MutableTokenExpression expr;
      
      // The cast throws ClassCastException, logged below, if the id names something other than a
      // token expression.
      expr = (MutableTokenExpression)findExpression(pModelPath, pTerminalId);
      updateToken(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Update a token value
   * @param pModel ExpressionModel object to be updated. It represents the context of the expression
   * @param pTerminalId MutableTokenExpression id
   * @param pValue value for MutableTokenExpression
   */
  public void updateToken(ExpressionModel pModel, String pTerminalId, String pValue)
  {
    try
    {
      MutableTokenExpression expr;
      
      expr = (MutableTokenExpression)findExpression(pModel, pTerminalId);
      updateToken(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Update a token value
   * @param pExpression MutableTokenExpression to be updated
   * @param pTerminalId TerminalExpression id
   * @param pValue value for the token
   */
  public void updateToken(MutableTokenExpression pExpression, String pTerminalId, String pValue)
  {
    try
    {
      // Handle NULL cases
      //
      if (pExpression != null)
      {
        pExpression.setValue(pValue);
      }
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Buttons will cause behavior to occur.  This method will find the button
   * and cause the associated behavior to occur.
   *
   * @param pModelPath path representing model which is used to find the expression represented by
   *        pTerminalId. pModelPath should resolve to a ExpressionModel object
   * @param pTerminalId the terminal id of the button to be clicked
   */
  public void clickButton(String pModelPath, String pTerminalId, String pValue)
  {
    try
    {
      ButtonExpression expr;
      
      expr = (ButtonExpression)findExpression(pModelPath, pTerminalId);
      clickButton(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Buttons will cause behavior to occur.  This method will find the button
   * and cause the associated behavior to occur.
   *
   * @param pModel ExpressionModel object to be updated. It represents the context of the expression
   */
  public void clickButton(ExpressionModel pModel, String pTerminalId, String pValue)
  {
    try
    {
      ButtonExpression expr;
      
      expr = (ButtonExpression)findExpression(pModel, pTerminalId);
      clickButton(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }
  
  //--------------------------------------------------------------------------
  /**
   * Buttons will cause behavior to occur.  This method will find the button
   * and cause the associated behavior to occur.
   *
   * @param pExpression ButtonExpression to be clicked
   * @param pTerminalId TerminalExpression id
   */
  public void clickButton(ButtonExpression pExpression, String pTerminalId, String pValue)
  {
    try
    {
      // Handle NULL cases
      //
      if (pExpression != null)
      {
        // Whatever the button triggers runs inside this try, so its exceptions are logged rather
        // than passed to the caller.
        pExpression.buttonClicked();
      }
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Set date value
   * @param pModelPath path representing model which is used to find the expression represented by
   *        pTerminalId. pModelPath should resolve to a ExpressionModel object
   * @param pTerminalId DateTokenExpression id
   * @param pValue Date in String
   */
  public void setDate(String pModelPath, String pTerminalId, String pValue)
  {
    try
    {
      DateTokenExpression expr;
      
      expr = (DateTokenExpression)findExpression(pModelPath, pTerminalId);
      setDate(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Set date value
   * @param pModel ExpressionModel object to be updated. It represents the context of the expression
   * @param pTerminalId DateTokenExpression id
   * @param pValue Date in String
   */
  public void setDate(ExpressionModel pModel, String pTerminalId, String pValue)
  {
    try
    {
      DateTokenExpression expr;
      
      expr = (DateTokenExpression)findExpression(pModel, pTerminalId);
      setDate(expr, pTerminalId, pValue);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

	//--------------------------------------------------------------------------
	/**
	 * Set date value
	 * @param pExpression DateTokenExpression to be updated
	 * @param pTerminalId TerminalExpression id
	 * @param pValue value for the token
	 */ 
  public void setDate(DateTokenExpression pExpression, String pTerminalId, String pValue)
  {
    // Declared outside the try so the inner catch can report the pattern in use; it stays null if
    // building the formatter failed.
    SimpleDateFormat sf = null;
    try
    {
      // Handle NULL cases
      //
      if (pExpression != null)
      {
        try
        {
          Date dateValue = null;
          // SHORT date plus SHORT time in the user's locale, so a date string without its time
          // part does not match. The cast assumes that locale yields a SimpleDateFormat.
          sf = (SimpleDateFormat) java.text.SimpleDateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT, ServletUtil.getUserLocale());
          // Only a locale whose string form equals th or th_TH, ignoring case, gets the pattern
          // fitted to the input; forms with a variant or script are parsed with the stock pattern.
          if(ServletUtil.getUserLocale()!=null && (ServletUtil.getUserLocale().toString().equalsIgnoreCase("th") || ServletUtil.getUserLocale().toString().equalsIgnoreCase("th_TH"))){
               sf.applyPattern(changePattern(sf.toPattern(), pValue));
          }
          // A non-matching string throws ParseException into the inner catch; text after a
          // complete match is ignored by parse(String).
          dateValue = sf.parse(pValue);
          if(dateValue != null){
             pExpression.setValue(dateValue);
          }
        }
        catch (Exception e)
        {
          // Logs the input and pattern instead of the exception; the expression keeps its previous
          // value.
          if (isLoggingError()) {
                 logError("Error occured while parsing Date-String : " + pValue + " in format : " + (sf==null?null:sf.toPattern()));
          }
        }
      }
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
  }

  /**
   * For certain locale date strings which have "," or "'" in their pattern, removes the "," or "'" from the format pattern if the date string does
   * not have them. Otherwise those characters are parsed incorrectly and exceptions are thrown.
   *
   * @param formatPattern
   *          The format pattern for the locale
   * @param dateStr
   *          The date-String that must match this pattern
   * @return The adjusted date format pattern
   */
  private String changePattern(String formatPattern, String dateStr){

    // Removal is all or nothing per character: one comma in the input keeps every comma in the
    // pattern. Example: pattern d/M/yy, H:mm with input 5/3/24 9:30 becomes d/M/yy H:mm.
    if (formatPattern.contains(",") && !dateStr.contains(",")) {
        formatPattern = formatPattern.replace(",", "");
    }
    if (formatPattern.contains("'") && !dateStr.contains("'")) {
        // Quotes delimit literal text in a SimpleDateFormat pattern, so dropping them turns any
        // quoted letters into pattern fields.
        formatPattern = formatPattern.replace("'", "");
    }

    return formatPattern;
  }
  
  //--------------------------------------------------------------------------
  /**
   * Resolve the ExpressionModel at pModelPath from the current request and
   * find the expression represented by pTerminalId within it.
   *
   * @param pModelPath path representing model which is used to find the expression represented by
   *        pTerminalId. pModelPath should resolve to a ExpressionModel object
   * @param pTerminalId the local name of the terminal to be examined
   *
   * @return Expression the expression within the OM tree.
   **/
  private Expression findExpression(String pModelPath, String pTerminalId)
  {
    try
    {
      ExpressionModel model;
      
      // Resolved against the current request; a failed resolution or an object that is not an
      // ExpressionModel is logged and null is returned.
      model = (ExpressionModel)ServletUtil.getCurrentRequest().resolveName(pModelPath);
      return findExpression(model, pTerminalId);
    }
    catch (Exception e)
    {
      if (isLoggingError())
      {
        logError(e);
      }
    }
    
    return null;
  }
    
  //--------------------------------------------------------------------------
  /**
   * Find the expression contained in pModel represented by pTerminalId
   *
   * @param pModel ExpressionModel object to search
   * @param pTerminalId the local name of the terminal to be examined
   *
   * @return Expression the expression within the OM tree.
   **/
  private Expression findExpression(ExpressionModel pModel, String pTerminalId)
  {
    Expression expr;
    
    expr = null;
    try
    {
      // Look up the expression in the model
      //
      expr = pModel.findExpression(pTerminalId);

      // A missing id is logged with a message formatted in the JVM default locale, not thrown;
      // callers get null and every typed action then does nothing.
      if (expr == null)
      {
        if (isLoggingError())
        {
          logError(WebUIResources.format("expressionEditor.error.exprNotFound"));
        }
      }
    }
    catch (Exception e)
    {
      // A null pModel fails here with NullPointerException, which is logged, and null is returned.
      if (isLoggingError())
      {
        logError(e);
      }
    }

    return expr;
  }
}
