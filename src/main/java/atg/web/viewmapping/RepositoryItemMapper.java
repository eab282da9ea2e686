package atg.web.viewmapping;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.adapter.gsa.StringEnumPropertyDescriptor;
import atg.adapter.secure.GenericSecuredRepository;
import atg.adapter.secure.GenericSecuredRepositoryItemDescriptor;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryMapper;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.SecuredRepository;
import atg.web.viewmapping.r2j.ItemMapping;
import atg.web.viewmapping.r2j.ItemMappingHome;
import atg.web.viewmapping.r2j.MapMode;
import atg.web.viewmapping.r2j.PropertyView;

import javax.ejb.FinderException;

/**
 * RepositoryItemMapper is responsible for handling RepositoryItem object mapping.
 */
public class RepositoryItemMapper extends ItemMapper
{
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/RepositoryItemMapper.java#3 $$Change: 1174377 $";

  //-------------------------------------
  // Members
  //-------------------------------------

  // For matching item descriptors
  private static final String ITEM_TYPE = "Repository Item";
  /**
   * Used as a lookup key for views of enumerated string properties and their components.
   */
  private static final String ENUMERATED_STRING_GSA_PROPERTY_TYPE = "enumerated string";
  /**
   * Compared against the data type name derived from a property class to detect classes without a
   * GSA data type.
   */
  private static final String UNKNOWN_GSA_PROPERTY_TYPE = "unknown";

  // member variables

  private RepositoryMapper mRepositoryMapper;

  /**
   * Gets the configured nucleus RepositoryMapper.
   */
  public RepositoryMapper getRepositoryMapper() {
    return mRepositoryMapper;
  }

  /**
   * Sets the nucleus RepositoryMapper. The RepositoryMapper is used to lookup 
   * mapped repositories by their virtual path. The mapped repository can then
   * used to lookup mappings configured against the repository.
   */
  public void setRepositoryMapper(RepositoryMapper pRepositoryMapper) {
    mRepositoryMapper = pRepositoryMapper;
  }

  //-----------------------------------
  /**
   * Initializes this ItemMapper. This method is called before 
   * findConfiguredPropertyView() or findDefaultPropertyView() get called.
   */
  public void initialize()
       throws ItemMappingException
  {
    Repository repository = getRepository();
    if (repository == null) {
      throw new ItemMappingException("Can't find repository: " + getItemPath());
    }
    
    try {
      RepositoryItem ri = getRepositoryItem();
      if (ri != null) {
        // Replaces the configured path and name with the item's own repository and descriptor, so
        // later mapping lookups key on the item itself.
        setItemPath(getRepositoryAbsoluteName(ri.getRepository()));
        setItemName(ri.getItemDescriptor().getItemDescriptorName());
      }
    } catch (Exception e) {
      // Any failure while reading the item is rethrown wrapped together with the item.
      throw new ItemMappingException(getItem(), e);
    }
  }


  /**
   * Gets the DynamicBeanInfo for the repository item descriptor
   * associated with this repository item. If no repository 
   * Item is defined, get the ItemDescriptor for the ItemName.
   */
  public DynamicBeanInfo getItemDynamicBeanInfo()
    throws ItemMappingException
  {
    RepositoryItemDescriptor desc = null;

    // An item, when present, takes precedence over the configured item name.
    if (getRepositoryItem() != null) { 

      try {
        // The failure is only logged at debug level, and null is returned.
        desc = getRepositoryItem().getItemDescriptor();
      } catch (RepositoryException re) {
        if (getLogger().isLoggingDebug()) {
          getLogger().logDebug("Error getting item descriptor for item: " + getRepositoryItem(), re);
        }
      }

    } else {
      
      String itemName = getItemName();

      if (!StringUtils.isEmpty(itemName)) {
       
        // A path that resolves to nothing surfaces as an ItemMappingException from getRepository
        // rather than reaching the null branch below.
        Repository repository = getRepository();

        if (repository != null) {

          try {
            desc = repository.getItemDescriptor(itemName);
          } catch (RepositoryException re) {
            getLogger().logError("RepositoryItemMapper.getItemDynamicBeanInfo()" + re);
          }

        } else {
          
          getLogger().logError("RepositoryItemMapper.getItemDynamicBeanInfo() repository is null");
        }
      }
    }

    // Null when there is no item and no item name, or when the descriptor lookup failed. The cast
    // relies on repository item descriptors also being DynamicBeanInfo.
    return (DynamicBeanInfo)desc;
  }

