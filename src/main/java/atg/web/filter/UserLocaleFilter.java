package atg.web.filter;

import atg.core.util.StringUtils;
import atg.servlet.GenericFilterService;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This class is responsible for extracting the locale for the current user from
 * the context. It then stores that locale as an attribute in the request for
 * JSTL. It also provides the interface {@link #obtainUserLocale} which allows
 * subclasses to override the behavior of how the user's current locale is
 * determined i.e. it can easily be extended to extract the locale from a cookie
 * etc..
 * <p>
 * By default the implementation of {@link #obtainUserLocale} will use the
 * {@link ServletUtil#getUserLocale} method to retrieve the user's locale from
 * the request context.
 * </p>
 * <p>
 * It then checks that this locale is in the list of the JRE's available
 * locales. If it isn't it defaults to {@link Locale#getDefault}.
 * </p>
 * <p>
 * If the value of this filter {@link #getUserLocaleVar()} is not null or empty,
 * it will set an attribute of the corresponding value in request attributes and
 * store the locale's string value in this attribute. Default value is empty,
 * which means only the locale object itself will be set as request attribute value.
 * </p>
 */
public class UserLocaleFilter extends GenericFilterService {
  
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/filter/UserLocaleFilter.java#3 $$Change: 1174377 $";
    
  /** The name of the JSTL request attribute for the locale. */
  private static final String LOCALE_AS_REQUEST_ATTR_KEY = "javax.servlet.jsp.jstl.fmt.locale.request";
    
  // userLocaleVar variable
  private String mUserLocaleVar = null;
  
  /**
   * Gets user locale attribute name
   * @return  user locale attribute name
   */
  public String getUserLocaleVar () {
    return mUserLocaleVar;
  }
  
  /**
   * Sets user locale attribute name
   * @param pUserLocaleVar  user locale attribute name
   */
  public void setUserLocaleVar (String pUserLocaleVar) {
    mUserLocaleVar = pUserLocaleVar;
  }
  
  /**
   * <p>
   * This method looks up the user's locale. The user's locale is
   * retrieved using {@link #obtainUserLocale}, by default via
   * {@link ServletUtil#getUserLocale}, and stored into the request in the
   * name {@link #LOCALE_AS_REQUEST_ATTR_KEY}.
   * </p>
   * <p>
   * If property <code>userLocaleVar</code> is not null or empty,
   * it will set an attribute of the corresponding value in request attributes and
   * store the locale's string value in this attribute.
   * </p>
   * 
   * 
   * @param pRequest    The current request.
   * @param pResponse   The current response.
   * @param pFilterChain The filter chain.
   * @throws IOException If there's an IO error.
   * @throws ServletException If there's some other servlet issue.
   * @see #obtainUserLocale
   */
  public void handleDoFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pFilterChain) 
    throws IOException, ServletException {
 
    // obtainUserLocale as written never returns null, because any miss, including a null user
    // locale, falls back to Locale.getDefault(). The toString call below relies on that.
    Locale userLocale = obtainUserLocale();
      
    //set the user locale as the same attribute as handled by JSTL request scoped attribute i.e. is 
    // as if they just called the JSTL Set <locale> tag.
    pRequest.setAttribute(LOCALE_AS_REQUEST_ATTR_KEY, userLocale);
    
     // set user locale attribute
    if (!StringUtils.isEmpty(getUserLocaleVar())) {
      // The string form comes from Locale.toString, so Locale.US is stored as "en_US". The JSTL
      // attribute above holds the Locale object itself.
      pRequest.setAttribute(getUserLocaleVar(), userLocale.toString());
    }
      
    // call down the filter chain
    pFilterChain.doFilter (pRequest, pResponse);
  }
  
  /** 
   * Obtains the locale to use for the user. 
   * The user's locale is retrieved using {@link ServletUtil#getUserLocale}.
   * It then checks that the locale is within the list of available locales
   * for the JVM, if it is it is returned otherwise {@link Locale#getDefault}
   * is returned.
   * @return The locale for the current user.
   */
  protected Locale obtainUserLocale () {
    
    Locale lUserLocale = null;
    lUserLocale = ServletUtil.getUserLocale();
   
    // check that this locale is one of the available locales
    boolean isLocaleAvailable = false;
    Locale[] availableLocales = Locale.getAvailableLocales();
    for (int i = 0; i < availableLocales.length; i++) {
      // Locale.equals compares language, country and variant together. A user locale of fr_CA is
      // therefore not matched by an available fr; there is no partial match.
      if (availableLocales[i].equals(lUserLocale)) {
        isLocaleAvailable = true;
        break;
      }
    }
    // if we haven't found the locale then use the default for the JVM
    if (!isLocaleAvailable) {
      // A null result from ServletUtil.getUserLocale also ends here, since equals(null) is false
      // for every available locale.
      lUserLocale = Locale.getDefault();
    }
    
    return lUserLocale;
  }
  
}
