/*
 * Resolves a style string for an asset, a tree node or an asset URI, and every path returns an
 * empty string. A tree node is reduced to its URI, and the URI is resolved through the shared
 * asset resolver into an AssetWrapper. That asset overload only writes a debug log entry before
 * returning. A resolution failure is logged as an error and also yields an empty string.
 */
package atg.web.service;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.web.tree.TreeNode;

public class CustomStyleFinder extends GenericService implements StyleFinder {

	public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/service/CustomStyleFinder.java#3 $$Change: 1174377 $";
	
	public static String STYLEFINDER_TREECELLCLASS = "StyleFinder_treeCellClass";
	public static String STYLEFINDER_LISTCELLCLASS = "StyleFinder_listCellClass";
	
	public CustomStyleFinder() {
		
	}

	/* (non-Javadoc)
	 * @see atg.web.service.StyleFinder#getStyle(atg.service.asset.AssetWrapper, java.lang.String)
	 */
	public String getStyle(AssetWrapper pAsset, String pKey) {
		
		// A null asset short-circuits before the debug log, so only non-null assets are logged.
		if (pAsset == null) return "";
		
		if (isLoggingDebug()) {
			logDebug("getStyle for key " + pKey + " and asset = " + pAsset);
		}

		return "";
		
	}

	/* (non-Javadoc)
	 * @see atg.web.service.StyleFinder#getStyle(atg.web.tree.TreeNode, java.lang.String)
	 */
	public String getStyle(TreeNode pNode, String pKey) {
		
		if (isLoggingDebug()) {
			logDebug("getStyle for key " + pKey + " and TreeNode = " + pNode);
		}
		
		// The node's URI is routed through the URI overload, so node requests get the same blank
		// check and resolver path as direct URI requests.
		return this.getStyle(pNode.getURI(), pKey);
		
	}

	/* (non-Javadoc)
	 * @see atg.web.service.StyleFinder#getStyle(java.lang.String, java.lang.String)
	 */
	public String getStyle(String pAssetURI, String pKey) {
		
		// Null, empty or whitespace-only URIs skip the resolver entirely.
		if (StringUtils.isBlank(pAssetURI)) return "";
		
		try {
			if (isLoggingDebug()) {
				logDebug("getStyle for key " + pKey + " and URI = " + pAssetURI);
			}
			// A resolver failure is caught below, logged, and turned into the empty-string result.
			return getStyle(AssetUtils.getAssetResolver().resolveAsset(pAssetURI),pKey);
		} catch (AssetResolverException e) {
			if (isLoggingError()) logError(e);
		}
		return "";
		
	}


	
}
