package atg.web.viewmapping;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.adapter.secure.GenericSecuredRepository;
import atg.adapter.secure.GenericSecuredRepositoryItem;
import atg.adapter.secure.GenericSecuredRepositoryItemDescriptor;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.core.util.StringUtils;
import atg.datamodel.DataModelException;
import atg.nucleus.Nucleus;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryPropertyDescriptor;
import atg.security.StandardAccessRights;
import atg.vfs.VirtualFile;
import atg.web.InitializeDataModel;
import atg.web.viewmapping.r2j.AttributeValue;
import atg.web.viewmapping.r2j.FormHandler;
import atg.web.viewmapping.r2j.ItemMapping;
import atg.web.viewmapping.r2j.ItemMappingHome;
import atg.web.viewmapping.r2j.ItemView;
import atg.web.viewmapping.r2j.ItemViewAttributeDefinition;
import atg.web.viewmapping.r2j.ItemViewMapping;
import atg.web.viewmapping.r2j.MapMode;
import atg.web.viewmapping.r2j.PropertyView;
import atg.web.viewmapping.r2j.PropertyViewAttributeDefinition;
import atg.web.viewmapping.r2j.PropertyViewHome;
import atg.web.viewmapping.r2j.PropertyViewMapping;
import atg.web.viewmapping.r2j.ViewMappingHomes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/*
 * This class is the abstract super class for classes that are used to
 * encapsulate the mechanisms and needed information for the mapping of
 * a particular object to its ItemMappings and its other data.
 */

public abstract class ItemMapper {
  static {
    // Runs once when the class is loaded; a failure is only printed, so the class still loads.
    try {
      InitializeDataModel.initialize();
    } catch (DataModelException dme) {
      dme.printStackTrace();
    }
  }

  //-------------------------------------
  // Constants:

    public static String DEFAULT_NAME = "*";
    // Hardcoded mode ids:
    public static String VIEW_MODE_ID = "1";
    /**
     * Mode ids are compared with MapMode.getId(); VIEW_MODE_ID is also the last resort in
     * getUnmappedPropertyView.
     */
    public static String EDIT_MODE_ID = "2";
    public static String DIFF_MODE_ID = "4";
    public static String CONFLICT_MODE_ID = "5";
    /**
     * Used as the type name in property view lookups for unmapped properties.
     */
    public static String UNMAPPED_TYPE = "?"; // Pseudo type used for the default mapping of unmapped types
    public static String DEFAULT_ITEM_VIEW_MAPPING_FILTER_PATH_ATTRIBUTE_NAME =
      "itemViewMappingFilter";

  //-------------------------------------
  // Class Members:
  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/ItemMapper.java#3 $$Change: 1174377 $";

  //-------------------------------------
  // Property: Nucleus
  private Nucleus mNucleus;
  //-------------------------------------
  // Property item
  private Object mItem;

  //-------------------------------------
  // Property: itemEditor
  private Object mItemEditor;

  //-------------------------------------
  // Property: mappingMode
  private MapMode mMode;
  //-------------------------------------
  // Property: fallbackMappingMode
  private MapMode mFallbackMode;
  //-------------------------------------
  /**
   * Property: readOnlyMode
   * The mode to use if a property is not writable: for example editing fixed properties.
   * The default is null, which is not used unless set.
   */
   private MapMode mReadOnlyMode;

  //-------------------------------------
  // Property: showDefault
  private boolean mShowDefault = true;
  //-------------------------------------
  // Property: showExpert
  private boolean mShowExpert = false;

  //-------------------------------------
  // Property: displayId
  // the ID is shown if and only if this property is true.
  private boolean mDisplayId = false;

  //-------------------------------------
// Property: transient
// whether the mapped item is a new transient object.
  private boolean mTransient = false;

  /**
   * Property: itemPath
   * The component path, such as /atg/dynamo/repository/title
   */
  private String mItemPath;

  /**
   * Property: itemName
   * The item name, such as atg.dynamo.userprofiling.User
   */
  private String mItemName;

  //-------------------------------------
  /**
   * Property: itemMappingName
   * The Item Mapping Name to use.
   * By default the item mapping will be '*' the "default".
   */
  private String mItemMappingName;

  //-------------------------------------
  /**
   * Property:itemViewMapping Filter Path Attribute Name
   *
   * The name of the attribute to find a filter in an item view mapping.
   * Initially "itemViewMappingFilter".
   */
  private String mItemViewMappingFilterPathAttributeName =
    DEFAULT_ITEM_VIEW_MAPPING_FILTER_PATH_ATTRIBUTE_NAME;

  //-------------------------------------
// Property: propertyList
  private ArrayList mPropertyList;

  //-------------------------------------
  /**
   * Property:logger
   * A Nucleus logger.
   *
   */
  private ApplicationLogging mLogger;

  //-------------------------------------
  /**
   * Property: parentPropertyView
   * The parent property view that indicates from where this mapper originates
   * if any.
   */
  private MappedPropertyView mParentPropertyView;

  //-------------------------------------
// Property usesWrappedPropertyDescriptors
  private boolean mUsesWrappedPropertyDescriptors;

  //-------------------------------------
  // Methods:
  abstract DynamicBeanInfo getItemDynamicBeanInfo()
    throws ItemMappingException;
  public abstract String getItemType();
  public abstract boolean canMap ( Nucleus pNucleus, Object pItem );
  public abstract boolean canMap ( Nucleus pNucleus, String pItemPath, String pItemName);

  /**
   * Hook for class specific initialization.
   */
  public void initialize () throws ItemMappingException {};

  /**
   * Set the value of the showExpert property
   */
  public void setShowExpert(boolean pShowExpert) {
    mShowExpert = pShowExpert;
  }

  /**
   * Set the value of the showDefault property
   */
  public void setShowDefault(boolean pShowDefault) {
    mShowDefault = pShowDefault;
  }

  /**
   * Set the value of the displayId property
   */
  public void setDisplayId(boolean pDisplayId) {
    mDisplayId = pDisplayId;
  }

  /**
   * Set the value of the transient
   */
  public void setTransient(boolean pTransient) {
    mTransient = pTransient;
  }

  /**
   * Set the value of the itemViewMappingFilterPathAttributeName property
   */
  public void setItemViewMappingFilterPathAttributeName(String pItemViewMappingFilterPathAttributeName) {
    mItemViewMappingFilterPathAttributeName = pItemViewMappingFilterPathAttributeName;
  }

