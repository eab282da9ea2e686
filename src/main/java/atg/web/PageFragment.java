package atg.web;

import atg.nucleus.logging.ApplicationLoggingImpl;

/**
 * Describes a page fragment by the servlet context path and the URL of the
 * page being included.
 */

public class PageFragment extends ApplicationLoggingImpl
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/PageFragment.java#3 $$Change: 1174377 $";

  //-------------------------------------
  //
  // Property:  ServletContext
  // Property:  URL
  //
  protected String mServletContext; // ServletContext path for this JSP
  /**
   * Neither field is checked when set, so null or an empty string is stored and later returned
   * exactly as given.
   */
  protected String mURL;            // URL for the page being included

  //-------------------------------------
  //
  // Method: getServletContext, setServletContext
  //
  //-------------------------------------

  /** 
   * Return the value of ServletContext
   **/
  public String getServletContext() {
    return mServletContext;
  } // end of getter for ServletContext

  /**
   * Set the value of ServletContext
   **/
  public void setServletContext(String pServletContext) {
    mServletContext = pServletContext;
  } // end of setter for ServletContext

  //-------------------------------------
  //
  // Method: getURL, setURL
  //
  //-------------------------------------

  /** 
   * Return the value of URL
   **/
  public String getURL() {
    return mURL;
  } // end of getter for URL

  /**
   * Set the value of URL
   **/
  public void setURL(String pUrl) {
    // By JavaBeans naming, getURL and setURL form a property named URL, not uRL, since its first
    // two letters are capitals.
    mURL = pUrl;
  } // end of setter for URL

}
