package atg.web.viewmapping;

import atg.web.viewmapping.r2j.FormHandler;
import atg.web.viewmapping.r2j.ItemMapping;
import atg.web.viewmapping.r2j.ItemViewMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class representing an abstract view of an item.
 * This class wraps an ItemMapper.
 */
public class MappedItem extends AbstractMapped {
  /**
   * Class version string
   */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/MappedItem.java#3 $$Change: 1174377 $";

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  /**
   * Creates a new MappedItem object.
   * @param pMapper the mapper
   */
  public MappedItem (ItemMapper pMapper) {
    // The mapper passed here is shared with every MappedItemView built from this item, so views
    // and their property views resolve against the same item.
    super(pMapper);
  } // constructors

  //---------------------------------------------------------------------------
  // property methods
  //---------------------------------------------------------------------------

  /**
   * Returns the name of the item mapping.
   * @return the item mapping name
   * @throws ItemMappingException
   */
  public String getName () 
    throws ItemMappingException 
  {
    return this.getItemMapping().getName();
  }

  /**
   * Returns the description of the item mapping.
   * @return the item mapping description
   * @throws ItemMappingException
   */
  public String getDescription () 
    throws ItemMappingException 
  {
    return this.getItemMapping().getDescription();
  }

  /**
   * Returns the name of the mode of the item mapping.
   * @return the mode name
   * @throws ItemMappingException
   */
  public String getMode () 
    throws ItemMappingException
  {
    return this.getItemMapping ().getMode ().getName ();
  }

  /**
   * Returns the item itself.
   * @return the item
   */
  public Object getItem () {
    return this.getMapper().getItem();
  }

  /**
   * Returns the item editor for this item (null if item not being edited).
   * @return the item editor or null
   */
  public Object getItemEditor () {
    return this.getMapper().getItemEditor();
  }

  /**
   * Sets the item editor for this item.
   * @param pItemEditor the item editor
   */
  public void setItemEditor (Object pItemEditor) {
    this.getMapper().setItemEditor(pItemEditor);
  }

  /**
   * Returns the item path for this item.
   * @return the item path
   * @throws ItemMappingException
   */
  public String getItemPath () 
    throws ItemMappingException
  {
    return this.getItemMapping().getItemPath();
  }

  /**
   * Returns the item name for this item.
   * @return the item name
   * @throws ItemMappingException
   */
  public String getItemName () 
    throws ItemMappingException
  {
    return this.getItemMapping().getItemName();
  }

  /**
   * Sets the value dictionary name of the form handler, which
   * MappedPropertyView uses to construct property paths.
   * @param pValueDictionaryName the value dictionary name
   */
  public void setValueDictionaryName (String pValueDictionaryName) {
    // MappedPropertyView.getFormHandlerPropertyExtension puts a dot before this name, so it should
    // not begin with one itself.
    mValueDictionaryName = pValueDictionaryName;
  }

  /**
   * Determines whether an item mapping has been found.
   * @return true if the item is mapped
   * @throws ItemMappingException
   */
  public boolean isMapped ()
    throws ItemMappingException
  {
    // This triggers the lazy load of the item mapping. The accessors that use the mapping do not
    // check it for null, so callers should test this first.
    return this.getItemMapping() != null;
  }

  /**
   * Returns the attributes for the item mapped to this item.
   * @return attributes for the item mapped to this item
   * @throws ItemMappingException
   */
  public Map getAttributes ()
    throws ItemMappingException
  {
    return this.getItemMapping().getAttributes();
  }

  /**
   * Returns the value dictionary name associated with this item by its form
   * handler.
   * @return the value dictionary name associated with this item by its form
   * handler
   */
  public String getValueDictionaryName () {
    return mValueDictionaryName;
  }

  /**
   * Returns the form handler for this item mapping, assuming one is specified.
   * @return the form handler for this item mapping
   * @throws ItemMappingException
   */
  public FormHandler getFormHandler ()
    throws ItemMappingException
  {
    return this.getItemMapping().getFormHandler();
  }

  /**
   * Returns a collection that contains the populated {@link MappedItemView}
   * representations of each of item view mappings defined for this item
   * mapping that the mapper accepts.
   * @return an collection of MappedItemView objects, each of which represents
   * one of the item view mappings for this item
   * @throws ItemMappingException
   */
  public List getViewMappings ()
    throws ItemMappingException
  {
    // The filtered list is built once and cached. Later changes to the mapper's mappings or
    // acceptance rules are not seen by this item.
    if (mViewMappings == null) {
      List ivmap = this.getMapper().getPopulatedItemViewMappings(
        this.getItemMapping());

      ArrayList mappings = new ArrayList();
      for (int ii = 0; ii < ivmap.size(); ii++) {
        ItemViewMapping ivm = (ItemViewMapping) ivmap.get(ii);
        // The view is built before the acceptance test because acceptItemViewMapping judges a
        // MappedItemView, not the raw mapping.
        MappedItemView view = new MappedItemView(this, ivm);
        if (this.getMapper().acceptItemViewMapping(view)) {
          mappings.add(view);
        }
      }
      mViewMappings = mappings;
    }
    return mViewMappings;
  } // property methods

  //---------------------------------------------------------------------------
  // private protected behavior methods
  //---------------------------------------------------------------------------

  /**
   * Returns the item mapping of this object.
   *
   * If the item mapping has not yet been loaded, it'll be loaded
   * and cached.
   * @return the item mapping
   * @throws ItemMappingException
   */
  protected ItemMapping getItemMapping ()
    throws ItemMappingException
  {
    // Only a non-null mapping is cached. If the mapper returns null, the lookup runs again on
    // every call, and isMapped reports false.
    if (mItemMapping == null) {
      mItemMapping =
        this.getMapper().getPopulatedItemMapping(null);
    }
    return mItemMapping;
  }

  /**
   * Returns a unique identifier for the property that is qualified
   * by the unique id of the parent property view, if there is one.
   * @param pPropertyName the property name
   * @return the unique id of the property
   */
  protected String getPropertyUniqueId(String pPropertyName) {
    String result = null;
    // Nesting chains, because the parent's own id is built the same way. For example, with a
    // parent id of "address", "city" becomes "address.city".
    MappedPropertyView pmpv = this.getMapper().getParentPropertyView();
    if (pmpv != null) {
      result = pmpv.getUniqueId() + "." + pPropertyName;
    }
    else {
      result = pPropertyName;
    }
    return result;
  } // private protected behavior methods

  //---------------------------------------------------------------------------
  // private protected instance variables
  //---------------------------------------------------------------------------
  /** The item mapping governing behavior against this object */
  private ItemMapping mItemMapping;
  /**
   * A cache of MappedItemView views that correspond
   * to ItemViewMappings that describe this Item.
   */
  private List mViewMappings;
  /** The value dictionary name of the form handler */
  private String mValueDictionaryName;

} // end of MappedItem class
