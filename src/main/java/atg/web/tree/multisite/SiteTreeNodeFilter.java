package atg.web.tree.multisite;

import atg.web.tree.TreeNodeFilter;

/**
 * A TreeNodeFilter that is associated with a site through its siteId.
 */
public interface SiteTreeNodeFilter extends TreeNodeFilter {
  /** Revision information **/
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/multisite/SiteTreeNodeFilter.java#3 $$Change: 1174377 $"; 
    
  /*------------------------------------------------------------------------
   * SiteTreeNodeFilter API
   *------------------------------------------------------------------------*/
  
  
  /**
   * Set the siteId for this TreeNodeFilter.
   * @param pSiteId The site's ID.
   **/
  public void setSiteId(String pSiteId);
  
  /**
   * Returns the siteId for this TreeNodeFilter.
   * @return The site's ID.
   **/
  public String getSiteId();
}