  //-------------------------------------
  /**
   * Returns the "Repository Item" type used for mapping
   */
  public String getItemType() {
    return ITEM_TYPE;
  }


  /**
   * Returns the default property view for the given repository item property. In this
   * case the property can be a simple property or a collection
   *
   * @param pPropertyDescriptor the descriptor of the item to map
   * @param pMapModeId the map mode ID of the item
   * @param pIsComponentType true if the default view is for the component type
   *                         of a container.
   * @param pContainerFamily the container family being used to look for a configured
   *                         property view on a property that is being
   *                         iterated through by an enclosing PropertyIterator or
   *                         ScalarIterator.
   * @see #isStandardMappingMode()
   *
   * @exception ItemMappingException when something goes wrong
   */
  public PropertyView findDefaultPropertyView(DynamicPropertyDescriptor pPropertyDescriptor,
                                              String pMapModeId,
                                              boolean pIsComponentType,
                                              String pContainerFamily)
    throws ItemMappingException
  {
    PropertyView result = null;
    DynamicPropertyDescriptor pd = pPropertyDescriptor;
    Class propertyClass = null;
    String propertyTypeName = null;
    String propertyDataTypeName = null;
    String repositoryItemTypeName = null;
    RepositoryItemDescriptor propertyItemDescriptor = null;

    //
    // Try the container family version of the default property view first
    // It will return null if container family is null or there is no match
    //
    result = findContainerFamilyPropertyView(pPropertyDescriptor, pMapModeId,
                                             pIsComponentType, pContainerFamily);
    // A view configured for the enclosing container family wins over every default type lookup
    // below.
    if (result != null) {
      return result;
    }

    //
    // Define the property  class and type name based on
    // if the property is either a single item or a collection/map of items
    //
    String idType = (isStandardMappingMode()) ? null :
      (String)pPropertyDescriptor.getValue("uiStringIdType");

    if (pIsComponentType) {
      //
      // A component view is being requested
      //
      propertyClass = pd.getComponentPropertyType();
      // Both type names come from the component class, so the first two lookups below use the same
      // key.
      propertyTypeName = GSAPropertyDescriptor.getDataTypeNameFromClass(propertyClass);
      propertyDataTypeName = propertyTypeName;
      if (pd instanceof RepositoryPropertyDescriptor) {
        propertyItemDescriptor = ((RepositoryPropertyDescriptor)pd).getComponentItemDescriptor();
      }
    } else {
      //
      // A single item view is wanted
      //
      propertyClass = pd.getPropertyType();
      if (pd instanceof RepositoryPropertyDescriptor) {
        propertyTypeName = ((RepositoryPropertyDescriptor)pd).getTypeName();
        propertyItemDescriptor = ((RepositoryPropertyDescriptor)pd).getPropertyItemDescriptor();
      }
      propertyDataTypeName = GSAPropertyDescriptor.getDataTypeNameFromClass(propertyClass);
      // Only reached outside standard mapping mode, because idType is read there alone. A plain
      // string property carrying a uiStringIdType is then treated as a reference to a repository
      // item. Its idType value becomes the lookup key as-is, skipping the encoded
      // "path:descriptor" form.
      if (idType != null &&
          propertyTypeName != null &&
          propertyTypeName.equals("string")) {
        //
        // idType is set and the property is a simple string
        //
        propertyClass = RepositoryItem.class;
        propertyTypeName = "string";
        propertyDataTypeName = UNKNOWN_GSA_PROPERTY_TYPE;
        repositoryItemTypeName = idType;
      }
    }

    if (getLogger().isLoggingDebug()) {
      getLogger().logDebug("findDefaultPropertyView() pPropertyDescriptor = " +
			   pPropertyDescriptor + ", pMapModeId = " + pMapModeId +
			   ", pIsComponentType = " + pIsComponentType +
			   ", propertyClass = " + propertyClass +
			   ", propertyTypeName = " + propertyTypeName +
			   ", propertyDataTypeName = " + propertyDataTypeName);
    }
    if (propertyClass != null && RepositoryItem.class.isAssignableFrom(propertyClass)) {
      //
      // This is a RepositoryItem property
      //
      if (repositoryItemTypeName == null && propertyItemDescriptor != null) {
        // The key has the form "repositoryAbsoluteName:descriptorName" and is only built when no
        // idType already supplied one and an item descriptor is declared.
        repositoryItemTypeName = encodeRepositoryType(propertyItemDescriptor);
      }
      result = findDefaultForType(repositoryItemTypeName, pMapModeId, pIsComponentType);
      if (result == null) {
        // If we can't find a default for the specific repository item type
        // we'll look for one for the general type to handle
        // single item properties that don't know what type of item they
        // can contain because they are set to a kind of union type
	result = findDefaultForType(getItemType(), pMapModeId, pIsComponentType);
      }
    } else {
      //
      // This is a Standard Java Property, so check to see if 
      // we can resolve it with a Descriptor name (GSA data type)
      //
      result = findDefaultForType(propertyTypeName, pMapModeId, pIsComponentType);
      // Order: repository type name, then the GSA data type name of the class, then the Java class
      // name.
      if (result == null) {
        result = findDefaultForType(propertyDataTypeName, pMapModeId, pIsComponentType);
      }

      if (result == null) {
        //
        //  Check for primitives (the primitive name matches the property type name)
        //  but make sure that we don't find an exact mapping already
        //
        result = findDefaultForType(propertyClass.getName(), pMapModeId, pIsComponentType);
      }
    }
    return result;
  }

