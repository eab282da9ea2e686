package atg.web.viewmapping;

import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.service.webappregistry.WebAppUtil;
import atg.servlet.ServletUtil;
import atg.web.viewmapping.r2j.ItemViewMapping;
import atg.web.viewmapping.r2j.PropertyViewMapping;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Class representing a view of a mapped item.
 */
public class MappedItemView extends AbstractMapped {

  /**
   * Class version string.
   */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/MappedItemView.java#3 $$Change: 1174377 $";

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  /**
   *Creates a new MappedItemView object.
   * @param pMappedItem the mapped item.
   * @param pItemViewMapping the item view mapping.
   */
  public MappedItemView (MappedItem pMappedItem, ItemViewMapping pItemViewMapping) {
    // The view reuses the item's mapper, so its attributes and property views are populated by the
    // same mapper as the item.
    super(pMappedItem.getMapper());
    mMappedItem = pMappedItem;
    mItemViewMapping = pItemViewMapping;
  } // constructors

  //---------------------------------------------------------------------------
  // property methods
  //---------------------------------------------------------------------------

  /**
   * Returns the parent mapped item for this mapping view.
   * @return the parent mapped item
   */
  public MappedItem getItemMapping () {
    return mMappedItem;
  }


  /**
   * Returns the name associated with this item view mapping.
   * @return the name associated with this item view mapping
   */
  public String getName () {
    // When the mapping has no name of its own, the view's name is used, so the result is only
    // empty if both are.
    String result = this.getItemViewMapping().getName();
    if (StringUtils.isEmpty(result)) {
      result = this.getItemViewMapping().getView().getName();
    }
    return result;
  }


  /**
   * Returns the description associated with this item view mapping.
   * @return the description associated with this item view mapping
   */
  public String getDescription () {
    return this.getItemViewMapping().getDescription();
  }

  /**
   * Returns the displayName for an item mapping.
   * @return the displayName.
   */
  public String getDisplayName() {
    return this.getItemViewMapping().getDisplayName();
  }

  /**
   * Get Localized value of the displayName. 
   * @return localized value of the displayName
   */
  public String getLocalizedDisplayName() {
    // The raw display name is returned when there is no "resourceBundle" attribute, when the
    // bundle cannot be loaded, or when it lacks the key. Only a key the bundle actually holds is
    // localized.
    String key = this.getItemViewMapping().getDisplayName();
    String resourceBundleName = (String) getAttributes().get(
                                                          "resourceBundle");
    if (StringUtils.isBlank(resourceBundleName)) 
      return key;
    // The bundle follows the current user's locale, so the same view can give different names to
    // different users.
    ResourceBundle bundle = ResourceUtils.getBundle(resourceBundleName,
                                                    ServletUtil.getUserLocale());

    if (bundle == null) 
      return key;
    if (bundle.containsKey(key)) 
      return ResourceUtils.getUserMsgResource(key,
                                              resourceBundleName, bundle);
    else
      return key;
  }



  /**
   * Returns the URI for this item view mapping.
   * @return the URI for this item view mapping
   */
  public String getUri () {
    return this.getItemViewMapping().getView().getUri();
  }


  /**
   * Returns the nucleus component to use to generate the view.
   * @return the nucleus component to use to generate the view
   */
  public String getViewComponent () {
    return this.getItemViewMapping().getView().getViewComponent();
  }

  /**
   * Returns the context root of the web application where this view is located.
   * @return the context root of the web application where this view is located
   */
  public String getContextRoot () {
    String cr = WebAppUtil.getWebAppContext(this.getItemViewMapping().
                                            getView().getApplicationName());
    // An empty context root is reported as null, so callers only have to test for null.
    return StringUtils.isEmpty(cr) ? null : cr;
  }


  /**
   * Returns the map of attributes associated with this item view mapping.
   * @return the map of attributes associated with this item view mapping
   */
  public Map getAttributes () {
    // The attribute map is populated on first use and cached for the life of this view.
    if (mAttributes == null) {
      mAttributes = this.getMapper().getPopulatedAttributeMap(
        this.getItemViewMapping().getView(),
        this.getItemViewMapping().getAttributeValues());
    }
    return mAttributes;
  }

  /**
   * Returns the sub value dictionary name.
   * @return the sub value dictionary name
   */
  public String getSubValueDictionaryName () {
   return mSubValueDictionaryName;
  }


  /**
   * Sets the sub value dictionary name.
   * @param pSubValueDictionaryName the sub value dictionary name
   */
  public void setSubValueDictionaryName (String pSubValueDictionaryName) {
    mSubValueDictionaryName = pSubValueDictionaryName;
  }


  /**
   * Returns the map of property view mappings for this item view mapping,
   * where the property (field) names are keys, and values are
   * MappedPropertyViews.
   * @return a map of property view mappings for this item view mapping, where
   * the property (field) names are keys, and values are MappedProperty views
   * @throws ItemMappingException
   */
  public Map getPropertyMappings ()
    throws ItemMappingException
  {
    // The map is built once per view. Later calls return the cached map even if the mapper's
    // configuration has changed.
    if (mPropertyViewMappings == null) {
      mPropertyViewMappings = new HashMap();
      Map mappings = this.getMapper().getPopulatedPropertyViews(
        this.getItemViewMapping (), this.getItemMapping().getMode());

      // Only create mapping instances for actually mapped properties.
      if (mappings != null)
      {
          Iterator ii = mappings.entrySet ().iterator ();
          while (ii.hasNext ()) {
              Map.Entry me = (Map.Entry) ii.next ();
              PropertyViewMapping pvm = (PropertyViewMapping) me.getValue ();
              // Each entry key is the full property name, and it is also used as the key in the
              // resulting map.
              MappedPropertyView mpv =
                  new MappedPropertyView (this, this.getMapper (), pvm, (String) me.getKey ());
              mPropertyViewMappings.put (me.getKey (), mpv);
          }
      }

      // Add any configured synthetic property mappings.
      Map<String,PropertyViewMapping> syntheticMappings = SyntheticPropertyUtils.obtainSyntheticProperties(
    		  this.getMapper (), this.getItemViewMapping (), this.getItemMapping().getMode()
    		  );
      // Synthetic entries are added after the mapped ones. A synthetic property with the same name
      // as a mapped property replaces the mapped entry.
      for (Map.Entry<String, PropertyViewMapping> entry : syntheticMappings.entrySet()) {
    	  PropertyViewMapping pvm = entry.getValue();
    	  MappedPropertyView mpv =
    		  new MappedSyntheticPropertyView(this, this.getMapper (), pvm, entry.getKey() );
    	  mPropertyViewMappings.put(entry.getKey(), mpv);
      }
    }
    return mPropertyViewMappings;
  } // property methods

  /**
   * Returns the item view mapping of this object.
   * @return the item view mapping
   */
  public ItemViewMapping getItemViewMapping () {
    return mItemViewMapping;
  }

  //---------------------------------------------------------------------------
  // private protected instance variables
  //---------------------------------------------------------------------------

  /** The MappedItem to which this item view mapping corresponds */
  private MappedItem mMappedItem;

  /** The item view mapping object that governs behavior for this object */
  private ItemViewMapping mItemViewMapping;

  /** The map of attributes associated with this item view mapping */
  private Map mAttributes;

  /**
   * The map of property view mappings for this
   * item view mapping, keyed by property name.
   */
  private Map mPropertyViewMappings;

  /**
   * Contains information about a property, that places
   * it in the context of a parent Item that may itself
   * be nested in the context of another parent etc..
   */
  private String mSubValueDictionaryName;

} // end of MappedItemView class
