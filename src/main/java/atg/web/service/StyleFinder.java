package atg.web.service;

import atg.service.asset.AssetWrapper;
import atg.web.tree.TreeNode;

/**
 * The purpose of the StyleFinder class is to find style classes to associate with tree cells
 * based on their associations to objects or their object types.
 */

public interface StyleFinder 
{

  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/service/StyleFinder.java#3 $$Change: 1174377 $";

  /** Style element id for tree cells (names style applied to Tree) */
  public static final String STYLEFINDER_TREECELLCLASS = "StyleFinder_treeCellClass";
  /** Style element id for List cells (names style applied to List) */
  public static final String STYLEFINDER_LISTCELLCLASS = "StyleFinder_listCellClass";

  /**
   * Get the style to apply to the specific AssetWrapper based on its associations.
   * @param pAsset the asset to get the style for
   * @param pStylePropDesc the id of the style to get
   * @return the style class to be applied to this cell
   */
  public String getStyle(AssetWrapper pAsset, String pStylePropDesc);
  
  /**
   * Get the style to apply to the specific TreeNode based on its associations.
   * @param pNode the TreeNode to get the style for
   * @param pStylePropDesc the id of the style to get
   * @return the style class to be applied to this cell
   */
  public String getStyle(TreeNode pNode, String pStylePropDesc);

  /**
   * Get the style to apply to the specific type of object.
   * @param pType the id of the object to get the style for
   * @param pStylePropDesc the id of the style to get
   * @return the style class to be applied to this cell
   */
  public String getStyle(String pType, String pStylePropDesc);
  
}
