package atg.web.viewmapping.r2j;

import atg.adapter.secure.GenericSecuredRepository;
import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Bean implementation of the ItemMappingHome interface.
 * <p>
 * Create new {@link ItemMapping}
 */


public class _ItemMappingHome_BeanImpl
	extends _ItemMappingHome_Impl
{

	private static final long serialVersionUID = 1L;

	// -------------------------------------------------------


	/**
	 * Construct a new instance.
	 *
	 * @exception EJBException
	 */

	_ItemMappingHome_BeanImpl () throws EJBException {


	} // _ItemMappingHome_BeanImpl

	// -------------------------------------------------------

	/**
	 * The creation of an <i>ItemMapping</i> object.
	 *
	 * @return a new bean object
	 *
	 * @exception CreateException
	 */
	@Override
	public ItemMapping create () throws CreateException, EJBException
	{
		Repository repository = null;
		RepositoryItemDescriptor itemDesc = null;
		try {
		repository = RJSupport.findRepository("/atg/web/viewmapping/ViewMappingRepository");
		// A secured repository is unwrapped so the item descriptor lookup runs against the
		// underlying repository.
		if (repository instanceof GenericSecuredRepository) {
			GenericSecuredRepository secureRepository = (GenericSecuredRepository) repository;
			repository = secureRepository.getRepository();
		}
		itemDesc = RJSupport.findItemDescriptor("/atg/web/viewmapping/ViewMappingRepository", repository, "itemMapping");
		} catch (DataModelException e) {
			// A missing repository or item descriptor surfaces as an EJBException wrapping the
			// DataModelException, and no bean is created.
			throw new EJBException(e);
		}
		// The returned bean is a plain object with no repository item behind it.
		return new _ItemMapping_BeanImpl();
	} // create


	/**
	 * Equivalent to create(); the given id is ignored.
	 *
	 * @return a new bean object
	 *
	 * @exception CreateException
	 */
	@Override
	public ItemMapping create (String pId) throws CreateException, EJBException
 {
 	return create();
	} // create

	/**
	 * Throws a <code>FinderException</code>.
	 */
	@Override
	public ItemMapping findByPrimaryKey (java.lang.String primaryKey) throws FinderException, EJBException {
		// The bean home keeps no stored objects, so every lookup reports not found.
		throw new ObjectNotFoundException();
	}

	/**
	 * Throws a <code>FinderException</code>.
	 */
	@Override
	public ItemMapping findQualifiedMapping (String itemPath, String itemName, String mappingName, String mode) throws FinderException, EJBException {
		throw new ObjectNotFoundException();
	} // finder

	/**
	 * The removal of an <i>ItemMapping</i> object.
	 *
	 */
	public void remove (Object primaryKey) throws RemoveException, EJBException	{
		// Do nothing (!)
	} // remove

} // _ItemMappingHome_BeanImpl
