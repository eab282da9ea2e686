package atg.web.viewmapping;

import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.beans.DynamicPropertyDescriptor;
import atg.core.util.StringUtils;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.web.viewmapping.r2j.AttributeValue;
import atg.web.viewmapping.r2j.ItemViewMapping;
import atg.web.viewmapping.r2j.PropertyView;
import atg.web.viewmapping.r2j.PropertyViewMapping;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to obtain synthetic properties definition from item-view mapping 
 * and create DynamicPorpertyDescriptors describing them.
 * 
 */

public class SyntheticPropertyUtils {

    public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/SyntheticPropertyUtils.java#3 $$Change: 1174377 $";
    /**
     * Attribute name for synthetic properties defintion (value). Item view attribute.
     */
    public static final String SYNTH_PROPERTIES_ATTR = "syntheticProperties";
    /**
     * Attribute name for synthetic property descriptor defintion (value). Property view attribute.
     */
    public static final String SYNTH_DESCRIPTOR_DEFINITION_ATTR = "synthDescriptorDefinition";
    /**
     * Attribute name for synthetic property category defintion (value). Property view attribute.
     */    
    public static final String SYNTH_CATEGORY_DEFINITION_ATTR = "synthCategoryDefinition";
    /**
     * Attribute name for Custom Service Name definition (value). Property view attribute.
     */    
    public static final String CUSTOM_PROPERTY_SERVICE_ATTR = "customAssetPropertyService";    
    /**
     * Separator in list of properties set in SYNTH_PROPERTIES_ATTR value
     */
    public static final String LIST_ATTR_DELIMITER = ",";
    /**
     * Separator key in category/synth property definition values.
     */
    public static final String SYNTH_DESCRIPTORS_SEPARATOR = ";";
    /**
     * Synthetic prop descriptor's attribute name for sort priority key in the descriptor's sort order.
     */    
    public static final String ATTR_PROPERTY_SORT_PRIORITY = "propertySortPriority";
    /**
     * Synthetic prop descriptor's attribute name for category name.
     */    
    public static final String ATTR_CATEGORY_RESOURCE_KEY = "propertyCategoryResource";
    /**
     * Synthetic prop descriptor's attribute name for category sort priority key.
     */       
    public static final String SYNTH_PROP_CATEGORY_PRIORITY_ATTR = "synthPropertyCategoryPriority";
    /**
     * Item Type name.
     */
    public static final String ITEM_TYPE_NAME = "item"; 
    /**
     * Display name index in synth property/category definition. 
     */
    private static final int DISPLAY_NAME_INDEX = 0;
    /**
     * Property type index in  synth property definition.
     */    
    private static final int PROPERTY_TYPE_INDEX = 1;
    /**
     * Property sort priority index in  synth property definition.
     */        
    private static final int PROPERTY_PRIORITY_INDEX = 2;
    /**
     * Property category display name index in synth category definition.
     */        
    private static final int CAT_DISPLAY_NAME_INDEX = 0;
    /**
     * Property category sort priority index in  synth category definition.
     */     
    private static final int CAT_SORT_PRIORITY_INDEX = 1;    
    /**
     * Message for Exception. Thrown when synthetic property
     * attributes weren't properly configured to create dynamic properyti descriptor matching it.
     */    
    public static final String INCORRENT_DESCRIPTOR_DATA = "Synthetic property descritor for property %s can't be created. Item Mapper/Proerty Name/Descritor definition aren't set.";
    /**
     * Message for Exception. Thrown when name format for component descriptor is invalid.
     */    
    public static final String INCORRECT_ITEM_DESCRIPTOR_DEFINITION = "Can't get item descriptor by %s definition.";
    
    
    
