package atg.web.expreditor;

/**
 * Thrown when an expression model or the grammar it is made from can't be made.
 */
public class ExpressionModelException extends Exception
{
  public ExpressionModelException(String pMessage)
  {
    super(pMessage);
  }

  public ExpressionModelException(String pMessage, Throwable pCause)
  {
    super(pMessage, pCause);
  }
}
