package atg.web.tree.multisite;

import atg.nucleus.GenericService;

/**
 * This class can be used as a base class for SiteTreeNodeFilters. It
 * provides an implementation of the interface methods
 * <code>setSiteId(String)</code> and <code>getSiteId()</code>.
 */
public abstract class GenericSiteTreeNodeFilter extends GenericService 
                implements SiteTreeNodeFilter {
  /** Revision information **/
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/multisite/GenericSiteTreeNodeFilter.java#3 $$Change: 1174377 $";
    
  //---------------------------------------
  // member variables
  //---------------------------------------
   
  /** Property to hold the siteId */
  private String mSiteId;

  
  /*------------------------------------------------------------------------
   * SiteTreeNodeFilter API
   *------------------------------------------------------------------------*/
  
  /**
   * Returns the siteId of this TreeNodeFilter
   * @return The siteId
   */
  public String getSiteId() {
    // No default applies. This returns null until setSiteId is called, and a null or empty value
    // is returned just as it was set.
    return mSiteId;
  }
  
  /**
   * Set the siteId for this TreeNodeFilter
   * @param pSiteId The siteId for this TreeNodeFilter
   */
  public void setSiteId(String pSiteId) {
    mSiteId = pSiteId;
  }
  
}
