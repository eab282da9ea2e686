package atg.web.viewmapping;

import atg.adapter.secure.GenericSecuredRepository;
import atg.adapter.secure.GenericSecuredRepositoryItem;
import atg.adapter.secure.GenericSecuredRepositoryItemDescriptor;
import atg.adapter.secure.WrappedRepositoryPropertyDescriptor;
import atg.adapter.version.CurrentVersionItem;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.core.util.StringUtils;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.dp.DerivedPropertyDescriptor;
import atg.service.webappregistry.WebAppUtil;
import atg.web.viewmapping.r2j.PropertyView;
import atg.web.viewmapping.r2j.PropertyViewMapping;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Class representing an abstract view of an item property.
 * This class wraps an ItemMapper.
 */
public class MappedPropertyView
  extends AbstractMapped {
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/MappedPropertyView.java#3 $$Change: 1174377 $";

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  /**
   * Creates a new MappedPropertyView object.
   *
   * @param pMappedItemView the wrapped item view
   * @param pMapper the wrapped mapper
   * @param pPropertyViewMapping the property view mapping
   * @param pName property name
   */
  public MappedPropertyView(MappedItemView pMappedItemView, ItemMapper pMapper,
                            PropertyViewMapping pPropertyViewMapping,
                            String pName) {
    super(pMapper);
    mItemView = pMappedItemView;
    mPropertyViewMapping = pPropertyViewMapping;
    mPropertyName = pName;
    // Only the text after the last dot is kept. For example, "string1.property1.queryGetAll" gives
    // "queryGetAll". A name whose only dot is at position 0, such as ".x", is kept whole.
    int index = pName.lastIndexOf ('.');
    mUnqualifiedPropertyName = index > 0 ? pName.substring (index + 1) : pName;
  } // constructors

  /**
   * Returns the MappedItemView of which this object is a part.
   * @return the MappedItemView of which this object is a part
   */
  public MappedItemView getView() {
    return mItemView;
  }

  /**
   * Returns the property descriptor of this property.
   *
   * Note: It is possible to return a null property descriptor if
   * the property is not found in the associated itemMapping.
   * @return a property descriptor
   * @throws ItemMappingException
   */
  public DynamicPropertyDescriptor getPropertyDescriptor()
    throws ItemMappingException {
    ItemMapper mapper = this.getMapper();
    DynamicBeanInfo dbi = mapper.getItemDynamicBeanInfo();
    // When the mapper asks for unwrapping, the descriptor comes from getWrappedPropertyDescriptor
    // instead of the bean info fetched above.
    if (mapper.shouldUnwrapContainer()) {
      return getWrappedPropertyDescriptor();
    }
    return dbi.getPropertyDescriptor(getUnqualifiedPropertyName());
  } // property methods

  /**
   * Returns the property descriptor of this property, taken from the
   * underlying repository if the item descriptor is a secured one.
   * @return a property descriptor
   * @throws ItemMappingException
   */
  public DynamicPropertyDescriptor getWrappedPropertyDescriptor() throws ItemMappingException {
    ItemMapper mapper = this.getMapper();
    // allow creation of the "descriptor" for secure items
    Object itemDynamicBeanInfo = mapper.getItemDynamicBeanInfo();
    // For a secured item descriptor, the lookup uses the underlying repository's descriptor for
    // the mapper's item name.
    if (itemDynamicBeanInfo instanceof GenericSecuredRepositoryItemDescriptor) {
      GenericSecuredRepository secRep =
        (GenericSecuredRepository) ((GenericSecuredRepositoryItemDescriptor) itemDynamicBeanInfo).getRepository();
      try {
        itemDynamicBeanInfo = secRep.getRepository().getItemDescriptor(mapper.getItemName());
      }
      catch (RepositoryException re) {
        if (secRep.isLoggingError()) {
          secRep.logError(re);
        }
      }
    }

    // Descriptors are looked up by the unqualified name, so "a.b.city" resolves the property
    // "city".
    DynamicPropertyDescriptor dpd = ((DynamicBeanInfo) itemDynamicBeanInfo).getPropertyDescriptor(getUnqualifiedPropertyName());
    if (this.getMapper().getLogger().isLoggingDebug()) {
      this.getMapper().getLogger().logDebug("getPropertyDescriptor() propertyName: "+getUnqualifiedPropertyName()+" propertyDescriptor: "+dpd);
    }
    return dpd;
  }

  /**
   * The (mapping spec) form handler mode that applies to this property view.
   * @return the form handler mode for this property view mapping, or null
   * if not mapped
   */
  public String getMode () {
    // Null is returned for an unmapped property, the same as the other view accessors do.
    if (this.isMapped()) {
      return this.getPropertyViewMapping().getPropertyView().getMode().getName();
    } else {
      return null;
    }
  }

  /**
   * Returns the property name for this property.
   * @return the property name for this property
   */
  public String getPropertyName () {
    return mPropertyName;
  }

  /**
   * Returns the unqualified property name for this property.  For example,
   * queryGetAll is an unqualified property name of either property1.queryGetAll or
   * string1.property1.queryGetAll.
   * @return the unqualified property name for this property 
   */
  public String getUnqualifiedPropertyName () {
    return mUnqualifiedPropertyName;
  }


  /**
   * Returns the description for this property.
   * @return the description for this property
   */
  public String getDescription () {
    return this.getPropertyViewMapping().getDescription();
  }

  /**
   * Returns a unique identifying string for this property view, built
   * from the property name qualified by the parent property view.
   * @return unique ID for this property view
   */
  public String getUniqueId () {
    return this.getView().getItemMapping().getPropertyUniqueId(
      this.getUnqualifiedPropertyName());
  }

  /**
   * Returns a unique identifying string for the component of this property.
   * @return unique ID for the component of this property view
   */
  public String getComponentUniqueId () {
    // The component name is appended with no separator, and the result is qualified by the parent
    // again. For example, with no parent, "address" plus "Item" gives "addressItem". If no
    // component name has been set, the text "null" is appended.
    return this.getView().getItemMapping().getPropertyUniqueId(
            this.getUniqueId() + this.getComponentPropertyName());
  }

  /**
   * Returns the attributes associated with this property view mapping.
   * @return the attributes associated with this property view mapping
   */
  public Map getAttributes () {
    // Attributes are cached only once the property is mapped. An unmapped property returns null on
    // every call.
    if ((mAttributes == null) && this.isMapped()) {
      mAttributes = this.getMapper().getPopulatedAttributeMap(
        this.getPropertyViewMapping().getPropertyView(),
        this.getPropertyViewMapping().getAttributeValues());
    }
    return mAttributes;
  }


  /**
   * Returns whether this meta object represents a properly
   * resolved property view mapping.
   * @return true if this meta object represents a properly resolved
   * property view mapping
   */
  public boolean isMapped () {
    return (this.getPropertyViewMapping () != null) &&
      (this.getPropertyViewMapping().getPropertyView () != null);
  }

  /**
   * Returns the URI for this mapped property view.
   * @return the URI for this mapped property view
   */
  public String getUri () {
    String result = null;
    if (this.isMapped()) {
      result = this.getPropertyViewMapping().getPropertyView().getUri();
    }
    return result;
  }


  /**
   * Returns the default view component used for this property view mapping.
   * @return the default view component used for this property view mapping
   */
  public String getViewComponent () {
    return this.isMapped() ?
      this.getPropertyViewMapping().getPropertyView().getViewComponent() : null;
  }

  /**
   * Returns the context root of the web application where this view is located.
   * @return the context root of the web application where this view is located
   */
  public String getContextRoot () {
    return WebAppUtil.getWebAppContext(this.getApplication());
  }

  /**
   * Returns the context root of the web application having the component view.
   * @return the context root of the web application having the component view
   */
  public String getComponentContextRoot () {
    return WebAppUtil.getWebAppContext(this.getComponentApplication());
  }


  /**
   * Returns the name of the application containing this view.
   * @return the name of the application containing this view
   */
  public String getApplication () {
    if (this.isMapped()) {
      return(this.getPropertyViewMapping().getPropertyView().getApplicationName());
    } else {
      return null;
    }
  }

  /**
   * Returns the map of attributes associated with the component view used
   * for this property view mapping.
   * @return the map of attributes associated with the component view used for
   * this property view mapping
   */
  public Map getComponentAttributes () {
    // Unlike getAttributes, this has no isMapped check, so it requires a non-null property view
    // mapping.
    if (mComponentAttributes == null) {
      mComponentAttributes = this.getMapper().getPopulatedAttributeMap(
        this.getPropertyViewMapping().getComponentPropertyView(),
        this.getPropertyViewMapping().getComponentAttributeValues());
    }
    return mComponentAttributes;
  }


  /**
   * Returns the URI for the component property view.
   * @return the URI for the component property view
   */
  public String getComponentUri () {
    String uri = null;
    PropertyView cpv =
      this.getPropertyViewMapping().getComponentPropertyView();
    if (cpv != null) {
      uri = cpv.getUri();
    }
    return uri;
  }


  /**
   * Returns the name of the application containing the component view.
   * @return the name of the application containing the component view
   */
  public String getComponentApplication () {
    String applicationName = null;
    PropertyView cpv =
      this.getPropertyViewMapping().getComponentPropertyView();
    if (cpv != null) {
      applicationName = cpv.getApplicationName();
    }
    return applicationName;
  }


  /**
   * Sets the component property name.
   * @param pName the component property name
   */
  public void setComponentPropertyName (String pName) {
    mComponentPropertyName = pName;
  }


  /**
   * Returns the component property name.
   * @return the component property name
   */
  public String getComponentPropertyName () {
    return mComponentPropertyName;
  }


  /**
   * Returns those elements of this property's qualifying path which are related
   * specifically to its parent item view location in the object graph.
   * @return those elements of this property's qualifying path which are
   * related specifically to its parent item view location in the object graph
   */
  public String getFormHandlerPropertyExtension () {
    // For example, a value dictionary name of "value" with no sub name and the property "name"
    // gives ".value.name".
    StringBuffer result = new StringBuffer();

    // Append the valueDictionaryName associated with the mapped
    // item if present.
    String vdn = this.getView().getItemMapping().getValueDictionaryName();
    if (!StringUtils.isEmpty(vdn)) {
      result.append(".").append(vdn);
    }


    // Append the sub value dictionary name of the item view if present.
    vdn = this.getView().getSubValueDictionaryName();
    // The sub value dictionary name is appended without a leading dot, so it must supply its own
    // separator. For example, ".address" gives ".value.address.name".
    if (!StringUtils.isEmpty(vdn)) {
      result.append(vdn);
    }

    // Append the property name.
    result.append(".").append(this.getUnqualifiedPropertyName());

    return result.toString();
  }


  /**
   * Sets the form handler path at which the item being rendered through
   * this property view lives.
   * @param pFormHandlerPath, the form handler that a property view is representing the values for. This could be a managed(ATGObjectFormHandler) or sub form handler(ATGFormHandler).
   */
  public void setFormHandlerPath (String pFormHandlerPath) {
    mFormHandlerPath = pFormHandlerPath;
  }


  /**
   * Returns the form handler path at which the item being rendered through
   * this property view lives.
   *
   * If no path has been set, the path of the parent property view is used,
   * or, for a top-level property, the path of the item mapping's form handler.
   * @return form handler path at which the item being rendered through this 
   * property view mapping lives
   * @throws ItemMappingException
   */
  public String getFormHandlerPath () 
    throws ItemMappingException
  {
    String formHandlerPath = null;

    // The order is: an explicitly set path, then the parent property view's path (which applies
    // the same rule recursively), then the item mapping's form handler.
    MappedPropertyView ppv = this.getView().getMapper().getParentPropertyView ();

    if (mFormHandlerPath != null) {
      formHandlerPath = mFormHandlerPath;
    } else if (ppv != null) {
      // If we're embedded in a parent property view, use its path.
      formHandlerPath = ppv.getFormHandlerPath();
    }
    else {
      // Otherwise use the top-level mapping's form handler.
      formHandlerPath =
        this.getView().getItemMapping().getFormHandler().getPath();
    }

    return formHandlerPath;
  }

  /**
   * Returns the property path for this property. If the property
   * view is a subproperty, flesh out its path relative to
   * the top level property.
   * @param pPath buffer the path is appended to
   * @return property path
   * @throws ItemMappingException
   */

public StringBuffer getPropertyPath (StringBuffer pPath) 
    throws ItemMappingException
  {
    MappedPropertyView ppv =
      this.getView().getMapper().getParentPropertyView();
    // The recursion walks up to the topmost ancestor. Only that ancestor adds the form handler
    // path, and each level below then adds its own extension. For example, "/my/Handler" plus
    // ".value.name" gives "/my/Handler.value.name".
    if (ppv != null) {
      ppv.getPropertyPath(pPath);
    } else {
      pPath.append(this.getFormHandlerPath());
    }
      // The debug text is built only when debug logging is on, which avoids the extra
      // getFormHandlerPropertyExtension call otherwise.
      if ( getMapper().getLogger().isLoggingDebug())
    this.getMapper().getLogger().logDebug(
      "propertyName = " + this.getPropertyName() +
      ", formHandlerPropertyExtension = " +
      this.getFormHandlerPropertyExtension());
    pPath.append(this.getFormHandlerPropertyExtension());

    return pPath;
  }

  /**
   * Builds an absolute property path for the target property
   * rooted at the property of the top most property view. If the 
   * target property is a subproperty, flesh out its path relative to
   * the top level property.
   *
   * @see #getPropertyPath(StringBuffer)
   * @return absolute property path
   * @throws ItemMappingException
   */

public String getFormHandlerProperty () 
    throws ItemMappingException
  {
    String path = this.getPropertyPath(new StringBuffer()).toString();
         if (this.getMapper().getLogger().isLoggingDebug())
    this.getMapper().getLogger().logDebug("getFormHandlerProperty() = "+path);
    return path;
  }

  /**
   * Get a list of all the ancestor propety views
   * for this property. If the property view is
   * a subproperty, start with the top level
   * property, then the next 'generation' property,
   * and so on until we've reached the lowest-level
   * ancestor (the direct parent).
   * @return ancestor property views, or null if there is no parent
   */
  public LinkedList getAncestorPropertyViews() {
    MappedPropertyView ppv =
      this.getView().getMapper().getParentPropertyView();
    // Null, not an empty list, is returned when there is no parent. Callers must test for it, as
    // getGenealogicalName does.
    LinkedList ancestors = null;
    if (ppv != null) {
      ancestors = new LinkedList();
      while (ppv != null) {
        // addFirst while walking upward leaves the topmost ancestor first and the direct parent
        // last.
        ancestors.addFirst(ppv);
        ppv = ppv.getView().getMapper().getParentPropertyView();
      }
    }
    return ancestors;
  }

  /**
   * Returns the unqualified property names of the ancestors and of this
   * property, joined by dots.
   * @return the genealogical name.
   */
  public String getGenealogicalName () {
    // For example, ancestors "address" and "street" with this property "line1" give
    // "address.street.line1". All parts use unqualified names.
    StringBuffer buff = new StringBuffer();
    LinkedList ancestors = this.getAncestorPropertyViews ();
    if (ancestors != null) {
      Iterator ii = ancestors.iterator();
      while (ii.hasNext()) {
        MappedPropertyView ancestor = (MappedPropertyView) ii.next();
        buff.append(ancestor.getUnqualifiedPropertyName());
        buff.append(".");
      }
    }
    buff.append(this.getUnqualifiedPropertyName());
    return buff.toString();
  }


  /**
   * Returns the repository item descriptor corresponding to the item
   * mapped to by this property view.
   * @return the repository item descriptor corresponding to the item mapped
   * to by this property view
   * @throws ItemMappingException
   */
  public RepositoryItemDescriptor getRepositoryItemDescriptor ()
    throws ItemMappingException
  {
    DynamicPropertyDescriptor dpd = this.getPropertyDescriptor();
    // A null descriptor, or one not from a repository, gives null, and so does getEncodedType.
    if (dpd instanceof RepositoryPropertyDescriptor) {
      return ((RepositoryPropertyDescriptor) dpd).getPropertyItemDescriptor();
    }
    return null;
  }

  /**
   * Returns the repository item descriptor corresponding to the component item
   * mapped to by this property view.
   * @return the repository item descriptor corresponding to the component
   * item mapped to by this property view
   * @throws ItemMappingException
   */
  public RepositoryItemDescriptor getComponentRepositoryItemDescriptor ()
    throws ItemMappingException
  {
    DynamicPropertyDescriptor dpd = this.getPropertyDescriptor();
    if (dpd instanceof RepositoryPropertyDescriptor) {
      return ((RepositoryPropertyDescriptor) dpd).getComponentItemDescriptor();
    }
    return null;
  }

  /**
   * Return the encoded type string for the item mapped to by this property
   * view.
   * @return the encoded type string for the item mapped to by this property
   * view
   * @throws ItemMappingException
   */
  public String getEncodedType () 
    throws ItemMappingException
  {
    RepositoryItemDescriptor rid = this.getRepositoryItemDescriptor();
    if (rid != null) {
      return RepositoryItemMapper.encodeRepositoryType(rid);
    } else {
      return null;
    }
  }

  /**
   * Return the encoded type string for the component item mapped to by this
   * property view.
   * @return the encoded type string for the component item mapped to by this
   * property view
   * @throws ItemMappingException
   */
  public String getEncodedComponentType () 
    throws ItemMappingException
  {
    RepositoryItemDescriptor rid = this.getComponentRepositoryItemDescriptor();
    if (rid != null) {
      return RepositoryItemMapper.encodeRepositoryType(rid);
    } else {
      return null;
    }
  }

  /**
   * Returns the MappedPropertyView corresponding to a read-only mapping
   * for the property represented by this MappedPropertyView. The mapping
   * is created once and cached.
   * @return the MappedPropertyView corresponding to a readonly mapping for the
   * property represented by this MappedPropertyView
   * @throws ItemMappingException
   */
  public MappedPropertyView getReadOnlyPropertyMapping ()
    throws ItemMappingException
  {
    // The read-only view is built once using the mapper's read-only mode. It shares this
    // property's item view and full name.
    if (mReadOnlyPropertyMapping == null) {
      ItemMapper im = this.getMapper();
      PropertyViewMapping pvm =
        im.getPopulatedPropertyView(
          this.getView().getItemViewMapping(),
          this.getView().getItemViewMapping().getPropertyMappings(),
          this.getPropertyDescriptor(),
          im.getReadOnlyMode().getName()
        );

      mReadOnlyPropertyMapping =
        new MappedPropertyView(
          this.getView(), im, pvm, this.getPropertyName());
    }
    return mReadOnlyPropertyMapping;
  } // property methods

  /**
   * Returns the property view mapping object associated with this property.
   * @return the property view mapping object associated with this property
   */
  protected PropertyViewMapping getPropertyViewMapping () {
    return mPropertyViewMapping;
  } // property methods

  /**
   * Returns whether the property view of this property is read-only.
   * @return true if mapped and read-only, false otherwise
   */
  public boolean isReadOnly() {
    if (!this.isMapped()) {
      return false;
    }
    // Read-only is reported only for a mapped property. An unmapped one always returns false here.
    return getPropertyViewMapping().getPropertyView().isIsReadOnly();
  }

  /**
   * Returns whether this property is a derived property, that is,
   * derived from another property.
   * @return true if this property is derived, false otherwise.
   * @throws ItemMappingException
   */
  public boolean isDerived()
    throws ItemMappingException {

    Object propertyDescriptor = getPropertyDescriptor();

    // Wrapped descriptors are unwrapped first, so a derived property is still recognized when it
    // is reached through a wrapper.
    if(propertyDescriptor instanceof WrappedRepositoryPropertyDescriptor)
      propertyDescriptor = ((WrappedRepositoryPropertyDescriptor)propertyDescriptor).getRepositoryPropertyDescriptor();

    if(propertyDescriptor instanceof DerivedPropertyDescriptor)
      return true;

    return false;
  }

  /**
   * Returns true if this property is a derived property, and
   * the derived property's mapping has been overidden, false otherwise.
   * @return true if this property is a derived property, and the derived
   * property's mapping has been overidden, false otherwise
   * @throws ItemMappingException
   */
  public boolean isOverridden()
    throws ItemMappingException
  {
    if(!isDerived())
      return false;

    Object item = getItem();

    // Items that are not repository items are reported as not overridden.
    if(item instanceof RepositoryItem) {
      Object propertyDescriptor = getPropertyDescriptor();
      DerivedPropertyDescriptor dpd = null;

      if(propertyDescriptor instanceof WrappedRepositoryPropertyDescriptor)
        propertyDescriptor = ((WrappedRepositoryPropertyDescriptor)propertyDescriptor).getRepositoryPropertyDescriptor();

      // isDerived has already found a DerivedPropertyDescriptor after the same unwrapping, so this
      // cast holds as long as getPropertyDescriptor returns the same kind of descriptor on both
      // calls.
      dpd = (DerivedPropertyDescriptor) propertyDescriptor;

      return dpd.isOverridden((RepositoryItem)item);
    }

    return false;
  }

  /**
   * Returns the derived value of this property, or null if the
   * property is not derived or the value can't be obtained.
   * @return the derived value of this property
   * @throws ItemMappingException
   */
  public Object getDerivedValue()
    throws ItemMappingException {

    if(!isDerived())
      return null;

    Object item = getItem();

    if(item == null)
      return null;

    Object propertyDescriptor = getPropertyDescriptor();

    if(propertyDescriptor instanceof WrappedRepositoryPropertyDescriptor)
     propertyDescriptor = ((WrappedRepositoryPropertyDescriptor)propertyDescriptor).getRepositoryPropertyDescriptor();

    // The value can only be computed for RepositoryItemImpl items. Any other item type logs an
    // error and gives null.
    if(propertyDescriptor instanceof DerivedPropertyDescriptor &&
       item instanceof RepositoryItemImpl )
    {
      return ((DerivedPropertyDescriptor)propertyDescriptor).getDerivedValue((RepositoryItemImpl)item);
    }

    if(this.getMapper().getLogger().isLoggingError()){
      this.getMapper().getLogger().logError("Can't get derived value for a property because the item is a type I don't know how to deal with: "+item);
    }

    return null;
  }

  /**
   * Returns the item of the mapped item, unwrapped from secured and
   * versioned wrappers.
   * @return the item
   */
  public Object getItem () {

    Object item = this.getView().getItemMapping().getItem ();

    // The secured wrapper is removed before the version wrapper. A versioned item inside a secured
    // wrapper is fully unwrapped, but the reverse nesting leaves the inner secured item in place.
    if(item instanceof GenericSecuredRepositoryItem) {
      item = ((GenericSecuredRepositoryItem)item).getRepositoryItem();
    }

    if (item instanceof CurrentVersionItem) {
      item = ((CurrentVersionItem)item).getVersionItem();
    }

    return item;

  }

  //---------------------------------------------------------------------------
  // private protected instance variables
  //---------------------------------------------------------------------------

  /** The PropertyViewMapping corresponding to this property view. */
  private PropertyViewMapping mPropertyViewMapping;

  /** The map of attributes associated with this property view mapping */
  private Map mAttributes;

  /** The map of attributes associated with the property component view */
  private Map mComponentAttributes;

  /**
   * The MappedItemView of which this is a MappedPropertyView
   */
  private MappedItemView mItemView;

  /**
   * Name of form handler path being used to
   * handle values found in the property view's
   * host object.
   */
  private String mFormHandlerPath = null;

  /** The property name of this property */
  private String mPropertyName;

  /** The unqualified property name of this property */
  private String mUnqualifiedPropertyName;

  /** The component property name of this property */
  private String mComponentPropertyName;

  /**
   * Reference to a read-only mapping for this property.
   */
  private MappedPropertyView mReadOnlyPropertyMapping;

} // end of MappedPropertyView class
