/*
 * Holds a list of tree script strings behind a getter and setter.
 */
package atg.web.tree;

import java.util.ArrayList;

/** This is a class to store the tree javascript resources.
 * 
 */



public class TreeJavascriptContent
{
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/TreeJavascriptContent.java#1 $$Change: 1194574 $";

  
  /**
   * Starts as an empty list, so getContentList returns null only if setContentList was given null.
   */
  private ArrayList<String> mContentList = new ArrayList<String>();


  public void setContentList( ArrayList<String> pContentList ) 
  {
    // Stores the given list itself, so later changes the caller makes to it show through the
    // getter.
    mContentList = pContentList;
  }

  public ArrayList<String> getContentList() 
  {
    return mContentList;
  }

}