  /**
   * This method looks for a container family version of the property view for the 
   * indicated property descriptor item type(the component versus the property type 
   * visibility). It does the following "intelligent" search order:
   *  for a property iterated by a PropertyIterator:
   *  1. containerFamily.propertyType
   *  2. containerFamily."propertyClass.getName()"
   *  and for components iterated by a ScalarIterator:
   *  3. containerFamily.propertyiteratedIn.componentType
   *  4. containerFamily.propertyiteratedIn."componentClass.getName()"
   * returns null if no match is found
   */
  public PropertyView findContainerFamilyPropertyView(DynamicPropertyDescriptor pPropertyDescriptor,
                                                      String pMapModeId,
						      boolean pWantComponentView, String pContainerFamily)
    throws ItemMappingException
  {
    //
    // If no component property class exists, no container property view 
    // will exist either, so we can save some lookups by checking that 
    // first.
    //
    DynamicPropertyDescriptor pd = pPropertyDescriptor;
    Class cpt = pd.getComponentPropertyType();
    // Non-container properties have no component type and so no container view. A component view
    // also needs a container family to look under, so neither case does any lookups.
    if ((null == cpt) || (pWantComponentView && (null == pContainerFamily))) {
      return null;
    }  

    // Property type will be different from the container type for component views.
    String pdtName =
            GSAPropertyDescriptor.getDataTypeNameFromClass(pd.getPropertyType());

    String encodedRepItemType = null;

    // And when the property type represents a repository item, check if we can get its core type.
    if (pd instanceof RepositoryPropertyDescriptor) {
      // When the property class maps to no GSA data type, the repository's own type name is used
      // as the container key instead.
      if (UNKNOWN_GSA_PROPERTY_TYPE.equals(pdtName)) {
        pdtName =
          ((RepositoryPropertyDescriptor)pd).getTypeName();
      }

      RepositoryItemDescriptor cid =
        ((RepositoryPropertyDescriptor)pd).getComponentItemDescriptor();
      encodedRepItemType = (null != cid) ? encodeRepositoryType(cid) : null;
    }

    // Where we're dealing with composite core types (i.e. a repositoryItem of multiple types),
    // we may not find a type-specific view on the item. In that case, we fall back to a 
    // default view.
    String cpdtName = GSAPropertyDescriptor.getDataTypeNameFromClass(cpt);

    // In case the component is not a simple gsa property we need the class of the property
    String ccName = cpt.getName();

    if (getLogger().isLoggingDebug()) {
        getLogger().logDebug(
                "In findContainerFamilyPropertyView(), property data type =" +
                pdtName + ", component data type = " + cpdtName +
		", component class name = " + ccName +
		", encoded repItemType = " + encodedRepItemType +
		", map mode = " + pMapModeId + ", isComponentType? = " +
		pWantComponentView + ", container family = " +
		pContainerFamily);
    }

    PropertyView pv = null;

    if (!pWantComponentView) {
      // Property matching
      if (RepositoryItem.class.isAssignableFrom(cpt)) {
        // Looks for the declared item type first, then falls back to the generic "Repository Item"
        // view. Union-typed collections have no usable declared type.
        if (encodedRepItemType != null)
          pv = findContainerView(pdtName, encodedRepItemType, pMapModeId);
        if (pv == null)
          pv = findContainerView(pdtName, getItemType(), pMapModeId);
      } else if ((pd instanceof StringEnumPropertyDescriptor) &&
                 String.class.isAssignableFrom(cpt)) {
        // Enumerated string properties are keyed as "enumerated string", not by their String
        // component class.
        pv = findContainerView(pdtName, ENUMERATED_STRING_GSA_PROPERTY_TYPE, pMapModeId);
      } else {
        // Tries the GSA data type name first, then the Java class name, so plain Java component
        // types still match.
        pv = findContainerView(pdtName, cpdtName, pMapModeId);

        // If the gsa prop matching returned no result, check class matching for plain java types.
        if (null == pv)
          pv = findContainerView(pdtName, ccName, pMapModeId);
      }
    } else {
      // Component matching
      if (RepositoryItem.class.isAssignableFrom(cpt)) {
        // Search on Declared Component Type
        if (encodedRepItemType != null)
          pv = findComponentView(encodedRepItemType, pContainerFamily,
                                 pMapModeId);

        // Fall back on default component view
        if (pv == null)
          pv = findComponentView(getItemType(), pContainerFamily, pMapModeId);
      } else if ((pd instanceof StringEnumPropertyDescriptor) &&
                 String.class.isAssignableFrom(cpt)) {
        pv = findComponentView(ENUMERATED_STRING_GSA_PROPERTY_TYPE,
                               pContainerFamily, pMapModeId);
      } else {
        // Native type found?
        pv = findComponentView(cpdtName, pContainerFamily, pMapModeId);
        // If the gsa prop matching returned no result, check class matching for plain java types.
        if (null == pv)
          pv = findComponentView(ccName, pContainerFamily, pMapModeId);
      }
    }

    if (null == pv) {
      if (getLogger().isLoggingDebug())
        getLogger().logDebug("Did not find view in findContainerFamilyPropertyView() ");

      return null;
    } else {
      if (getLogger().isLoggingDebug())
        getLogger().logDebug("findContainerFamilyPropertyView() found view with name: " + pv.getName() +
                             " and uri: " + pv.getUri());

      return pv;
    }
  }