  /**
   * Returns the value of the showDefault property
   */
  public boolean getShowDefault() {
    return mShowDefault;
  }

/**
   * Returns the value of the showExpert property
   */
  public boolean getShowExpert() {
    return mShowExpert;
  }

  /**
   * @returns the value of the displayId property.
   */
  public boolean isDisplayId() {
    return mDisplayId;
  }

  /**
   * @returns the value of the isTransient property.
   */
  public boolean isTransient () {
    return mTransient;
  }

  /**
   * @returns the value of the itemViewMappingFilterPathAttributeName property.
   */
  public String getItemViewMappingFilterPathAttributeName () {
    return mItemViewMappingFilterPathAttributeName;
  }

/**
   * Returns the value of the propertyList property.
   */
  public ArrayList getPropertyList () {
    return mPropertyList;
  }

  /**
   * Returns the value of the parentPropertyView property.
   * The parent property view that indicates from where this mapper originates
   * if any.
   */
  public MappedPropertyView getParentPropertyView() {
    return mParentPropertyView;
  }

  /**
   * Set the value of the parentPropertyView property.
   */
  public void setParentPropertyView(MappedPropertyView pParentPropertyView) {
    mParentPropertyView = pParentPropertyView;
  }

/**
   * Set the value of the propertyList property
   */
  public void setPropertyList(ArrayList pList) {
    mPropertyList = pList;
  }

  // toString
  public String toString () {
    String result = " ItemPath: " + getItemPath() + " ItemName: "
      + getItemName() + " Item: " + getItem();

    if ( getMappingMode() != null ) {
      result += " MapMode: " + getMappingMode().getName();
    }

    if ( getFallbackMappingMode() != null ) {
      result += " Fallback Mode: " + getFallbackMappingMode().getName();
    }

    return result;
  }

  //-------------------------------------
  /**
   * Property: nucleus
   * This may be null; it is effectively an optional property.
   * It is used to resolve the path of an ItemViewMappingFilter
   * named by an item view mapping attribute.
   */
  public Nucleus getNucleus() {
    return mNucleus;
  }

  /**
   * Set the value of the nucleus property
   */
  public void setNucleus(Nucleus pNucleus) {
    mNucleus = pNucleus;
  }

  //-------------------------------------
  /**
   * Returns the value of the item property.
   */
  public Object getItem() {
    return mItem;
  }

  /**
   * Set the value of the item property
   */

  public void setItem(Object pItem) {
    mItem = pItem;
  }

  //-------------------------------------

  /**
   * Set the value of the itemEditor property
   */
  public void setItemEditor(Object pItemEditor) {
    mItemEditor = pItemEditor;
  }

  /**
   * Returns the value of the itemEditor property.
   */
  public Object getItemEditor() {
    return mItemEditor;
  }

  //-------------------------------------

  /**
   * Returns the value of the mappingMode property.
   */
  public MapMode getMappingMode () {
    return mMode;
  }

  /**
   * Set the value of the mappingMode property by name
   */
  public void setMappingModeName(String pModeName)
    throws ItemMappingException {

    // An empty name takes the parent property view's mode, so nested mappers inherit their
    // parent's mode; a mapper without a parent defaults to "view".
    if ( StringUtils.isEmpty( pModeName ) ) {
      if ( getParentPropertyView() != null ) {
        pModeName = getParentPropertyView().getMode();
      }
      else {
        pModeName = "view";
      }
    }

    // The mode is resolved only once. After it is set, later calls keep it and only re-check that
    // it is non-null, so a different name passed later is ignored.
    if ( mMode == null ) {
      mMode = getModeFromString( pModeName );
    }

    if ( getLogger().isLoggingDebug() ) {
      getLogger().logDebug( "pModeName = " + pModeName + " mMode = " + mMode);
    }

    // Also reached when the name matches no stored mode, since getModeFromString returns null
    // then.
    if ( mMode == null ) {
      throw new ItemMappingException ("Invalid Mapping Mode: " + pModeName);
    }
  }

  /**
   * Returns the value of the fallbackMappingMode property.
   */
  public MapMode getFallbackMappingMode () {
    return mFallbackMode;
  }

  /**
   * Set the value of the fallbackMode property
   * Note, if empty, it will retrieve the fallback mode of the mapping mode,
   * which may be null.  If non empty, it will set the fallback mode of this
   * mapping mode.
   */
  public void setFallbackMappingModeName(String pModeName)
    throws ItemMappingException {

    // The mapping mode must be set first. An empty name copies that mode's own fallback, which may
    // be null. A non-empty name is also written into the mode object, so fallback searches that
    // start from this mapper's mapping mode follow it. A name that matches no mode stores null in
    // both places.
    if ( StringUtils.isEmpty( pModeName ) ) {
      mFallbackMode = getMappingMode().getFallbackMode();
    }
    else {
      mFallbackMode = getModeFromString( pModeName );
      mMode.setFallbackMode( mFallbackMode );
    }
  }

  /**
   * Returns the value of the readOnlyMode property.
   */
  public MapMode getReadOnlyMode () {
    return mReadOnlyMode;
  }

  /**
   * Set the value of the readOnlyMode property by name.
   */
  public void setReadOnlyModeName ( String pReadOnlyModeName ) {
    // An empty name leaves the current read-only mode as it is. An unknown name sets it to null,
    // which turns the read-only overrides in getDefaultPropertyView off.
    if ( ! StringUtils.isEmpty( pReadOnlyModeName ) ) {
      mReadOnlyMode = getModeFromString( pReadOnlyModeName );
    }
  }

  //-------------------------------------
  /**
   * Returns the value of the itemPath property.
   */
  public String getItemPath() {
    return mItemPath;
  }

  /**
   * Set the value of the itemPath property
   */
  protected void setItemPath(String pPath) {
    mItemPath = pPath;
  }

  //-------------------------------------
  /**
   * Returns the value of the itemName property.
   */
  public String getItemName() {
    return mItemName;
  }

  //-------------------------------------
  /**
   * Set the value of the itemName property
   */
  protected void setItemName(String pName) {
    mItemName = pName;
  }

  //-------------------------------------
  /**
   * Returns the value of the itemMappingName property.
   * If it is null or the empty string it returns the default mapping name
   * of "*".
   */
  public String getItemMappingName() {
    // Null and the empty string both map to "*".
    if  (StringUtils.isEmpty(mItemMappingName)) {
      return ItemMapper.DEFAULT_NAME;
    }
    else {
      return mItemMappingName;
    }
  }

