/*
 * Local EJB home for PropertyView beans: it creates them with or without a given id, finds one by
 * primary key or by a type and mode paired with a container family or component type, and turns
 * repository items into PropertyView objects, singly or as a collection.
 */
package atg.web.viewmapping.r2j;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PropertyViewHome extends EJBLocalHome {

	public PropertyView create() throws CreateException, EJBException;

	public PropertyView create(String id) throws CreateException, EJBException;

	public PropertyView findByPrimaryKey(String id) throws FinderException, EJBException;

	public PropertyView findComponentView(String pType, String pContainerFamily, String pMode) throws FinderException,
			EJBException;

	public PropertyView findContainerView(String pType, String pComponentType, String pMode) throws FinderException,
			EJBException;

	/**
	 * The boolean chooses whether the default sought for the type and mode is a component property
	 * view.
	 */
	public PropertyView findDefaultForType(String pType, String pMode, boolean pIsComponentPropertyView) throws FinderException,
			EJBException;

	public Collection wrapRepositoryItems(Collection items);

	public PropertyView wrapRepositoryItem(RepositoryItem item);

}