  //-------------------------------------
  /**
   * Returns true if the item is a repository item, false otherwise
   */
  public boolean canMap(Nucleus pNucleus, Object pObject) {
    return pObject instanceof RepositoryItem;
  }

  //-------------------------------------
  /**
   * Returns true if the path is a repository, false otherwise
   */
  public boolean canMap(Nucleus pNucleus, String pPath, String pType) {
    Object obj = pNucleus.resolveName(pPath, true);

    return (obj instanceof Repository);
  }

  //-------------------------------------
  /**
   * Returns the repository item artifact
   */
  public RepositoryItem getRepositoryItem() {
    return (RepositoryItem) getItem();
  }

  /**
   * Returns the runtime view mapping XML definitions for the specified
   * RepositoryItem.
   */
  public ItemMapping getRepositoryItemMapping() throws ItemMappingException{
    ItemMapping result = null;

    // check for local mapping
    result = getRepositoryItemMapping(getRepository(), getItemPath(), 
      getItemName(), getItemMappingName(), getMappingMode());

    if (result == null) {
      result = getWrappedRepositoryItemMapping(getRepository());
    }

    // we didn't find a mapping for the explicit repository URI, let's
    // check for a repository mapping first
    if ((result == null) && (mRepositoryMapper != null)) {
      // The RepositoryMapper is optional; without it the reverse-mapped step is skipped entirely.
      String path = 
        mRepositoryMapper.getReverseMappedRepositoryPath(getRepositoryAbsoluteName(getRepository()));

      if (path != null) {
        Object mappedRepository = getNucleus().resolveName(path);
        // A reverse-mapped path that does not resolve to a Repository is ignored, and the default
        // mapping is tried next.
        if (mappedRepository instanceof Repository) {
          result = getRepositoryItemMapping((Repository)mappedRepository, path, 
            getItemName(), getItemMappingName(), getMappingMode());

          if (result != null) {
            if (getLogger().isLoggingDebug()) {
              getLogger().logDebug("Using mapping for reverse mapped repository: " + 
                path);
            }
          } else {
            result = getWrappedRepositoryItemMapping((Repository)mappedRepository);
          }
        }
      }
    }


    // we still didn't find a mapping, try to use the default
    if (result == null) {
      result = getDefaultItemMapping();
    }

    if ((result == null) && (getLogger().isLoggingDebug())) {
      getLogger().logDebug("unable to find default item mapping");
    }

    return result;
  }