  /**
   * Set the value of the itemMappingName property
   */
  public void setItemMappingName(String pItemMappingName) {
    mItemMappingName = pItemMappingName;
  }

  //-------------------------------------
  public boolean isVirtualFile() {
    return false;
  }

  //-------------------------------------
  public boolean isRepositoryItem() {
    return false;
  }

  //-------------------------------------
  public RepositoryItem getRepositoryItem() {
    return null;
  }

  //-------------------------------------
  public VirtualFile getVirtualFile() {
    return null;
  }

  //-------------------------------------
  /**
   * Get a persistent mode from the string name, returned as a bean copy.
   * Returns null if no such mode is found.
   */
  public static MapMode getModeFromString ( String pModeName) {
    MapMode result = null;
    try {
      // A FinderException is swallowed, so a missing mode and a failed lookup both yield null.
      result = getRepositoryHomes().getMapModeHome().findByModeName ( pModeName );

      // Clone the returned mode to a bean.
      if ( result != null ) {
        // Callers get a bean-home object rather than the repository-home one; if the bean can't be
        // created, the repository mode itself is returned. The id is set separately after copyTo.
        try {
          MapMode bmm = getBeanHomes().getMapModeHome().create();
          result.copyTo(bmm);
          bmm.setId( result.getId() );

          result = bmm;

        }
        catch ( CreateException ce ) {
          System.out.println ("ItemMapper.getModeFromString() pModeName = " + pModeName);
          ce.printStackTrace();
        }
      }
    }
    catch (FinderException fe) {}
      return result;
  }

  /**
   * Returns a possible genealogical property path for this itemMapper.
   * This is used for locating explicitly mapped repeating property views.
   */
  public String getGenealogicalPropertyName ( DynamicPropertyDescriptor pPropertyDescriptor ) {
    String name = null;

    MappedPropertyView ppv = getParentPropertyView();



    if ( ppv != null ) {
      // For a parent view whose genealogical name is "address" and a property "city", this gives
      // "address.city"; without a parent it is just "city".
      name = ppv.getGenealogicalName() + "." + pPropertyDescriptor.getName();
    }
    else {
      name = pPropertyDescriptor.getName();
    }

    return name;
  }

  //-------------------------------------
  public ItemMapping getDefaultComponentItemMapping () {
    ItemMapping result = null;
    // The item path is tried as the component path with the "*" type first, so mappings tied to
    // this component take precedence.
    result = getItemMapping ( getItemPath(), DEFAULT_NAME,
      getItemMappingName(), getMappingMode() );

    if ( getLogger().isLoggingDebug() ) {
      getLogger().logDebug ( "getDefaultComponentItemMapping() result = " + result);
    }

    return result;
  }

  //-------------------------------------
  public ItemMapping getDefaultItemMapping () {
    ItemMapping result = getDefaultComponentItemMapping();
    if ( result == null ) {
      // Only if none exists for the component path is the item type tried, passed in the component
      // path position.
      result = getItemMapping ( getItemType(), DEFAULT_NAME,
        getItemMappingName(), getMappingMode() );
    }

    if ( getLogger().isLoggingDebug() ) {
      getLogger().logDebug ( "getDefaultItemMapping() result = " + result);
    }

    return result;
  }

  /**
   * Gets an item mapping from the mapping type, form handler name, and mode.
   */
  public ItemMapping getItemMapping (
    String pComponentPath,
    String pComponentType,
    String pItemMappingName,
    MapMode pMode) {

    ItemMapping result = null;

    try {
      // pMode must not be null. A mapping that is not found returns null and is logged only at
      // debug level.
      result = getRepositoryHomes().getItemMappingHome().findQualifiedMapping
        ( pComponentPath, pComponentType, pItemMappingName, pMode.getId());
    }
    catch ( FinderException fe) {
      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug (
          "getItemMapping(): Unable to "
          + " findQualifiedMapping for Component Path: " + pComponentPath
          + " ItemType: " + pComponentType
          + " Mapping Name: " + pItemMappingName
          + " mode: " + pMode.getName() );
      }
    }

