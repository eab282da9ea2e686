package atg.web.expreditor;

import atg.nucleus.GenericService;
import atg.xcl.XclContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A service giving the grammar context expression models are made from: its base
 * grammar, read once per locale.
 */
public class ConstructService extends GenericService
{
  //-----------------------------------------------------------------------
  /**
   * The base grammar: a file path, or else a classpath resource.
   */
  private String mBaseGrammar;

  public String getBaseGrammar()
  {
    return mBaseGrammar;
  }

  public void setBaseGrammar(String pBaseGrammar)
  {
    mBaseGrammar = pBaseGrammar;
  }

  //-----------------------------------------------------------------------
  /**
   * The grammar context read for each locale.
   */
  private final Map mGrammarContextLocaleMap = new HashMap();

  public Map getGrammarContextLocaleMap()
  {
    return mGrammarContextLocaleMap;
  }

  /**
   * The grammar context for the locale, read from the base grammar on the first call for it.
   *
   * @exception ExpressionModelException if the base grammar can't be read
   */
  public synchronized XclContext getGrammarContext(Locale pLocale) throws ExpressionModelException
  {
    XclContext context = (XclContext) mGrammarContextLocaleMap.get(pLocale);
    if (context == null) {
      if (mBaseGrammar == null)
        throw new ExpressionModelException("No base grammar is set");
      File file = new File(mBaseGrammar);
      try (InputStream in = file.isFile() ? new FileInputStream(file)
                            : ConstructService.class.getClassLoader().getResourceAsStream(mBaseGrammar)) {
        if (in == null)
          throw new ExpressionModelException("The base grammar " + mBaseGrammar + " is not found");
        context = XclContext.readGrammar(in);
      }
      catch (IOException e) {
        throw new ExpressionModelException("The base grammar " + mBaseGrammar + " can't be read", e);
      }
      mGrammarContextLocaleMap.put(pLocale, context);
      if (isLoggingDebug())
        logDebug("Read grammar " + mBaseGrammar + " for " + pLocale);
    }
    return context;
  }
}