  private ItemMapping getWrappedRepositoryItemMapping(Repository pRepository)
    throws ItemMappingException {
    ItemMapping result = null;
    Repository wrappedRepository = getWrappedRepository(pRepository);

    if (wrappedRepository != null) {
      String path = getRepositoryAbsoluteName(wrappedRepository);

      result = getRepositoryItemMapping(wrappedRepository, path, getItemName(),
        getItemMappingName(), getMappingMode());

      if ((getLogger().isLoggingDebug() && result != null)) {
          getLogger().logDebug("Using mapping for wrapped repository: " + path);
      }
    }
    return result;
  }

  /**
   * Returns the mapping for the default repository item mapping
   */
  public ItemMapping getDefaultComponentItemMapping() {
    ItemMapping result = null;
    Repository repository = null;

    // The superclass lookup comes first. Wrapped and reverse-mapped repositories are consulted
    // only when it finds nothing.
    result = super.getDefaultComponentItemMapping();

    if (result == null) {
      if (getLogger().isLoggingDebug()) {
        getLogger().logDebug(
          "Couldn't find " + DEFAULT_NAME + " mapping for repository: " +
          getItemPath());
      }

      try {
        repository = getRepository();
      } catch (ItemMappingException ime) {
        getLogger().logError("Unable to get repository for repository path: " + 
          getItemPath());
      }

      result = getWrappedDefaultComponentItemMapping(repository);
    }
      
    if (result == null && repository != null && mRepositoryMapper != null) {
      String repositoryPath = 
        mRepositoryMapper.getReverseMappedRepositoryPath(getRepositoryAbsoluteName(repository));

      if (repositoryPath != null) {
        Object mappedRepository = getNucleus().resolveName(repositoryPath);
        if (mappedRepository instanceof Repository) {
          // Looks up by path rather than through the resolved repository, using DEFAULT_NAME in
          // place of the item name.
          result = getItemMapping(
            repositoryPath, DEFAULT_NAME, 
            getItemMappingName(), getMappingMode());

          if (result != null) {
            if (getLogger().isLoggingDebug()) {
              getLogger().logDebug("Using * mapping for reverse mapped repository: " + 
                repositoryPath);
            }
          } else {
            result = getWrappedDefaultComponentItemMapping((Repository)mappedRepository);
          }
        }
      }
    }

    if (getLogger().isLoggingDebug()) {
      getLogger().logDebug("getDefaultComponentItemMapping() result = " + result);
    }

    return result;
  }

