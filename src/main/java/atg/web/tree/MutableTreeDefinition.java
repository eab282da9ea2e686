/*
 * Extends the read-only tree definition with operations that change the tree: clone, link, move,
 * unlink and delete an asset, each given either as an id string or as an AssetWrapper. Failures
 * surface as TreeException or its subtypes. The unlink methods also declare
 * NoParentToRemoveFromException, and the delete methods also declare
 * CannotDeleteNonEmptyContainerException, so callers can handle those cases apart from other tree
 * errors.
 */
package atg.web.tree;

import atg.service.asset.AssetWrapper;

public interface MutableTreeDefinition extends TreeDefinition
{

  static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/MutableTreeDefinition.java#3 $$Change: 1174377 $";

  /**
   * 
   * clones an asset 
   * 
   * @return the new clone's id
   * @param pAssetId the asset to clone
   * @param pDestinationParentId the destination parent
   * 
   */
  
  public String cloneAsset( String pAssetId, String pDestinationParentId )
    throws TreeException;
  /**
   * Only the all-string forms of clone, link and move return a String; each wrapper form returns
   * nothing.
   */
  public void cloneAsset( AssetWrapper pAsset, AssetWrapper pDestinationParent )
    throws TreeException;
  public void cloneAsset( String pAssetId, AssetWrapper pDestinationParent )
    throws TreeException;
  
  public String linkAsset(String pAssetId,String pDestinationParentId)
    throws TreeException;
  public void linkAsset(AssetWrapper pAsset,AssetWrapper pDestinationParent)
    throws TreeException;
  public void linkAsset(String pAssetId,AssetWrapper pDestinationParent)
    throws TreeException;
  
  public String moveAsset(String pAssetId,String pDestinationParentId, boolean pImplicit)
    throws TreeException;
  public void moveAsset(String pAssetId, AssetWrapper pDestinationParent, boolean pImplicit)
    throws TreeException;
  
  public void moveAssetFromAll( AssetWrapper pChild, AssetWrapper pParent )
    throws TreeException;
  
  /**
   * Takes only the asset id and no parent; it and both FromAll forms declare
   * NoParentToRemoveFromException beside TreeException.
   */
  public void unlinkAsset(String pAssetId)
    throws TreeException, NoParentToRemoveFromException;
  public void unlinkAssetFromAll( String pAssetId )
    throws TreeException, NoParentToRemoveFromException;
  public void unlinkAssetFromAll( AssetWrapper pAsset ) 
    throws TreeException, NoParentToRemoveFromException;
  
  /**
   * Both delete forms declare CannotDeleteNonEmptyContainerException, which callers must handle
   * alongside TreeException.
   */
  public void deleteAsset(String pAssetId)
    throws TreeException, CannotDeleteNonEmptyContainerException;
  public void deleteAsset(AssetWrapper pAsset)
    throws TreeException,  CannotDeleteNonEmptyContainerException;
}
