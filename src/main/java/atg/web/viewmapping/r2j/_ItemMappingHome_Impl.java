package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;
import atg.web.viewmapping.r2j.pv.ItemMappingHome_PV;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base implementation of the ItemMappingHome interface.
 */


public abstract class _ItemMappingHome_Impl
	implements ItemMappingHome_PV, Serializable
{

	// -------------------------------------------------------
	// Public methods

	/**
	 * Wrap a collection of RepositoryItem objects.
	 */
	@Override
	public Collection wrapRepositoryItems (Collection pRepositoryItems) { return null; }

	/**
	 * Wrap an individual RepositoryItem object.
	 */
	@Override
	public ItemMapping wrapRepositoryItem (RepositoryItem pRepositoryItem) { return null; }

	// -------------------------------------------------------

} // _ItemMappingHome_Impl