  private ItemMapping getWrappedDefaultComponentItemMapping(Repository pRepository) {
    ItemMapping result = null;

    Repository wrappedRepository = getWrappedRepository(pRepository);

    if (wrappedRepository != null) {
      String repositoryPath = getRepositoryAbsoluteName(wrappedRepository);

      result = getItemMapping(repositoryPath,
        DEFAULT_NAME, getItemMappingName(), getMappingMode());

      if ((getLogger().isLoggingDebug() && result != null)) {
          getLogger().logDebug("Using * mapping for wrapped repository: " + 
            repositoryPath);
      }
    }
    return result;
  }

  //-------------------------------------
  /**
   * Lookup the mapping associate with this repository.
   * 
   * @param pRepository the repository we are searching in
   * @param pItemPath the repository path of the item we are searching for
   * @param pItemName the item name of the item we are searching for
   * @param pItemMappingName the item mapping name of the item we are searching for
   * @param pMappingMode optional MapMode to use
   */
  protected ItemMapping getRepositoryItemMapping(Repository pRepository, 
    String pItemPath,
    String pItemName, String pItemMappingName,
    MapMode pMappingMode) {
    ItemMapping result = null;
    // One mapping home serves every level of the parent walk below.
    ItemMappingHome rImHome = getRepositoryHomes().getItemMappingHome();

    try {
      Object itemDescriptor = pRepository.getItemDescriptor(pItemName);
      String itemName;

      // Walks up the item-descriptor inheritance chain until a mapping is found, so a subtype with
      // no mapping of its own inherits its parent's. Only GSA and secured descriptors expose a
      // parent. Any other descriptor kind gets exactly one lookup, and a null descriptor name
      // gives none.
      while (result == null && itemDescriptor != null) {
        itemName = ((RepositoryItemDescriptor)itemDescriptor).getItemDescriptorName();

        if (getLogger().isLoggingDebug()) {
          getLogger().logDebug("getRepositoryItemMapping()" +
                   " itemPath: " + pItemPath + ", itemName: " + pItemName +
                   ", itemMappingName: " + pItemMappingName + ", mappingMode: " + pMappingMode.getId());
        }

        try {
          result = rImHome.findQualifiedMapping(pItemPath, itemName, pItemMappingName, pMappingMode.getId());
          if (getLogger().isLoggingDebug()) {
            getLogger().logDebug("  result: " + result);
          }
        } catch (FinderException fe) {
          if (getLogger().isLoggingDebug()) {
            getLogger().logDebug("  exception: " + fe);
          }
        }

        // this means we should look at the parent
        if (result == null) {
          if (itemDescriptor instanceof GSAItemDescriptor) {
            itemDescriptor = ((GSAItemDescriptor)itemDescriptor).getParentDescriptor();
          } else if (itemDescriptor instanceof GenericSecuredRepositoryItemDescriptor) {
            itemDescriptor = ((GenericSecuredRepositoryItemDescriptor)itemDescriptor).getParentItemDescriptor();
          } else {
            itemDescriptor = null;
          }
        }
      }
    } catch (RepositoryException re) {
      // A repository error discards any partial result and yields null, the same as having no
      // mapping.
      getLogger().logError("GetItemMapping exception: ", re);
      result = null;
    }

    return result;
  }

  /**
   * Copies any ItemMapperConfiguration properties of the given ItemMapper 
   * instance into this instance.
   * <p>
   * Subclasses should override this method to set 
   * configuration specific properties that they define.
   * <p>
   * This implementation checks if the given ItemMapper is a RepositoryItemMapper instance, 
   * and if so, it sets the RepositoryMapper property of this instance with the
   * repository mapper of the passed in ItemMapper instance.
   *
   * @param pItemMapper an ItemMapper instance whose configured properties should be set in this instance.
   */
  public void cloneConfiguredProperties(ItemMapper pItemMapper) {
    if (pItemMapper instanceof RepositoryItemMapper) {
      // Only the RepositoryMapper is copied. For other mapper types this instance keeps its
      // current value.
      mRepositoryMapper = ((RepositoryItemMapper)pItemMapper).getRepositoryMapper();
    }
  }

