package atg.web.viewmapping;

import atg.beans.DynamicPropertyDescriptor;
import atg.web.viewmapping.r2j.AttributeValue;
import atg.web.viewmapping.r2j.PropertyViewMapping;

import java.util.Map;

/**
 * Represents a synthetic property that is a part of the ItemViewMapping
 *
 */
public class MappedSyntheticPropertyView extends MappedPropertyView {
	/**
	 * class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/MappedSyntheticPropertyView.java#3 $$Change: 1174377 $";

	public static final String RESOURCE_BUNDLE_IM_ATTR_NAME = "resourceBundle";

	/**
	 * Instance of a synthetic property descriptor
	 */
	private DynamicPropertyDescriptor mSyntheticPropertyDescriptor;

	/**
	 * Constructor
	 * @param pMappedItemView
	 * @param pMapper
	 * @param pPropertyViewMapping
	 * @param strName name of property
	 */
	public MappedSyntheticPropertyView(MappedItemView pMappedItemView,
			ItemMapper pMapper, PropertyViewMapping pPropertyViewMapping,
			String strName) {
		super(pMappedItemView, pMapper, pPropertyViewMapping, strName);
	}

	/**
	 * If necessary generates PropertyDescriptor based on XML defined
	 * attributes and returns back
	 * {@inheritDoc}
	 */
	@Override
	public DynamicPropertyDescriptor getPropertyDescriptor()
			throws ItemMappingException {
		// The descriptor is built from the mapping attributes on first use and then cached.
		if (mSyntheticPropertyDescriptor == null) {
			mSyntheticPropertyDescriptor = createSyntheticDescriptor();
		}

		return mSyntheticPropertyDescriptor;
	}

	/**
	 * Build Synthetic Property Descriptor
	 * 
	 * @return dynamic property descriptor
	 * @throws ItemMappingException
	 *             if problems with the descriptor definition or type
	 * @throws IllegalStateException
	 *             if the mapping has no attributes
	 */
	protected DynamicPropertyDescriptor createSyntheticDescriptor()
			throws ItemMappingException {
		// The mapper stays null unless it is a RepositoryItemMapper, and null is what gets passed
		// on.
		RepositoryItemMapper mapper = null;

		if (this.getMapper() instanceof RepositoryItemMapper) {
			mapper = (RepositoryItemMapper) this.getMapper();
		}

		String propertyType = null;

		if (getPropertyViewMapping().getPropertyView() != null) {
			propertyType = getPropertyViewMapping().getPropertyView().getType();
		}

		Map<String, String> attributes = this.getAttributes();

		// getAttributes returns null for an unmapped property, so an unmapped synthetic property
		// fails here.
		if (attributes == null) {
			throw new IllegalStateException(
					String
							.format(
									"Attributes can't be found for %s synthetic property mapping",
									this.getPropertyName()));
		}

		// Either definition may be absent, in which case null is passed on.
		String descriptorDefinition = attributes
				.get("synthDescriptorDefinition");
		String categoryDefinition = attributes
				.get("synthCategoryDefinition");

		mSyntheticPropertyDescriptor = SyntheticPropertyUtils
				.createSyntheticPropertyDescriptor(this.getPropertyName(),
						mapper, propertyType, descriptorDefinition,
						categoryDefinition);
		// setResourceBundleName writes to the field, not to its argument, so the field must be
		// assigned before this call.
		setResourceBundleName(mSyntheticPropertyDescriptor);

		return mSyntheticPropertyDescriptor;
	}
	
	/**
	 * Copies the resource bundle attribute of the mapped item, if any,
	 * onto the synthetic property descriptor.
	 * @param pDescriptor the descriptor
	 * @throws ItemMappingException
	 */
	protected void setResourceBundleName(DynamicPropertyDescriptor pDescriptor)
	throws ItemMappingException{
		
		if (getView()==null ) return;
		if ( getView().getItemMapping()==null ) return;
		
		String bundleName=null;
		// The bundle comes from the mapped item's attributes, not the view's. A missing key or a
		// null value leaves the descriptor unchanged.
		Map<String,AttributeValue> mappedItemArtts = getView().getItemMapping().getAttributes();
		if ( mappedItemArtts!=null && 
				mappedItemArtts.containsKey (RESOURCE_BUNDLE_IM_ATTR_NAME)){
			AttributeValue bundleAttr = mappedItemArtts.get(RESOURCE_BUNDLE_IM_ATTR_NAME);
			bundleName = bundleAttr.getValue();
		}
		if ( bundleName==null) return;
		
		mSyntheticPropertyDescriptor.setValue("resourceBundle", bundleName);
	}

}