    /**
     * Method obtains synthetic properties definition from item-view mapping.
     * PropertyViews for returned synth props are already populated by value. 
     *
     * @param pItemMapper ItemMapper to which the item view belongs. 
     * @param pItemView   ItemViewMapping to be used. 
     * @param pMappingMode - Mapping mode to be used ($active_view, $view_alt, etc.).
     * @return Map of populated PropertyViewMapping for synthetic properties defined in the view mapping.
     */    
    public static Map<String, PropertyViewMapping> obtainSyntheticProperties(ItemMapper pItemMapper, 
                                                                             ItemViewMapping pItemView,
                                                                             String pMappingMode) {
        // Only item views that carry the syntheticProperties attribute declare synthetic
        // properties. Its value is a comma-separated list of property names.
        AttributeValue synthPropsAttr = (AttributeValue) pItemView.getAttributeValues().get(SYNTH_PROPERTIES_ATTR);
        String synthPropsValue = synthPropsAttr != null ? synthPropsAttr.getValue() : null;
        Map<String, ?> propertyMappings = pItemView.getPropertyMappings();
        // With no declared list or no property mappings there is nothing to match, so the
        // immutable empty map is returned and callers must not add to it.
        if(synthPropsValue == null || propertyMappings == null || propertyMappings.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, PropertyViewMapping> syntheticProperties = new HashMap<String, PropertyViewMapping>();
        // Names are split on "," exactly with no trimming, so "a, b" yields " b". That name then
        // fails the containsKey check below and is skipped.
        String[] declaredSyntheticProperties = synthPropsValue.split(LIST_ATTR_DELIMITER);    
        //we create one dummy PDD and change only property's name during each iteration
        DynamicPropertyDescriptor mockDPD = new DynamicPropertyDescriptor();
        for (String sytheticPropertName : declaredSyntheticProperties) {
            // A declared name needs a property mapping in this view; names without one are skipped
            // silently.
            if(!propertyMappings.containsKey(sytheticPropertName)) {
                continue;
            }
            // The same descriptor instance is renamed on each pass, so this relies on it being
            // read only during the call below.
            mockDPD.setName(sytheticPropertName);
            PropertyViewMapping pvm = pItemMapper.getPopulatedPropertyView(pItemView,
                                                                    propertyMappings,
                                                                    mockDPD,
                                                                    pMappingMode);
            //at this point property views created for all virtual property descriptors
            //those which aren't synthetic need still to be removed.
            if(pvm == null || !canBeSynthetic(pvm.getPropertyView())) {
                continue;
            }
            // A name listed twice is populated twice, and the later view mapping replaces the
            // earlier one.
            syntheticProperties.put(sytheticPropertName, pvm);  
        }
        return syntheticProperties;
    }
   
    
    /**
     * Method to define if specified property view can be treated as synthetic.
     *
     * @param pPropertyView PropertyView to define synth artifact. 
     * @return True is property view is considered as synthetic, false otherwise.
     */         
    private static boolean canBeSynthetic(PropertyView pPropertyView) {
        // A null view, or one with no attribute map, is never treated as synthetic.
        if(pPropertyView == null || pPropertyView.getAttributes() == null) {
            return false;
        }
        Map<String, ?> propertyViewAttributes = pPropertyView.getAttributes();
        //synthetic property views need both a custom service and a descriptor definition
        return propertyViewAttributes.containsKey(CUSTOM_PROPERTY_SERVICE_ATTR)
        && propertyViewAttributes.containsKey(SYNTH_DESCRIPTOR_DEFINITION_ATTR);            
    }
    
    /**
     * Method creates DynamicPropertyDescriptor describing synthetic property.
     *
     * @param pPropertyName Property name/id to identify it.
     * @param pItemMapper RepositoryItemMapper to which synthetic property belongs.
     * @param pRepositoryItemDescritors property item-descritor definition. 
     * @param pDescriptorDefinition property item-descritor definition provided in view mapping.
     * @param pCategoryDefintion category definition proved in view mapping.
     * @return a DynamicPropertyDescriptor describing a synthetic property with definition as provided in view mapping.
     * @exception IllegalArgumentException if proerty definition is unset or invalid.
     * @exception RuntimeException if can't access item which holds property.
     */
    public static DynamicPropertyDescriptor createSyntheticPropertyDescriptor(String pPropertyName, 
                                                                              RepositoryItemMapper pItemMapper,
                                                                              String pRepositoryItemDescritors,
                                                                              String pDescriptorDefinition,
                                                                              String pCategoryDefintion) {
        // The category definition may be blank, but the mapper, the item-descriptor attribute and
        // the descriptor definition must all be set.
        if(pItemMapper == null || StringUtils.isBlank(pRepositoryItemDescritors) || StringUtils.isBlank(pDescriptorDefinition)) {
            throw new IllegalArgumentException(String.format(INCORRENT_DESCRIPTOR_DATA, pPropertyName));
        }
        GSAPropertyDescriptor syntheticPropertyDescriptor = new GSAPropertyDescriptor();
        // The definition reads "displayName;type[;priority]". For example, "label.key;item;5"
        // gives display name resource "label.key", type name "item" and sort priority "5".
        String[] descriptorEntries = pDescriptorDefinition.split(SYNTH_DESCRIPTORS_SEPARATOR);
        // The second entry must be a type name that getDescritorTypeByName recognises, because it
        // returns null for any other name.
        Class<?> propertyJavaType = getDescritorTypeByName(getEntryByIndex(descriptorEntries, PROPERTY_TYPE_INDEX));
        if(propertyJavaType == null) {
            throw new IllegalArgumentException(String.format(INCORRENT_DESCRIPTOR_DATA, pPropertyName));
        }
        syntheticPropertyDescriptor.setPropertyType(propertyJavaType);
        syntheticPropertyDescriptor.setDisplayNameResource(getEntryByIndex(descriptorEntries, DISPLAY_NAME_INDEX));
        // The priority is stored only when a third entry exists, and it is kept as a string,
        // unlike the category priority, which is parsed to an int.
        if(PROPERTY_PRIORITY_INDEX < descriptorEntries.length) {
            syntheticPropertyDescriptor.setValue(ATTR_PROPERTY_SORT_PRIORITY, getEntryByIndex(descriptorEntries, PROPERTY_PRIORITY_INDEX));
        }
        syntheticPropertyDescriptor.setName(pPropertyName);
        setupCategoryDefinition(syntheticPropertyDescriptor, pCategoryDefintion);
        //if type is array, collection or map - use component property's item descriptor
        boolean requiredjavaTypeIsComposite = propertyJavaType.isArray() || Collection.class.isAssignableFrom(propertyJavaType) || Map.class.isAssignableFrom(propertyJavaType);
        // For arrays, collections and maps the item descriptor describes the elements. For a
        // single RepositoryItem it describes the property value. Other types leave both unset.
        if(requiredjavaTypeIsComposite) {
            // Only the first entry of a comma-separated item-descriptor list is used.
            syntheticPropertyDescriptor.setComponentItemDescriptor(getItemDescriptor(pItemMapper.getNucleus(),
                                                                                     pRepositoryItemDescritors));
        }
        else if(propertyJavaType == RepositoryItem.class) {
            syntheticPropertyDescriptor.setPropertyItemDescriptor(getItemDescriptor(pItemMapper.getNucleus(),
                                                                                    pRepositoryItemDescritors));
        }
        //get item descriptor for property's hosting item and set it to pdd.
        try {
            // The cast requires the mapper's bean info to be a RepositoryItemDescriptor, and any
            // other kind throws ClassCastException.
            RepositoryItemDescriptor itemDescriptor = (RepositoryItemDescriptor) pItemMapper.getItemDynamicBeanInfo();
            syntheticPropertyDescriptor.setItemDescriptor(itemDescriptor);
        } catch (ItemMappingException e) {
            String errorMsg = String.format("Can't obtain item descritor during %s synth property creation", pPropertyName);
            throw new RuntimeException(errorMsg);
        }
        return syntheticPropertyDescriptor;
    }
    
    /**
     * Method returns element by specified index if such exists, or empty string otherwise. 
     *
     * @param pDataProvider Array of strings.
     * @param pIndex Index of element to be returned.
     * @return element with index pIndex or empty string if there is no such element.
     */            
    private static String getEntryByIndex(String[] pDataProvider, int pIndex) {
        // Missing trailing entries read as "" so short definitions don't throw. String.split drops
        // trailing empty strings, so "label;;" yields just ["label"], with type "" and no
        // priority.
        return (pDataProvider.length > pIndex) ? pDataProvider[pIndex] : "";
    }
    
    /**
     * Method to obtain Java class used in synth property definition.
     *
     * @param pTypeName Java type name definition ("Int","String","item").
     * @return class for java type name definition or null if typre name defintion isn't recognized,
     */           
    private static Class<?> getDescritorTypeByName(String pTypeName) {
        Class<?> descriptorType = null;
        // GSA data type names are checked first, and "item" is tried only when GSA does not know
        // the name. Any other name, including "", gives null.
        int dataType = GSAPropertyDescriptor.getDataTypeByName(pTypeName);
        if(dataType != -1) {// -1 means invalid name
            descriptorType = GSAPropertyDescriptor.getDataTypeClass(dataType);
        }
        else if(ITEM_TYPE_NAME.equals(pTypeName)) {
            descriptorType = RepositoryItem.class;
        }
        return descriptorType;
    }
    /**
     * Method to look up item descriptor from name description provided in view mapping.
     *
     * @param pNucleus Nucleus to lookup item descriptor by repository name defined in item-descritor attribute.
     * @param pItemDescriptors item-descritor attribute.
     * @return RepositoryItemDescriptor matching name definition.
     * @exception RuntimeException if the item descriptor can't be obtained from the repository.
     * @exception IllegalArgumentException item-descritor isn't recognized.
     */              
    private static RepositoryItemDescriptor getItemDescriptor(Nucleus pNucleus, String pItemDescriptors) {
        // Each entry reads "repositoryPath:descriptorName". For example, "/a/Repo:sku,/b/Repo:x"
        // resolves /a/Repo and returns its "sku" descriptor. Text after a second colon is ignored.
        String itemDescriptor = pItemDescriptors.split(LIST_ATTR_DELIMITER)[0]; //take first one 
        String[] entries = itemDescriptor.split(":");
        if(entries.length < 2) {
            throw new IllegalArgumentException(String.format(INCORRECT_ITEM_DESCRIPTOR_DEFINITION, itemDescriptor));
        }
        // The resolved component must be a Repository, and anything else throws
        // ClassCastException.
        Repository rep = (Repository)pNucleus.resolveName(entries[0]);
        try {
            return rep.getItemDescriptor(entries[1]);
        } catch (RepositoryException e) {
            throw new RuntimeException(e);
        }
    }    
    /**
     * Method to setup category definition if it is set. After creation property will be assigned to the category.
     *
     * @param pSyntheticPropertyDescriptor Property descriptor for property, currently under creation.
     * @param pCategoryDefinition Category name and category priority info.
     */               
    private static void setupCategoryDefinition(DynamicPropertyDescriptor pSyntheticPropertyDescriptor,
                                                String pCategoryDefinition) {
        if(StringUtils.isBlank(pCategoryDefinition)) {
            return;//no category - do nothing
        }
        // The category definition reads "displayNameKey;priority". For example, "cat.basics;20"
        // sets category resource "cat.basics" and int priority 20.
        String[] catDescriptorEntries = pCategoryDefinition.split(SYNTH_DESCRIPTORS_SEPARATOR);
        pSyntheticPropertyDescriptor.setValue(ATTR_CATEGORY_RESOURCE_KEY, getEntryByIndex(catDescriptorEntries, CAT_DISPLAY_NAME_INDEX));
        try {
            // A missing priority ("" from "cat.basics" alone) or a non-numeric one, including one
            // with surrounding spaces, throws NumberFormatException. In that case the priority
            // stays unset while the category name is still applied.
            int priority = Integer.parseInt(getEntryByIndex(catDescriptorEntries, CAT_SORT_PRIORITY_INDEX));
            pSyntheticPropertyDescriptor.setValue(SYNTH_PROP_CATEGORY_PRIORITY_ATTR, priority);
        } catch (NumberFormatException e) {
            ; //priority for category isn't set
        }
    }    
    
}