  //-------------------------------------
  private Repository getRepository() throws ItemMappingException {
    Repository result = null;

    if (getRepositoryItem() != null) {
      result = getRepositoryItem().getRepository();
    } else {
      // With no item, the repository is resolved from the configured item path. An unresolved path
      // throws below instead of returning null.
      result = (Repository) getNucleus().resolveName(getItemPath());
    }

    if (result == null) {
      throw new ItemMappingException(
        "Can't find repository: " + getItemPath());
    }

    return result;
  }

  private RepositoryItemDescriptor getRepositoryItemDescriptor() throws ItemMappingException {
    Object obj = getItemDynamicBeanInfo();
    // A secured descriptor is swapped for the same-named descriptor of the wrapped repository. If
    // that lookup fails, the secured one is returned.
    if (obj instanceof GenericSecuredRepositoryItemDescriptor) {
      GenericSecuredRepository secRep = (GenericSecuredRepository)
        ((GenericSecuredRepositoryItemDescriptor)obj).getRepository();
      try {
        obj = secRep.getRepository().getItemDescriptor(getItemName());
      } catch (RepositoryException re) {
        if (getLogger().isLoggingError()) {
          getLogger().logError(re);
        }
      }
    }
    return (RepositoryItemDescriptor) obj;
  }

  protected Repository getWrappedRepository(Repository pRepository) {
    Repository result = null;

    // Only GenericSecuredRepository unwraps. Every other repository, and null, gives null, which
    // callers treat as "no wrapped repository".
    if (pRepository instanceof GenericSecuredRepository) {
      GenericSecuredRepository gsr = (GenericSecuredRepository) pRepository;
      result = gsr.getRepository();
    }

    return result;
  }

  protected RepositoryItem getWrappedRepositoryItem(RepositoryItem pRepositoryItem) {
    RepositoryItem result = null;

    // Null when the item is null or its repository is not secured.
    if (pRepositoryItem != null) {
      Repository repository = pRepositoryItem.getRepository();
      if (repository instanceof SecuredRepository) {
        GenericSecuredRepository securedRepository = (GenericSecuredRepository) repository;
        result = (RepositoryItem) securedRepository.unwrapValue(pRepositoryItem);
      }
    }

    return result;
  }

  /**
   * RepositoryItemMapper has a few different types it can associate 
   * a RepositoryItem with. So when we need to resolve the named type 
   * of the item descriptor, the repository name and item descriptor name
   * are joined into a single type when the item is of type RepositoryItem
   * @param pItemDescriptor the item descriptor of the item
   *
   * @return the encoded repository type
   */
  public static String encodeRepositoryType(RepositoryItemDescriptor pItemDescriptor) 
    throws ItemMappingException {

    Repository repository = pItemDescriptor.getRepository();
    
    // Produces the key used for item-typed view lookups. For example, a repository at
    // /my/Repository with descriptor "user" gives "/my/Repository:user". A repository that is not
    // a GenericService has no absolute name, so the key starts with "null:".
    return getRepositoryAbsoluteName(repository) + ":" + pItemDescriptor.getItemDescriptorName();
  }

  public static String getRepositoryAbsoluteName(Repository pRepository) {
    String result = null;

    // Only GenericService repositories have an absolute name. Callers receive null for any other
    // repository.
    if (pRepository instanceof GenericService) {
      result = ((GenericService) pRepository).getAbsoluteName();
    }

    return result;
  }

  //-------------------------------------
  /**
   * Write out properties associated with this RepositoryItemMapper instance to a string
   */
  public String toString() {
    return "(" + getClass().getName() + " " + super.toString() + ")";
  }
}
