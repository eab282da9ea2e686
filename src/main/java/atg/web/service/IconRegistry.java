/*
 * Maps a container name, item type and asset family to an IconUrl describing a small or large
 * icon. At service start, colon-separated configuration strings seed per-container lookup maps and
 * per-family default maps. getIconUrl(String, String, String, boolean) tries the lookup map, then
 * the override maps, then an icon computed from repository item descriptor or Nucleus class bean
 * info, and finally the family or "*" default. Any hit is stored back into the lookup map for the
 * requested size. IconUrl keeps either a literal relative path or a bundle plus resource key, and
 * combines it with a web app context root when a URL is requested.
 */
package atg.web.service;

import atg.beans.DynamicBeanDescriptor;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceException;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorContainer;
import atg.service.asset.AssetWrapper;
import atg.service.webappregistry.WebAppRegistry;
import atg.service.webappregistry.WebAppUtil;
import atg.servlet.ServletUtil;

import java.beans.IntrospectionException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class IconRegistry extends GenericService
{

	
	public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/service/IconRegistry.java#3 $$Change: 1174377 $";
	
	// various attributes that locate the right asset/resource bundle web app on the registry
	
	protected String mIconAttribute;
	/**
	 * Bean descriptor attribute names tried in order on an item descriptor. The first one with a
	 * non-null value supplies the small icon's resource key.
	 */
	protected String[] mIconResourceAttribute;
	/**
	 * Bean descriptor attribute read for a literal large icon path. Its small counterpart is
	 * mIconAttribute.
	 */
	protected String mLargeIconAttribute;
	protected String[] mLargeIconResourceAttribute;
	/**
	 * Bean descriptor attribute that names the web app serving a repository icon. When absent,
	 * mDefaultIconWebAppName is used.
	 */
	protected String mIconWebAppAttribute;
	protected String mLargeIconWebAppAttribute;
	/**
	 * Web app whose context root is given to every configured icon and every Nucleus class icon,
	 * and to repository icons that name no web app.
	 */
	protected String mDefaultIconWebAppName;
	
	// defaults by asset family
	
	protected String[] mDefaultIcons;
	/**
	 * Default icon lists. Entries are "family:icon" or, for the resource lists,
	 * "family:bundle:key". A family of "*" is the global fallback used by getDefaultIcon.
	 */
	protected String[] mDefaultIconResources;
	protected String[] mDefaultLargeIcons;
	protected String[] mDefaultLargeIconResources;


	// container-item specific icon mappings
	
	protected String[] mContainerIcons;
	/**
	 * Container icon lists. Entries are "container:type:icon" or, for the resource lists,
	 * "container:type:bundle:key". They seed the lookup maps at start.
	 */
	protected String[] mContainerIconResources;
	
	/**
	 * Large-icon counterparts of the container lists, parsed into mLargeIconMap.
	 */
	protected String[] mContainerLargeIcons;
	protected String[] mContainerLargeIconResources;


	public void setIconAttribute(String pIconAttribute) {
		mIconAttribute = pIconAttribute;
	}
	public String getIconAttribute() {
		return mIconAttribute;
	}
	
	public void setIconResourceAttribute(String[] pIconResourceAttribute) {
		mIconResourceAttribute = pIconResourceAttribute;
	}
	public String[] getIconResourceAttribute() {
		return mIconResourceAttribute;
	}
	
	public void setLargeIconAttribute(String pLargeIconAttribute) {
		mLargeIconAttribute = pLargeIconAttribute;
	}
	public String getLargeIconAttribute() {
		return mLargeIconAttribute;
	}
	
	public void setLargeIconResourceAttribute(
			String[] pLargeIconResourceAttribute) {
		mLargeIconResourceAttribute = pLargeIconResourceAttribute;
	}
	public String[] getLargeIconResourceAttribute() {
		return mLargeIconResourceAttribute;
	}
	
	public void setIconWebAppAttribute(String pIconWebAppAttribute) {
		mIconWebAppAttribute = pIconWebAppAttribute;
	}
	public String getIconWebAppAttribute() {
		return mIconWebAppAttribute;
	}
	
	public void setLargeIconWebAppAttribute(String pLargeIconWebAppAttribute) {
		mLargeIconWebAppAttribute = pLargeIconWebAppAttribute;
	}
	public String getLargeIconWebAppAttribute() {
		return mLargeIconWebAppAttribute;
	}
	
	public void setDefaultIconWebAppName(String pDefaultIconWebAppName) {
		mDefaultIconWebAppName = pDefaultIconWebAppName;
	}
	public String getDefaultIconWebAppName() {
		return mDefaultIconWebAppName;
	}
	
	public void setDefaultIcons(String[] pDefaultIcons) {
		mDefaultIcons = pDefaultIcons;
	}
	public String[] getDefaultIcons() {
		return mDefaultIcons;
	}
	
	public void setDefaultIconResources(String[] pDefaultIconResources) {
		mDefaultIconResources = pDefaultIconResources;
	}
	public String[] getDefaultIconResources() {
		return mDefaultIconResources;
	}
	
	public void setDefaultLargeIcons(String[] pDefaultLargeIcons) {
		mDefaultLargeIcons = pDefaultLargeIcons;
	}
	public String[] getDefaultLargeIcons() {
		return mDefaultLargeIcons;
	}
	
	public void setDefaultLargeIconResources(String[] pDefaultLargeIconResources) {
		mDefaultLargeIconResources = pDefaultLargeIconResources;
	}
	public String[] getDefaultLargeIconResources() {
		return mDefaultLargeIconResources;
	}
	
	public void setContainerIcons(String[] pContainerIcons) {
		mContainerIcons = pContainerIcons;
	}
	public String[] getContainerIcons() {
		return mContainerIcons;
	}
	
	public void setContainerIconResources(String[] pContainerIconResources) {
		mContainerIconResources = pContainerIconResources;
	}
	
	public String[] getContainerIconResources() {
		return mContainerIconResources;
	}

	public void setContainerLargeIcons(String[] pContainerLargeIcons) {
		mContainerLargeIcons = pContainerLargeIcons;
	}
	public String[] getContainerLargeIcons() {
		return mContainerLargeIcons;
	}
	
	public void setContainerLargeIconResources(
			String[] pContainerLargeIconResources) {
		mContainerLargeIconResources = pContainerLargeIconResources;
	}
	
	public String[] getContainerLargeIconResources() {
		return mContainerLargeIconResources;
	}


	/**
	 * Configuration is parsed only here. Arrays set after start do not reach the maps.
	 */
	public void doStartService() throws ServiceException
	{
		processConfiguration();
	}
	
	/**
	 * By default the registry returns a small icon
	 **/
	
	public IconUrl getIconUrlForAsset(AssetWrapper pAssetWrapper)
	{
		// The asset's container path serves as the container name, and its type as the type name.
		return getIconUrl(pAssetWrapper.getContainerPath(),pAssetWrapper.getType(), pAssetWrapper.getAssetFamily(), false);
	}

	public IconUrl getLargeIconUrlForAsset(AssetWrapper pAssetWrapper)
	{
		return getIconUrl(pAssetWrapper.getContainerPath(),pAssetWrapper.getType(), pAssetWrapper.getAssetFamily(), true);
	}

	/**
	 * Return a large icon url
	 */
	
	public IconUrl getLargeIconUrl(String pContainerName, String pTypeName,
			String pAssetFamily)
	{
		return getIconUrl(pContainerName, pTypeName, pAssetFamily, true);
	}

	/**
	 * Return a small icon url
	 */
	
	public IconUrl getIconUrl(String pContainerName, String pTypeName,
			String pAssetFamily)
	{
		return getIconUrl(pContainerName, pTypeName, pAssetFamily, false);
	}

	/** icon maps for quick lookup */

	protected Map<String, Map<String, IconUrl>> mIconMap = new HashMap<String, Map<String, IconUrl>>();
	/**
	 * Both lookup maps are keyed container name, then type name. They are seeded from
	 * configuration and then act as a cache filled by getIconUrl. Writes and reads go through the
	 * synchronized updateIconMap and getIconUrlFromMap.
	 */
	protected Map<String, Map<String, IconUrl>> mLargeIconMap = new HashMap<String, Map<String, IconUrl>>();

	/** maps for overriding icons in the icon maps */
	
	protected Map<String, Map<String, IconUrl>> mOverrideIconMap = new HashMap<String, Map<String, IconUrl>>();
	/**
	 * Override maps are consulted after a cache miss. They are written only through
	 * updateOverrideIconMap.
	 */
	protected Map<String, Map<String, IconUrl>> mLargeOverrideIconMap = new HashMap<String, Map<String, IconUrl>>();
	
	/**
	 * get the icon lookup map.  Map is container name, type name, icon.
	 */
	public Map<String, Map<String, IconUrl>> getIconMap() {
		return mIconMap;
	}

	/**
	 * get the large icon lookup map.  Map is container name, type name, icon.
	 */
	
	public Map<String, Map<String, IconUrl>> getLargeIconMap() {
		return mLargeIconMap;
	}

	/** defaults for small and large icons, keyed by asset family
	 */
	
	protected Map<String, IconUrl> mDefaultIconMap = new HashMap<String, IconUrl>();
	/**
	 * Keyed by asset family. The "*" key holds the global default.
	 */
	protected Map<String, IconUrl> mDefaultLargeIconMap = new HashMap<String, IconUrl>();
	
	/**
	 * Get the default icons, keyed by asset family.
	 */
	
	public Map<String, IconUrl> getDefaultIconMap()
	{
		return mDefaultIconMap;
	}

	/**
	 * get the default large icons, keyed by asset family.
	 */
	
	public Map<String, IconUrl> getDefaultLargeIconMap()
	{
		return mDefaultLargeIconMap;
	}

	
	
	/**
	 * For a large request the order is: large cache, large override, small override, large
	 * computed, small computed, large default, small default. Example: a large request for a
	 * nucleus type with no large configuration misses the large maps and reaches the class lookup,
	 * which ignores size. That small-style icon is then cached in mLargeIconMap.
	 */
	protected IconUrl getIconUrl(String pContainerName, String pTypeName,
			String pAssetFamily, boolean pIsLargeIcon)
	{
		// return whatever list has an icon, big icon being the bigger priority
		
		IconUrl icon = null;
			
			// A cache hit skips every further step, including re-caching.
			icon = getIconUrlFromMap(pContainerName, pTypeName, pIsLargeIcon);
			if (icon != null) return icon;
			
			if (pIsLargeIcon) icon = getIconUrlFromOverrideMap(pContainerName, pTypeName, true);
			// Small sources are also tried for large requests, so a large request never gets null
			// while a small icon exists.
			if (icon==null) icon = getIconUrlFromOverrideMap(pContainerName, pTypeName, false);
			if (icon ==null && pIsLargeIcon) icon = calculateIconUrl(pContainerName, pTypeName, pAssetFamily, true);
			if (icon ==null) icon = calculateIconUrl(pContainerName, pTypeName, pAssetFamily, false);
			if (icon ==null && pIsLargeIcon) icon = getDefaultIcon(pAssetFamily, true); // get default for asset familiy or global
			if (icon ==null) icon = getDefaultIcon(pAssetFamily, false); // get default for asset familiy or global
			// The icon is stored under the requested size, whichever source produced it. Null
			// results are not cached, so misses are recomputed on every call.
			if (icon!=null) updateIconMap(pContainerName, pTypeName, icon, pIsLargeIcon);
			
		return icon;
	}

	protected void processConfiguration()
	{
		// Plain lists are processed before resource lists. A resource entry with the same
		// container and type replaces the plain one, because the map put overwrites.
		processConfiguredIconList(mContainerIcons, false, false);
		processConfiguredIconList(mContainerIconResources, true, false);
		processConfiguredIconList(mContainerLargeIcons, false, true);
		processConfiguredIconList(mContainerLargeIconResources, true, true);


		// Defaults go to the family maps and do not touch the container lookup maps.
		processDefaultIconList(mDefaultIcons, false, false);
		processDefaultIconList(mDefaultIconResources, true, false);
		processDefaultIconList(mDefaultLargeIcons, false, true);
		processDefaultIconList(mDefaultLargeIconResources, true, true);


	}

	/**
	 * process the container resource for property configured icons
	 */
	
	protected void processConfiguredIconList(String[] pInputArray, boolean pIsLocalizable, boolean pIsLarge)
	{
		if (pInputArray != null)
		{ 
			for (String encodedString : pInputArray)
			{
				IconUrl iconUrl = new IconUrl();
				
				// Example: "/my/Repo:item:img/item.png" splits into container "/my/Repo", type
				// "item" and icon "img/item.png". An icon path containing a colon yields extra
				// parts and is rejected by the length check.
				String[] encodedParts = StringUtils
						.splitStringAtString(encodedString, ":");
				String containerName = null;
				String itemType = null;
				if (pIsLocalizable)
				{
					if (encodedParts != null && encodedParts.length == 4)
					{
		
						containerName = encodedParts[0];
						itemType = encodedParts[1];
						
						String bundleName = encodedParts[2];
						String iconResourceKey = encodedParts[3];
						iconUrl.setRelativeUrlResourceKey(iconResourceKey);
						iconUrl.setBundleName(bundleName);
						// The context root is null if the default web app has no registered
						// context.
						iconUrl.setContextRoot(getContextRoot(getDefaultIconWebAppName()));
						
					} else if (isLoggingWarning())
					{
						logWarning("The iconRegistry cannot decode configured string: "	+ encodedString + " It should have 4 colon separated components (container:type:bundle:iconkey)");
					}
				} else
				{
					if (encodedParts != null && encodedParts.length == 3)
					{
						containerName = encodedParts[0];
						itemType = encodedParts[1];
		
						String iconName = encodedParts[2];
						iconUrl.setRelativeUrlValue(iconName);
						iconUrl.setContextRoot(getContextRoot(getDefaultIconWebAppName()));
					}else
					{
						if (isLoggingWarning())
						logWarning("The iconRegistry cannot decode configured string: "	+ encodedString + " It should have 3 colon separated components (container:type:icon)");
					}
				}
				// Malformed entries leave containerName null and are skipped, after the warning.
				if (containerName != null) updateIconMap(containerName, itemType, iconUrl, pIsLarge);
			}
		}
	}


	/**
	 * process the default resource for property configured icons
	 */
	
	protected void processDefaultIconList(String[] pInputArray, boolean pIsLocalizable, boolean pIsLarge)
	{
		if (pInputArray != null)
		{ 
			for (String encodedString : pInputArray)
			{
				IconUrl iconUrl = new IconUrl();
				
				String[] encodedParts = StringUtils
						.splitStringAtString(encodedString, ":");
				String assetFamily = null;
				if (pIsLocalizable)
				{
					// Localizable defaults need exactly three parts: family, bundle and key.
					if (encodedParts != null && encodedParts.length == 3)
					{
		
						assetFamily = encodedParts[0];
						
						String bundleName = encodedParts[1];
						String iconResourceKey = encodedParts[2];
						iconUrl.setRelativeUrlResourceKey(iconResourceKey);
						iconUrl.setBundleName(bundleName);
						iconUrl.setContextRoot(getContextRoot(getDefaultIconWebAppName()));
						
					} else if (isLoggingWarning())
					{
						logWarning("The iconRegistry cannot decode configured string: "	+ encodedString + " It should have 4 colon separated components (container:type:bundle:iconkey)");
					}
				} else
				{
					if (encodedParts != null && encodedParts.length == 2)
					{
						assetFamily = encodedParts[0];
		
						String iconName = encodedParts[1];
						iconUrl.setRelativeUrlValue(iconName);
						iconUrl.setContextRoot(getContextRoot(getDefaultIconWebAppName()));
					}else
					{
						if (isLoggingWarning())
						logWarning("The iconRegistry cannot decode configured string: "	+ encodedString + " It should have 2 colon separated components (assetFamily:icon)");
					}
				}
				// A malformed entry leaves assetFamily null and is dropped. A later entry for the
				// same family replaces an earlier one.
				if (assetFamily == null) continue;
				if (pIsLarge)
					mDefaultLargeIconMap.put(assetFamily,iconUrl);
				else
					mDefaultIconMap.put(assetFamily, iconUrl);
			}
		}
	}



	
	/**
	 * Creates the inner per-container map on first use. A repeated container and type pair
	 * replaces the earlier icon.
	 */
	protected void updateOverrideIconMap(String pContainerName,
			String pTypeName, IconUrl pIconUrl, boolean pIsLargeIcon)
	{
		
		Map<String, Map<String, IconUrl>> iconMap = pIsLargeIcon? mLargeOverrideIconMap : mOverrideIconMap;
			Map<String, IconUrl> containerMap = iconMap.get(pContainerName);
			if (containerMap == null)
			{
				containerMap = new HashMap<String, IconUrl>();
				iconMap.put(pContainerName, containerMap);
			}
			containerMap.put(pTypeName, pIconUrl);
	}

	/**
	 * Synchronized with getIconUrlFromMap so that concurrent lookups and cache writes do not
	 * interleave on the shared maps.
	 */
	protected synchronized void updateIconMap(String pContainerName,
			String pTypeName, IconUrl pIconUrl, boolean pIsLargeIcon)
	{
		
		Map<String, Map<String, IconUrl>> iconMap = pIsLargeIcon? mLargeIconMap : mIconMap;
			Map<String, IconUrl> containerMap = iconMap.get(pContainerName);
			if (containerMap == null)
			{
				containerMap = new HashMap<String, IconUrl>();
				iconMap.put(pContainerName, containerMap);
			}
			containerMap.put(pTypeName, pIconUrl);
	}

	 
	/**
	 * Returns null when either the container or the type is absent.
	 */
	protected IconUrl getIconUrlFromOverrideMap(String pContainerName,
			String pTypeName, boolean pIsLargeIcon)
	{
		IconUrl iconUrl = null;
		Map<String, Map<String, IconUrl>> iconMap = pIsLargeIcon ? mLargeOverrideIconMap
				: mOverrideIconMap;
		Map<String, IconUrl> containerMap = iconMap.get(pContainerName);
		if (containerMap != null)
		{
			iconUrl = containerMap.get(pTypeName);
		}
		if (iconUrl != null && isLoggingDebug())
		{
			logDebug("Found icon in map named " + iconUrl.getContextRoot()
					+ " : " + iconUrl.getRelativeUrl());
		}
		return iconUrl;
	}
	
	protected synchronized IconUrl getIconUrlFromMap(String pContainerName,
			String pTypeName, boolean pIsLargeIcon)
	{
		IconUrl iconUrl = null;
		Map<String, Map<String, IconUrl>> iconMap = pIsLargeIcon ? mLargeIconMap
				: mIconMap;
		Map<String, IconUrl> containerMap = iconMap.get(pContainerName);
		if (containerMap != null)
		{
			iconUrl = containerMap.get(pTypeName);
		}
		if (iconUrl != null && isLoggingDebug())
		{
			logDebug("Found icon in map named " + iconUrl.getContextRoot()
					+ " : " + iconUrl.getRelativeUrl());
		}
		return iconUrl;
	}


	/**
	 * Only the "RepositoryItem" and "nucleus" families can produce a computed icon. "VirtualFile"
	 * and any other family return null and fall through to the defaults.
	 */
	protected IconUrl calculateIconUrl(String pContainerName,
			String pTypeName, String pAssetFamily, boolean pIsLargeIcon)
	{
		if("RepositoryItem".equals(pAssetFamily))
		{
			// The container name is used as the repository's Nucleus path, and the type name as
			// its item descriptor name.
			return getIconForRepository(pContainerName, pTypeName, pIsLargeIcon);
		} else if ("nucleus".equals(pAssetFamily))
		{
			// The type name is treated as a class name. Size is not considered here.
			return getIconUrlFromClass(pTypeName);
		} else if("VirtualFile".equals(pAssetFamily))
		{
			return null;
		}  
		return null;
	}

	/**
	 * The family entry is looked up first and "*" second. Null is returned when neither exists.
	 */
	protected IconUrl getDefaultIcon(String pAssetFamily, boolean pIsLargeIcon)
	{
		Map<String, IconUrl> iconmap = mDefaultIconMap;
		if (pIsLargeIcon)  iconmap = mDefaultLargeIconMap;
			
		if (iconmap == null)
		{
			if (isLoggingError()) logError("No default icons defined.");
			return null;
		}
		IconUrl icon = iconmap.get(pAssetFamily);
		if (icon == null)
			icon = iconmap.get("*");
		return icon;
	}

	/**
	 * Walks the class and then its superclasses, reading "assetManagerIcon" and then "pccIcon"
	 * from each bean descriptor. The nearest class that names an icon wins. Example: if Foo
	 * extends Bar and only Bar names an icon, Bar's icon is returned.
	 */
	protected IconUrl getIconUrlFromClass(String pClassName)
	{
		IconUrl iconUrl = new IconUrl();
		
		try
		{
			String iconName = null;
			// Load and introspection failures are logged and give null, which lets the caller fall
			// back to defaults.
			Class cl = Nucleus.loadClass(pClassName);
			while (cl != null) {
				DynamicBeanInfo beanInfo = DynamicBeans.getBeanInfoFromType(cl);
				iconName = (String) beanInfo.getBeanDescriptor().getValue("assetManagerIcon");
				if (iconName == null)
					iconName = (String) beanInfo.getBeanDescriptor().getValue("pccIcon");
   		     	if (iconName != null) {
   		     		iconUrl.setRelativeUrlValue(iconName);
   		     		break;
   		     	}
   		     	cl = cl.getSuperclass();
			} 
			// No class in the chain names an icon: null, so the caller falls back to defaults.
			if (iconName == null) return null;

		} catch (ClassNotFoundException re)
		{
			if (isLoggingError()) logError(re);
			return null;
		} catch (IntrospectionException re)
		{
			if (isLoggingError()) logError(re);

			return null;
		}
		// The context root is set only after an icon name was found. It comes from the default web
		// app.
		iconUrl.setContextRoot(getContextRoot(getDefaultIconWebAppName()));
		if (isLoggingDebug()) logDebug("icon for nucleus component " + pClassName + " = " + iconUrl.getContextRoot() + " : " + iconUrl.getRelativeUrl());
		return iconUrl;
	}

	
	
	/**
	 * Get the icon for repository_name:itemdescriptor type name
	 */
	
	protected IconUrl getIconForRepository(String pRepositoryName,
			String pItemDescriptorName, boolean pIsLargeIcon)
	{
		try
		{
			// The repository name is a Nucleus path resolved against the global Nucleus. A name
			// that does not resolve to a repository gives null.
			Object rep = Nucleus.getGlobalNucleus().resolveName(pRepositoryName);
			if (!(rep instanceof Repository)) return null;
			
			// A RepositoryException here is caught below. A null descriptor skips the loop in
			// getIconUrl, which then returns null.
			RepositoryItemDescriptor itemdesc = ((Repository) rep)
					.getItemDescriptor(pItemDescriptorName);

			return getIconUrl(itemdesc, pIsLargeIcon);
		} catch (RepositoryException re)
		{
			if (isLoggingError()) logError(re);
			return null;
		}
	}

	/**
	 * Walks from the descriptor up through its parents until one defines a literal icon or a
	 * resource key, using the attributes for the requested size. Nothing here falls back to the
	 * small attributes; that is done by the caller's second calculateIconUrl call.
	 */
	public IconUrl getIconUrl(RepositoryItemDescriptor pDesc, boolean pIsLargeIcon)
	{
		RepositoryItemDescriptor desc = pDesc;
		
		String iconAttrib = pIsLargeIcon? getLargeIconAttribute() : getIconAttribute();
		String iconWebAppAttrib = pIsLargeIcon? getLargeIconWebAppAttribute() : getIconWebAppAttribute();
		String[] iconResourceAttribs = pIsLargeIcon? getLargeIconResourceAttribute() : getIconResourceAttribute();
		
		while (desc != null)
		{
			
			DynamicBeanDescriptor beanDescriptor = desc.getBeanDescriptor();
			String iconName = (String) beanDescriptor.getValue(iconAttrib);
			String iconResourceName = null;
			if (iconResourceAttribs != null)
			{
				// find the first icon resource configured for the item descriptor
				String[] iconResourceNames = new String[iconResourceAttribs.length];
				// The loop stops at the first non-null value, even a blank one. That still counts
				// as no resource, and the walk moves up to the parent.
				for (int i = 0; i < iconResourceAttribs.length && iconResourceName == null; i++)
				{
					iconResourceName = (String) beanDescriptor.getValue(iconResourceAttribs[i]);
				}
				
			}
			// no icon, so walk up to the parent item descriptor
			if (StringUtils.isBlank(iconName) && StringUtils.isBlank(iconResourceName))
			{
				// Only container descriptors expose a parent. Any other descriptor ends the walk
				// with null.
				if (desc instanceof RepositoryItemDescriptorContainer)
				{
					desc = ((RepositoryItemDescriptorContainer) desc)
							.getParentItemDescriptor();
					continue;
				}  
				desc = null;
				continue;
			}
			
			// found an icon
			String iconWebAppName = (String)beanDescriptor.getValue(iconWebAppAttrib);
			if (iconWebAppName == null) iconWebAppName = getDefaultIconWebAppName(); // default webappname

			IconUrl iconUrl = new IconUrl();
			
			// When both are set, the literal name takes precedence over the resource key.
			if (!StringUtils.isBlank(iconName))
			{
				iconUrl.setRelativeUrlValue(iconName);
			} else if (!StringUtils.isBlank(iconResourceName))
			{
				iconUrl.setRelativeUrlResourceKey(iconResourceName);
				// The bundle name comes from the same descriptor's "resourceBundle" attribute.
				String bundleName = (String)beanDescriptor.getValue("resourceBundle");
				iconUrl.setBundleName(bundleName);
			}
			// The context root comes from the descriptor's own web app attribute, or from the
			// default web app name.
			iconUrl.setContextRoot(getContextRoot(iconWebAppName));
			
			return iconUrl;
				
		}
		return null;
	}
	
	/**
	 * @param pWebAppName
	 * @return the context root for the web context
	 */
	
	public String getContextRoot(String pWebAppName)
	{
		// Both null and an empty context root come back as null.
		String cr = WebAppUtil.getWebAppContext(pWebAppName);
		return StringUtils.isEmpty(cr)? null: cr;
	}
	
	/**
	 * Print the contents of the WebAppRegistry
	 */
	public void debugWebAppRegistry()
	{
		// Prints the web apps known to the web app context registry.
		WebAppUtil.printWebApps(((WebAppRegistry)WebAppUtil.getWebAppContextRegistry()).getWebApps(), "foo");		
	}
	

	/**
	 *  Used to hold both locatable information for the icon as well as computable information for the icon
	 */
	
	public class IconUrl
	{
		/**
		 * An inner, non-static class, so its error logging goes through the enclosing registry. An
		 * instance holds either a literal relative path or a bundle name plus resource key,
		 * together with a context root.
		 */
		String mBundleName = null;
		public void setBundleName(String pBundleName)
		{
			mBundleName = pBundleName;
		}
		public String getBundleName()
		{
			return mBundleName;
		}
		
		String mRelativeUrlResourceKey = null;
		public void setRelativeUrlResourceKey(String pRelativeUrlResourceKey)
		{
			mRelativeUrlResourceKey = pRelativeUrlResourceKey;
		}
		public String getRelativeUrlResourceKey()
		{
			return mRelativeUrlResourceKey;
		}
		
		String mContextRoot = null;
		public void setContextRoot(String pContextRoot)
		{
			mContextRoot = pContextRoot;
		}
		public String getContextRoot()
		{
			return mContextRoot;
		}
		
		String mRelativeUrlValue = null;
		public void setRelativeUrlValue(String pRelativeUrlValue)
		{
			mRelativeUrlValue = pRelativeUrlValue;
		}
		public String getRelativeUrlValue()
		{
			return mRelativeUrlValue;
		}
		/**
		 * A non-blank literal value wins. Otherwise the key is looked up in the bundle for the
		 * current user's locale. When neither is set, or the bundle or key is missing, the error
		 * is logged and null is returned.
		 */
		public String getRelativeUrl()
		{
			String relPath = null;
			
			if (!StringUtils.isBlank(getRelativeUrlValue()))
			{
				relPath = getRelativeUrlValue();
			} else
			{
				if (StringUtils.isBlank(getRelativeUrlResourceKey()))
				{
					if (isLoggingError()) logError("Icon was not specified by localizable resource or constant value.");
					return null; 
				} else
				{
					// The locale comes from ServletUtil, so the same resource key can resolve to a
					// different path for each user.
					ResourceBundle bundle = ResourceUtils.getBundle(getBundleName(), ServletUtil.getUserLocale());
					if (bundle == null)
					{
						if (isLoggingError()) logError("No bundle specified for icon resource : " + getRelativeUrlResourceKey());
					} else
					{
						if (!bundle.containsKey(getRelativeUrlResourceKey()))
						{
							if (isLoggingError()) logError("No resource found for key " + getRelativeUrlResourceKey());
						} else
						{
							relPath = bundle.getString(getRelativeUrlResourceKey());
						}
					}
				}
				

			}
			return relPath;
		}
		public String getUrl()
		{
			String relativeUrl = getRelativeUrl();
			
			if (relativeUrl == null)
			{
				return null;
			}
			// A relative URL containing a colon is returned without the context root.
			if (relativeUrl.contains(":"))
			{
				// watch for protocols, like http:, jar:, obj:
				return relativeUrl;
			}
			// Otherwise the context root and the relative path are joined with a single '/'
			// separator.
			return StringUtils.joinStringsWithNonRepeatingSeparator(new String[]{getContextRoot(), relativeUrl}, '/', true, false);
		}
	}
}
