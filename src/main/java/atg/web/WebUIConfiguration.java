/*
 * Holds five string settings for the web UI: context root, image root, JavaScript root, resource
 * bundle name and style sheet. Each sits in a private field that is read and written through its
 * own getter and setter, with no checks, defaults or derived values, so any property that has not
 * been set reads as null.
 */
package atg.web;

/**
 * Holds the configuration properties of the web UI.
 */
public class WebUIConfiguration 
{
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/WebUIConfiguration.java#3 $$Change: 1174377 $";

  //-----------------------------------
  // Property: ContextRoot
  //-----------------------------------
  private String mContextRoot;

  /**
   * Stores the value exactly as given, including null or an empty string; no trailing slash or
   * other form is enforced.
   */
  public void setContextRoot(String pContextRoot) {
    mContextRoot = pContextRoot;
  }

  public String getContextRoot() {
    return mContextRoot;
  }

  //-----------------------------------
  // Property: ImageRoot
  //-----------------------------------
  private String mImageRoot;

  public void setImageRoot(String pImageRoot) {
    mImageRoot = pImageRoot;
  }

  public String getImageRoot() {
    return mImageRoot;
  }

  //-----------------------------------
  // Property: JavaScriptRoot
  //-----------------------------------
  private String mJavaScriptRoot;

  public void setJavaScriptRoot(String pJavaScriptRoot) {
    mJavaScriptRoot = pJavaScriptRoot;
  }

  public String getJavaScriptRoot() {
    return mJavaScriptRoot;
  }

  //-----------------------------------
  // Property: ResourceBundle
  //-----------------------------------
  private String mResourceBundle;

  /**
   * Holds only a bundle name string; nothing here loads or checks the bundle.
   */
  public void setResourceBundle(String pResourceBundle) {
    mResourceBundle = pResourceBundle;
  }

  public String getResourceBundle() {
    return mResourceBundle;
  }

  //-----------------------------------
  // Property: StyleSheet
  //-----------------------------------
  private String mStyleSheet;

  public void setStyleSheet(String pStyleSheet) {
    mStyleSheet = pStyleSheet;
  }

  public String getStyleSheet() {
    return mStyleSheet;
  }

} // end of WebUIConfiguration class
