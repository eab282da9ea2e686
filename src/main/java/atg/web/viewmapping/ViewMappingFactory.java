package atg.web.viewmapping;

import atg.servlet.DynamoHttpServletRequest;

import java.util.ArrayList;

/**
 * The ViewMappingFactory is used to create an ItemMapper object for mapping 
 * Repository items or Virtual File objects.
 *
 */

public interface ViewMappingFactory {
 
  /**
   * Fields declared in an interface are implicitly static and final, so unlike the CLASS_VERSION
   * strings in the classes this one cannot be reassigned. The first createItemMapper maps an
   * object already in hand and applies no item view mapping, so only non-complex properties are
   * returned. The second resolves the item by path and applies any item view mapping defined for
   * it, which the renderItem and renderComplexValue tags require. In both, a null or empty
   * pRestrictToReadable disables property filtering, and an unresolvable target raises
   * ItemMappingException.
   */
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/ViewMappingFactory.java#3 $$Change: 1174377 $";
  
  /**
   * Creates an ItemMapper for mapping Repository items or Virtual File objects.
   * An Item View Mapping is not set for this ItemMapper, as a result no 
   * rendering will be performed with this option. Get operations will return 
   * only the non-complex properties of the target Repository or Virtual File
   * item.
   * 
   * @param pRequest the <code>DynamoHttpServletRequest</code> accessing the 
   *                 service.
   * @param pHandler object of the form handler which invoked this method  
   * @param pItem the item object to map
   * @param pEditValue JNDI path of the item to be edited
   * @param pPropertyName property name to be set in name/value pair list
   *                    (see item mapping)  
   * @param pMappingMode one of $active_view, $view_alt or $edit_view, dictating 
   *                     which key to use (@see #getGetValueOperationKey)
   * @param pFormID id of the form
   * @param pRestrictToReadable the names of the properties that will be 
   *                            included with any usage of this 
   *                            <code>ItemMapper</code>, 
   *                            for either (GET) or (SET) operations.
   *                            If null or zero-length, no property filtering will be attempted.
   * @param pFormException        null or populated exception objects
   * @return ItemMapper object mapping the target Repository item or Virtual File
   *         object specified by the pEditValue path.
   * @exception ItemMappingException if the target Repository item or Virtual File
   *                                 object specified by the pEditValue path 
   *                                 cannot be resolved.
   */
  public ItemMapper createItemMapper (
      DynamoHttpServletRequest pRequest, 
      MappedPropertyView pHandler, 
      Object pItem, 
      String pEditValue, 
      String pPropertyName, 
      String pMappingMode, 
      String pFormID,
      ArrayList pRestrictToReadable, 
      Object pFormException) throws ItemMappingException;

  /**
   * Creates an ItemMapper for mapping Repository items or Virtual File objects.
   * If an Item View Mapping is defined in this <code>ViewMappingService</code>
   * for the target item, then that view is applied to this <code>ItemMapper</code>. 
   * This provides the useful side-effect of filtering rendered items with 
   * either the <code>&lt;view:renderItem&gt;</code> or 
   * <code>&lt;view:renderComplexValue&gt;</code> TLDs. You must specify an 
   * Item View Mapping if you wish to use the 
   * <code>&lt;view:renderItem&gt;</code> or 
   * <code>&lt;view:renderComplexValue&gt;</code> TLD tags.
   * 
   * @param pRequest the <code>DynamoHttpServletRequest<code> accessing the 
   *                 service.
   * @param pHandler object of the form handler which invoked this method
   * @param pItemPath path of the item to map
   * @param pEditValue JNDI path of the item to be edited
   * @param pItemType type to be set if item in name/value pair list 
   *                  (see item mapping
   * @param pPropertyName property name to be set in name/value pair list  
   * @param pMappingMode one of $active_view, $view_alt or $edit_view, dictating 
   *                     which key to use (@see #getGetValueOperationKey) 
   * @param pFormID id of the form
   * @param pRestrictToReadable the names of the properties that will be 
   *                            included with any usage of this 
   *                            <code>ItemMapper</code>, 
   *                            for either (GET) or (SET) operations.
   *                            If null or zero-length, no property filtering 
   *                            will be attempted.
   * @param pFormException        null or populated exception objects
   * @return ItemMapper object mapping specified Repository item or Virtual File
   *         object.
   * @exception ItemMappingException if the specified Repository item or Virtual File
   *                                 object cannot be resolved
   */
  public ItemMapper createItemMapper (
      DynamoHttpServletRequest pRequest, 
      MappedPropertyView pHandler, 
      String pItemPath, 
      String pEditValue, 
      String pItemType, 
      String pPropertyName, 
      String pMappingMode, 
      String pFormID,
      ArrayList pRestrictToReadable, 
      Object pFormException) throws ItemMappingException;

  /**
   * Creates an MappedItem for mapping Repository items or Virtual File objects.
   */

  public MappedItem createMappedItem(ItemMapper pItemMapper);

}