    return result;

  }

  /**
   * Get the Default Item View for the current mode, using the
   * default item mapping for the type.
   */
  public ItemView getDefaultItemView() {
    ItemView result = null;

    ItemMapping im = getDefaultItemMapping();
    if ( im != null ) {
      List vmappings = im.getViewMappings();

      // Only the first view mapping supplies the default view; an empty list yields null.
      if ( vmappings.size() > 0 ) {
        ItemViewMapping ivm = (ItemViewMapping)vmappings.get(0);

        if ( ivm.getView() != null ) {
          result = ivm.getView();
        }
        else {
          System.out.println ("ItemMapping.getDefaultItemView():  Error: no default ItemView"
            + " for default ItemViewMapping for mode: " + getMappingMode().getName());
        }
      }
    }

    return result;
  }

  /**
   * Gets the item mapping from the repository data
   */
  public ItemMapping getRepositoryItemMapping () throws ItemMappingException {
    ItemMapping result = null;

    ItemMappingHome rImHome = getRepositoryHomes().getItemMappingHome();

    try {
      // The mapping mode must be set before this call; its id is used both in the log and in the
      // lookup.
      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug(
          "getRepositoryItemMapping() "
          + "itemPath: " + getItemPath()
          + ", itemName: " + getItemName()
          + ", itemMappingName: " + getItemMappingName()
          + ",  mappingMode: " + getMappingMode().getId() );
      }

      // The qualified lookup uses the item name, while the default lookup falls back to the "*"
      // type.
      result = rImHome.findQualifiedMapping(
        getItemPath(), getItemName(), getItemMappingName(),
        getMappingMode().getId() );

      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug ("  result: " + result );
      }

    }
    catch ( FinderException fe ) {
      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug( "error getting repository item mapping", fe );
      }
    }

    // Fall back to the default item mapping if nothing qualified was found.
    if ( result == null ) {
      result = getDefaultItemMapping();
    }

    if ( result == null && getLogger().isLoggingDebug() ) {
      getLogger().logDebug ("unable to find default item mapping");
    }

    return result;

  }

  /**
   * Gets a safe copy of the item mapping as a bean home object.
   * This is for clients of this class who want to store the ItemMap
   * and don't want it tied to the repository.
   */
  public ItemMapping getBeanItemMapping () throws ItemMappingException {
    ItemMapping result = null;
    ItemMappingHome bImHome = getBeanHomes().getItemMappingHome();
    try {
      // Null is returned when neither a qualified nor a default mapping is found, and also when
      // the bean mapping can't be created.
      ItemMapping rim = getRepositoryItemMapping();
      if ( rim != null ) {
        result = bImHome.create();
        rim.copyTo( result );
        result.setId(rim.getId());

        // If the copied mapping has no form handler, the default mapping's form handler is copied
        // instead. The bean form handler is attached before copying, so a failed create leaves the
        // reference from copyTo in place.
        FormHandler fh = result.getFormHandler();
        FormHandler beanFh = null;
        if (fh == null) {
          fh = getDefaultItemMapping().getFormHandler();
        }
        try {
          beanFh = getBeanHomes().getFormHandlerHome().create();
          result.setFormHandler (beanFh);
          fh.copyTo(beanFh);
        }
        catch (CreateException ce) {
        }
      }
    }
    catch ( CreateException ce ) {}

    return result;
  }

  /**
   * Configures an item mapping with the path name data.
   * It populates the given one, if one is passed in.  Otherwise
   * it gets a bean copy of the item mapping.
   */
  public ItemMapping getPopulatedItemMapping ( ItemMapping pItemMapping )
    throws ItemMappingException {

    if ( pItemMapping == null ) {
      // Use a bean copy, not the repository item mapping.
      pItemMapping = getBeanItemMapping();
    }

    // The mapping can still be null here if no qualified or default mapping exists; null is then
    // returned.
    if ( pItemMapping != null ) {
      pItemMapping.setItemPath (getItemPath());
      pItemMapping.setItemName( getItemName() );
    }

    return pItemMapping;
  }

  /**
   * Get populated ItemViewMappings for the corresponding ItemMapping, setting all properties.
   */
  public List getPopulatedItemViewMappings ( ItemMapping pItemMapping )
    throws ItemMappingException {

    // A null argument loads a populated bean copy of this mapper's own mapping.
    if ( pItemMapping == null ) {
      pItemMapping = getPopulatedItemMapping ( (ItemMapping)null );
    }

    List views = pItemMapping.getViewMappings();

    // With no view mappings, one empty bean mapping is created and stored on the item mapping, so
    // the loop below yields at least one entry unless bean creation fails.
    if ( views == null || views.size() == 0 ) {
      views = new ArrayList( 1 );
      pItemMapping.setViewMappings( views );

      try {
        views.add( getBeanHomes().getItemViewMappingHome().create() );
      }
      catch ( CreateException ce ) {}
    }

    ItemView defaultItemView = null;

    List result = new ArrayList();
    for ( int ii = 0; ii < views.size(); ii++ ) {
      ItemViewMapping ivm = (ItemViewMapping)views.get( ii );

      // Mappings without a view get a bean copy with the default item view.
      if ( ivm.getView() == null ) {
        ivm = asBean( ivm );

        if ( defaultItemView == null ) {
          defaultItemView = getDefaultItemView();
        }
        ivm.setView( defaultItemView );
      }

      result.add( ivm );
    }

    return result;
  }

  /**
   * Returns an attribute map with the defined values, and the default values of the
   * view's attribute definitions for any attributes not defined.
   */
  public Map getPopulatedAttributeMap ( ItemView pView, Map pDefinedProperties ) {
    HashMap result = new HashMap();

    // Defined values go in first and defaults fill only missing keys, so a defined attribute wins
    // even when its value is null. pDefinedProperties must not be null; a null view gives only the
    // defined values.
    Iterator it = pDefinedProperties.entrySet().iterator();
    while ( it.hasNext() ) {
      Map.Entry me = (Map.Entry)it.next();
      AttributeValue av = (AttributeValue)me.getValue();

      result.put( me.getKey(), av.getValue() );
    }

    if ( pView != null ) {
      Map definitions = pView.getAttributes();
      Iterator it1 = definitions.entrySet().iterator();
      while ( it1.hasNext() ) {
        Map.Entry me = (Map.Entry)it1.next();
        if ( ! result.containsKey( me.getKey() ) ) {
          ItemViewAttributeDefinition ivad = (ItemViewAttributeDefinition)me.getValue();
          result.put( me.getKey(), ivad.getDefaultValue() );
        }
      }
    }

    return result;
  }

  /**
   * Returns an attribute map with the defined values, and the default values of the
   * view's attribute definitions for any attributes not defined.
   */
  public Map getPopulatedAttributeMap ( PropertyView pView, Map pDefinedProperties ) {
    HashMap result = new HashMap();

    // Same rule as the ItemView overload: defined values win and defaults fill only the gaps.
    Iterator it = pDefinedProperties.entrySet().iterator();
    while ( it.hasNext() ) {
      Map.Entry me = (Map.Entry)it.next();
      AttributeValue av = (AttributeValue)me.getValue();

      result.put( me.getKey(), av.getValue() );
    }

    if ( pView != null ) {
      Map definitions = pView.getAttributes();
      Iterator it1 = definitions.entrySet().iterator();
      while ( it1.hasNext() ) {
        Map.Entry me = (Map.Entry)it1.next();
        if ( ! result.containsKey( me.getKey() ) ) {
          PropertyViewAttributeDefinition pvad = (PropertyViewAttributeDefinition)me.getValue();
          result.put( me.getKey(), pvad.getDefaultValue() );
        }
      }
    }

    return result;
  }


  /**
   * This method is used for getting the property descriptor because it
   * can be contained in the GenericSecuredRepositoryItemDescriptor.
   * As a result,  this call is normalized to always return the normal
   * unwrapped descriptor(s)
   */
  protected DynamicPropertyDescriptor[] getItemPropertyDescriptors()
    throws ItemMappingException {

    Object itemDynamicBeanInfo = getItemDynamicBeanInfo();
    // if the item descriptor is an GenericSecuredRepositoryItemDescriptor, which is a wrapped descriptor
    // we need to get the real repository item descriptor

    if ( itemDynamicBeanInfo instanceof GenericSecuredRepositoryItemDescriptor ) {
      GenericSecuredRepository secRep
        = (GenericSecuredRepository)((GenericSecuredRepositoryItemDescriptor)itemDynamicBeanInfo).getRepository();

      try {
        itemDynamicBeanInfo = secRep.getRepository().getItemDescriptor( getItemName() );
      }
      catch ( RepositoryException e) {
        // If that lookup fails, the error is logged through the secured repository and the wrapped
        // descriptor's own property descriptors are used.
        if ( secRep.isLoggingError() ) {
          secRep.logError( e );
        }
      }
    }

    return ( ( DynamicBeanInfo )itemDynamicBeanInfo ).getPropertyDescriptors();
  }

  /**
   * Returns a populated property view mapping for the given property descriptor, using defaults
   * for anything not explicitly mapped.  If the pExplicitMappings defines a property view mapping, then a bean copy
   * of it is used as the basic template.
   */
  public PropertyViewMapping getPopulatedPropertyView (
    ItemViewMapping pItemView,
    Map pExplicitMappings,
    DynamicPropertyDescriptor pPropertyDescriptor,
    String pMode
    ) {

    String propertyName = getGenealogicalPropertyName ( pPropertyDescriptor );
    PropertyViewMapping pvm = null;
    if ( pExplicitMappings != null ) {
      // Explicit mappings are keyed by genealogical name, so a nested property only matches an
      // entry that includes its parent's path.
      pvm = (PropertyViewMapping)pExplicitMappings.get( propertyName );
    }

    if ( getLogger().isLoggingDebug() ) {
      getLogger().logDebug( "property: " + propertyName + ", explicit mapping: " + pvm );
    }

    if ( pvm == null ) {
      try {
        pvm = getBeanHomes().getPropertyViewMappingHome().create();
      }
      catch ( CreateException ce ) {}
    }
    else {
      // A bean copy is populated so that the defaults filled in below don't land in the explicit
      // mapping held by the item view.
      pvm = asBean( pvm );
    }

    // Failures here are logged, not thrown. If no bean could be created above, pvm is null and
    // null is returned after the logged error.
    try {
      populatePropertyView( pvm, pPropertyDescriptor, pMode );
    }
    catch ( Exception ex ) {
      getLogger().logError( "ItemMapper: Error populating property view", ex );
    }

    return pvm;
  }

  /**
   * This is used to populate all of the property views for the item view mapping.
   */
  public Map getPopulatedPropertyViews ( ItemViewMapping pItemView, String pMode )
    throws ItemMappingException {

    HashMap result = new HashMap();

    if ( getLogger().isLoggingDebug() ) {
      getLogger().logDebug( "getPopulatedPropertyViews() pItemView = " + pItemView
                            + ", pMode = " + pMode );
    }

    DynamicPropertyDescriptor[] dpds = getItemPropertyDescriptors();
    Map mappings = pItemView.getPropertyMappings();

    for ( int ii = 0; ii < dpds.length; ii++ ) {
      // shouldMapProperty decides whether to keep this
      if ( shouldMapProperty( getItemDynamicBeanInfo(), dpds[ii] ) ) {

        PropertyViewMapping pvm = getPopulatedPropertyView ( pItemView, mappings, dpds[ii], pMode );
        String propertyName = getGenealogicalPropertyName( dpds[ii] );
        // Keys are genealogical names, the same keys used to look up explicit mappings.
        result.put( propertyName, pvm );
      }
    }

    return result;
  }


  /**
   * Populates a PropertyViewMapping's PropertyView,
   * and possible ComponentPropertyView with defaults, if they are currently null.
   */
  public boolean populatePropertyView (
    PropertyViewMapping pPropertyViewMapping,
    DynamicPropertyDescriptor pPropertyDescriptor,
    String pMode )
    throws ItemMappingException {

    boolean populated = false;

    PropertyView pv = pPropertyViewMapping.getPropertyView();
    if ( getLogger().isLoggingDebug() ) {
      String propertyName = getGenealogicalPropertyName( pPropertyDescriptor );
      getLogger().logDebug( "populatePropertyView for " + propertyName );
      if ( pv != null ) {
        getLogger().logDebug( "  explicitly mapped property view: " + pv.getName() + " " + pv.getUri() );
      }
      else {
        getLogger().logDebug( "  no explicitly mapped property view" );
      }
    }

    // A default view is filled in only when showDefault is on. With it off, properties without an
    // explicit view keep a null view and get no component view.
    if ( pv == null && getShowDefault() ) {
      pv = getDefaultPropertyView ( pPropertyDescriptor, false,  pMode, null );
      pPropertyViewMapping.setPropertyView( pv );

      if ( getLogger().isLoggingDebug() ) {
        if ( pv != null ) {
          getLogger().logDebug( "  populatePropertyView: default property view: " + pv.getName() + " " + pv.getUri() );
        }
        else {
          getLogger().logDebug( "  populatePropertyView: default property view is null " );
        }
      }
      populated = true;
    }


    // Set the component view, if it has a component type, and an explicit or default property view
    if ( pv != null ) {
      if ( pPropertyDescriptor.getComponentPropertyType() != null ) {

        if ( pPropertyViewMapping.getComponentPropertyView() == null && getShowDefault() ) {
          // The component view is looked up with the outer view's container family, so it is
          // matched to the container view chosen above.
          String containerFamily = pv.getContainerFamily();
          PropertyView cpv = getDefaultPropertyView ( pPropertyDescriptor,  true, pMode, containerFamily );
          if ( getLogger().isLoggingDebug() ) {
            getLogger().logDebug( "  populatePropertyView: default component propety view = " + cpv );
          }
          pPropertyViewMapping.setComponentPropertyView( cpv );
        }
        // For component-typed properties, the result is whether a component view ended up set,
        // replacing the earlier flag.
        populated = pPropertyViewMapping.getComponentPropertyView() != null;
      }
    }

    return populated;
  }

  /**
   * This method finds the property view for the type, using the current mode and unmapped type
   * It recursively tries to use the mode's fallback mode, if not found.
   */
  public PropertyView getUnmappedPropertyView( MapMode pMode, boolean pIsComponent )
    throws ItemMappingException {

    PropertyView result = null;
    MapMode mapMode = pMode;
    HashMap cycleCheck = new HashMap();

    while ( result == null && mapMode != null ) {
      result = findDefaultForType ( UNMAPPED_TYPE, mapMode.getId(), pIsComponent );

      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug( "getUnmappedPropertyView() findDefaultForType mode: " + mapMode.getId()
                              + ",  pIsComponent: " + pIsComponent  );

        if ( result != null ) {
          getLogger().logDebug( "  result: " + result.getName() + " " + result.getUri() );
        }
        else {
          getLogger().logDebug( "  result: is null" ) ;
        }
      }

      if ( result == null ) {
        // Same name-based cycle check as in getDefaultPropertyView.
        cycleCheck.put ( mapMode.getName(), mapMode );

        // If no property view is found in this mode, try the fallback mode if it exists
        mapMode = mapMode.getFallbackMode();

        if ( mapMode != null && cycleCheck.containsKey( mapMode.getName() ) ) {

          if ( getLogger().isLoggingDebug() ) {
            getLogger().logDebug( "ItemMapper.getUnmappedPropertyView() Error: Cycle detected in fallbackMode: mode: "
            + mapMode.getName() );
          }

          mapMode = null;
        }
      }
    }

    // After the whole fallback chain fails, view mode id "1" is tried once more, even if view was
    // already part of the chain.
    if ( result == null ) {
      result = findDefaultForType ( UNMAPPED_TYPE, VIEW_MODE_ID, pIsComponent);
    }

    return result;
  }

  /**
   * This method finds the property view for the type, using the current mode
   * It recursively tries to use the mode's fallback mode, if not found.
   * It returns an unmapped property view if nothing specific to the type is found.
   */
  public PropertyView getDefaultPropertyView ( DynamicPropertyDescriptor pPropertyDescriptor,
                                               boolean pIsComponent, String pMode, String pContainerFamily )
    throws ItemMappingException {

    PropertyView result = null;
    getRepositoryHomes().getPropertyViewHome();
    MapMode mapMode = null;
    // The mode is chosen in steps, and each later rule overrides the earlier ones. The order is:
    // the requested mode, then a non-writable descriptor, then a "uiwritable" attribute of
    // "false", then the user's access, then id properties. Each override installs the read-only
    // mode, which is null unless configured, so with no read-only mode these rules fall through to
    // the mapping mode below.
    // The mapper's own mode carries the fallback its caller gave; any other mode is read afresh.
    if ( !StringUtils.isEmpty( pMode ) ) {
      mapMode = ( getMappingMode() != null && pMode.equals( getMappingMode().getName() ) )
        ? getMappingMode() : getModeFromString ( pMode );
    }

    if (!pPropertyDescriptor.isWritable()) {
      mapMode = getReadOnlyMode();
      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug( pPropertyDescriptor.getName() + " is not writable " + mapMode );
      }
    }

    if (testPropertyAttribute(pPropertyDescriptor,"uiwritable","false")) {
      mapMode = getReadOnlyMode();
      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug( pPropertyDescriptor.getName() + " is not uiwritable " + mapMode );
      }
    }

    Object item = getItem();
    if(item instanceof GenericSecuredRepositoryItem){

      try {
        // Only a property that is readable but not writable for the current user becomes
        // read-only; one with neither right keeps the mode chosen so far.
        if(!((GenericSecuredRepositoryItem)item).hasPropertyAccess(pPropertyDescriptor.getName(), StandardAccessRights.WRITE)
          && ((GenericSecuredRepositoryItem)item).hasPropertyAccess(pPropertyDescriptor.getName(), StandardAccessRights.READ)) {
          mapMode = getReadOnlyMode();

          if ( getLogger().isLoggingDebug() ) {
            getLogger().logDebug( pPropertyDescriptor.getName() + " is not writable for current user " + mapMode );
          }
        }
      }
      catch (atg.security.SecurityException e){
        // If access can't be determined, the error is logged and the mode chosen so far is kept.
        if ( getLogger().isLoggingError() ) {
          getLogger().logError( pPropertyDescriptor.getName() + " cannot determine property level access "
            , e );
        }
      }
    }

    if (pPropertyDescriptor instanceof RepositoryPropertyDescriptor) {
      RepositoryPropertyDescriptor rpd = ((RepositoryPropertyDescriptor)pPropertyDescriptor);

      if(isIdProperty(rpd)) {
        // Unless this is a new "transient" object, display the view

        // As read only mode.
        if (  !isTransient() ) {
          mapMode = getReadOnlyMode();
        }

        // Or if this is already a persistent item.
        Object piItem = getItem();
        if ( piItem instanceof RepositoryItem ) {
          RepositoryItem ri = (RepositoryItem)piItem;
          if ( ! ri.isTransient() ) {
            mapMode = getReadOnlyMode();
          }
        }

        if ( getLogger().isLoggingDebug() ) {
          getLogger().logDebug( "Property Descriptor: " + pPropertyDescriptor.getName() + " is not writable " + mapMode );
        }

      }
    }

    // Reached when no mode was requested, or when an override installed a null read-only mode; the
    // mapper's own mapping mode must be set by then.
    if ( mapMode == null ) {
      mapMode = getMappingMode();
    }

    // The unmapped lookup restarts from the mode this search began with, not from the last
    // fallback tried, so it walks the same chain again for the "?" type.
    MapMode originalMapMode = mapMode;
    HashMap cycleCheck = new HashMap();

    while ( result == null && mapMode != null ) {
      result = findDefaultPropertyView ( pPropertyDescriptor, mapMode.getId(), pIsComponent, pContainerFamily );

      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug(
          "getDefaultPropertyView() findDefaultPropertyView, "
          + "pPropertyDescriptor: " + pPropertyDescriptor.getName()
          + ", mode: " + mapMode.getId()
          + ", pIsComponent: " + pIsComponent
          + ", pContainerFamily: " + pContainerFamily);

        if ( result != null ) {
          getLogger().logDebug ("  result: " + result.getName() + " " + result.getUri());
        }
        else {
          getLogger().logDebug ("  result: is null");
        }
      }

      // If no property view is found in this mode, try the fallback mode if it exists
      if ( result == null ) {
        // Modes are remembered by name, and reaching a name already seen ends the search. For
        // example, edit falling back to view and view falling back to edit stops after view
        // instead of looping.
        cycleCheck.put ( mapMode.getName(), mapMode );

        mapMode = mapMode.getFallbackMode();

        if ( mapMode != null && cycleCheck.containsKey( mapMode.getName() ) ) {
          System.out.println ("ItemMapper.getDefaultPropertyView() Error: "
            + " Cycle detected in fallbackMode property descriptor: " + pPropertyDescriptor
            + " mode: " + mapMode.getName() );
          mapMode = null;
        }
      }
    }

    // No property view is found, use the unmapped elements
    if ( result == null ) {
      if ( getLogger().isLoggingDebug()) {
        getLogger().logDebug("Using unmapped property view for property: " + pPropertyDescriptor.getName());
      }
      result = getUnmappedPropertyView(originalMapMode, pIsComponent);
    }

    return result;
  }

  //-------------------------------------
  public static ViewMappingHomes getRepositoryHomes() {
    // Lookups go through the repository homes; the copies handed out are made in the bean homes.
    return ( ViewMappingHomes ) ViewMappingHomes.getHomes ( "ViewMappingHomes/repository" );
  }

  //-------------------------------------
  public static ViewMappingHomes getBeanHomes() {
    return (ViewMappingHomes) ViewMappingHomes.getHomes( "ViewMappingHomes/bean" );
  }

  /**
   * Returns a copy of the given ItemViewMapping in the bean scope
   */
  public static ItemViewMapping asBean (ItemViewMapping pItemViewMapping) {
    ItemViewMapping result = null;
    // A null argument gives null.
    if ( pItemViewMapping != null ) {
      try {
        result = getBeanHomes().getItemViewMappingHome().create();
      }
      catch ( CreateException ce ) {}
      pItemViewMapping.copyTo(result);
    }
    return result;
  }

  /**
   * Returns a copy of the given PropertyViewMapping in the bean scope
   */
  public static PropertyViewMapping asBean (PropertyViewMapping pPropertyViewMapping) {
    PropertyViewMapping result = null;
    if ( pPropertyViewMapping != null ) {
      try {
        result = getBeanHomes().getPropertyViewMappingHome().create();
      }
      catch ( CreateException ce ) {}
      pPropertyViewMapping.copyTo(result);
    }
    return result;
  }

  //-------------------------------------
  protected ApplicationLogging getLogger() { return mLogger; }
  public void setLogger( ApplicationLogging pLogger ) {
    mLogger = pLogger;
  }

  //-------------------------------------
  /**
   * Sets the defaults for the item mapping.
   */
  protected void initializeDefaults ( ItemMapping pIm ) {
    // The item name is copied only together with the path, when the path is empty, so a mapping
    // that has a path keeps its own name.
    if ( StringUtils.isEmpty( pIm.getItemPath() ) ) {
      pIm.setItemPath( getItemPath() );
      pIm.setItemName( getItemName() );
    }

    if ( pIm.getMode() == null ) {
      pIm.setMode( getMappingMode() );
    }
  }

  /**
   * Locates a property view for the matching dynamic property descriptor.
   * The defaulted view may be a component view
   * or a non-component view.
   */
  public PropertyView findDefaultPropertyView(
    DynamicPropertyDescriptor pPropertyDescriptor,
    String pMapModeId,
    boolean pIsComponentType,
    String pContainerFamily
    ) throws ItemMappingException {

    PropertyView result = null;
    Class propertyClass = null;

    // A component lookup uses the descriptor's component type, otherwise the property type is
    // used. Type names come from Class.getName(), for example "java.lang.String"; a null class
    // gives null.
    if ( pIsComponentType ) {
      propertyClass = pPropertyDescriptor.getComponentPropertyType();
    }
    else {
      propertyClass = pPropertyDescriptor.getPropertyType();
    }

    if ( getLogger().isLoggingDebug() ) {
      getLogger().logDebug(
        "findDefaultPropertyView() pPropertyDescriptor = " + pPropertyDescriptor
        + ", pMapModeId = " + pMapModeId
        + ", pIsComponentType = " + pIsComponentType + ", propertyClass = " + propertyClass);
    }

    if ( propertyClass != null ) {
      result = findDefaultForType ( propertyClass.getName(), pMapModeId , pIsComponentType );
    }

    return result;
  }

  /**
   * Tries to find a property view by searching directly.
   */
  protected PropertyView findDefaultForType ( String pTypeName, String pMapModeId, boolean pIsComponentType ) {
    PropertyView result = null;
    PropertyViewHome pvHome = getRepositoryHomes().getPropertyViewHome();

    // A null type name gives null without querying the home.
    if ( pTypeName != null ) {
      try {
        result = pvHome.findDefaultForType( pTypeName, pMapModeId, pIsComponentType );
      }
      catch ( FinderException fe ) {
        if ( getLogger().isLoggingDebug () ) {
          getLogger().logDebug (
            "getDefaultPropertyView() Warning: " +
            " Unable to findDefaultForType : " + pTypeName
            + " mode: " + pMapModeId
            + " component?: " + pIsComponentType);
        }
      }
    }

    return result;
  }

  //-------------------------------------
  /**
   * Finds the container property view for a type and component type.
   */
  protected PropertyView findContainerView (
    String pTypeName, String pComponentTypeName, String pMapModeId) {

    PropertyView result = null;
    PropertyViewHome pvHome = getRepositoryHomes().getPropertyViewHome();

    // Both names are needed; if either is null, no lookup is made and null is returned.
    if ( pTypeName != null && pComponentTypeName != null ) {
      try {
        result = pvHome.findContainerView ( pTypeName, pComponentTypeName, pMapModeId );
      }
      catch ( FinderException fe ) {
        if ( getLogger().isLoggingDebug() ) {
          getLogger().logDebug (
            "Info: Unable to locate PropertyView in findContainerView() for type = "
            + pTypeName + ", componentType = " + pComponentTypeName + ", mode = " + pMapModeId );
        }
      }
    }

    return result;
  }

  //-------------------------------------
  protected PropertyView findComponentView (
    String pTypeName, String pContainerFamily, String pMapModeId) {

    PropertyView result = null;
    PropertyViewHome pvHome = getRepositoryHomes().getPropertyViewHome();

    // Both the type and the container family are needed; if either is null, null is returned
    // without a lookup.
    if ( pTypeName != null && pContainerFamily != null ) {

      try {
        result = pvHome.findComponentView ( pTypeName, pContainerFamily, pMapModeId );
      }
      catch ( FinderException fe ) {

        if ( getLogger().isLoggingDebug() ) {
          getLogger().logDebug (
            "Info: Unable to locate PropertyView in findComponentView() for type = "
            + pTypeName + ", containerFamily = " + pContainerFamily + ", mode = " + pMapModeId );
        }
      }
    }

    return result;
  }

  /**
   * For a given property descriptor, this checks to see if it should be mapped to a view.
   * It must be readable and not hidden; expert properties, the property list,
   * id properties and property level access are also checked.
   */
  protected boolean shouldMapProperty(
    DynamicBeanInfo pBeanInfo,
    DynamicPropertyDescriptor pDpd
    ) {

    // The checks run in order and the first decisive one wins. The readable, hidden, expert and
    // list filters come before the subtype rule, so they can drop even the subtype property.
    if ( !pDpd.isReadable() ) {
      return false;
    }

    if ( pDpd.isHidden() ) {
      return false;
    }

    // If this property is expert and
    // show expert is false, don't show it.
    if ( !getShowExpert() && pDpd.isExpert() ) {
      return false;
    }

    // If they are not all shown and the property is not in the list
    // don't show it.
    ArrayList plist = getPropertyList();
    // A null list means every property is allowed. The list holds plain property names, not
    // genealogical ones.
    if ( plist != null ) {
      if ( !plist.contains( pDpd.getName() ) ) {
        return false;
      }
    }

    if (pDpd instanceof RepositoryPropertyDescriptor) {
      RepositoryPropertyDescriptor rpd = (RepositoryPropertyDescriptor)pDpd;
      // The user can not access it, don't show it.
      if(!rpd.isReadable()){
        return false;
      }

      // Id properties are shown only when displayId is set.
      if( isIdProperty(rpd) && ! isDisplayId() ){
        return false;
      }

    }

    if ( pBeanInfo instanceof GSAItemDescriptor ) {
      GSAItemDescriptor gid = (GSAItemDescriptor)pBeanInfo;
      // Always map the sub type property
      if ( pDpd.getName().equals( gid.getSubTypeValueString() ) ) {
        return true;
      }
    }

    Object item = getItem();

    if(item instanceof GenericSecuredRepositoryItem){
      try {
        // Either read or write access is enough; if access can't be determined, the property is
        // hidden.
        if(((GenericSecuredRepositoryItem)item).hasPropertyAccess(pDpd.getName(),  StandardAccessRights.WRITE)
          || ((GenericSecuredRepositoryItem)item).hasPropertyAccess(pDpd.getName(), StandardAccessRights.READ)){
          return true;
        }
        else {
          return false;
        }

      } catch (atg.security.SecurityException e){
        if ( getLogger().isLoggingError() ) {
          getLogger().logError( pDpd.getName() + " cannot determine property level access "
            , e );
        }
        return false;
      }
    }

    return true;
  }

  //-------------------------------------
  /**
   * A test to see whether a given RepositoryPropertyDescriptor
   * is an id property
   */
  private boolean isIdProperty(RepositoryPropertyDescriptor pRpd) {
    int[] i = null;
    if (pRpd instanceof GSAPropertyDescriptor ) {
      GSAPropertyDescriptor gpd = (GSAPropertyDescriptor)pRpd;
      i = gpd.getIdPartIndices();
    }

    // A GSA descriptor with id part indices counts as an id property even when isIdProperty() is
    // false; a non-null empty array also counts.
    if ( ! pRpd.isIdProperty() && i == null )
      return false;
    else
      return true;
  }

  /**
   * A utility method to test if a given dynamic property descriptor has a given
   * attribute value. Note that the attribute value is a string
   */
  public static boolean testPropertyAttribute( DynamicPropertyDescriptor pDpd,
                                               String pAttrName, String pTest ) {
    // The attribute value must be a String or null, or the cast throws. Missing or empty values
    // never match, and the comparison ignores case, so "FALSE" matches "false".
    String attrVal = ( String ) pDpd.getValue( pAttrName );
    return !( StringUtils.isEmpty( attrVal ) ) && attrVal.equalsIgnoreCase( pTest );
  }

  /**
   * This method returns true if the property descriptors are not wrapped.
   */
  public boolean shouldUnwrapContainer() {
    return ! getUsesWrappedPropertyDescriptors();
  }

  /**
   * Sets whether the property descriptors are wrapped.
   */
  public void setUsesWrappedPropertyDescriptors(boolean pUsesWrappedPropertyDescriptors) {
    mUsesWrappedPropertyDescriptors = pUsesWrappedPropertyDescriptors;
  }

  /**
   * This method returns true if the property descriptors are wrapped.
   */
  public boolean getUsesWrappedPropertyDescriptors() {
    return mUsesWrappedPropertyDescriptors;
  }

  /**
   * This method is used after a clone has been created.
   * It sets up any configured properties that are added to mappers based on parent/child hierarchies and not based
   * on JDP descriptors.
   */
  public void cloneConfiguredProperties ( ItemMapper pItemMapper ) {}

  /**
   * This is used to try to find a ItemViewMappingFilter to see if it should use a given ItemViewMapping.
   *
   * If the attribute is defined in an item view mapping and resolves to an ItemViewMappingFilter,
   * it returns true if the filter returns true, otherwise false.
   *
   * Otherwise, true is always returned, including when the attribute does not resolve to a filter.
   */

  public boolean acceptItemViewMapping( MappedItemView pView ) {
    // A missing attribute accepts the mapping. When the attribute is set, a Nucleus must be set
    // too. A component of the wrong class, or one that can't be resolved, is logged and the
    // mapping is still accepted.
    String filterPath = (String)pView.getAttributes().get(
      getItemViewMappingFilterPathAttributeName() );

    if ( filterPath != null ) {

      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug(
          "Filter path for " + pView.getName() + ": " + filterPath );
      }

      ItemViewMappingFilter filter = null;

      try {
        filter = (ItemViewMappingFilter) getNucleus().resolveName( filterPath );
      }
      catch (ClassCastException e) {
        if ( getLogger().isLoggingError() ) {
          getLogger().logError(
            "Invalid class for item view mapping filter " + filterPath, e );
        }
      }

      if (filter != null) {
        return filter.acceptItemViewMapping( pView );
      }
      else {
        if ( getLogger().isLoggingError() ) {
          getLogger().logError ( "Can't find item view mapping filter " + filterPath );
        }
      }
    }
    else {
      if ( getLogger().isLoggingDebug() ) {
        getLogger().logDebug( "No associated filter for " + pView.getName() );
      }
    }

    return true;
  }

  /**
   * Returns true if the map mode is currently set to one of the 4 hardcoded mode ids
   * of this class.
   */
  public boolean isStandardMappingMode() {
    // The mapping mode must be set. Only the id is compared, so a mode with another id is
    // non-standard even if it falls back to a standard one.
    String id = getMappingMode().getId();
    return VIEW_MODE_ID.equals(id) || EDIT_MODE_ID.equals(id)
      || DIFF_MODE_ID.equals(id) || CONFLICT_MODE_ID.equals(id);
  }
}
