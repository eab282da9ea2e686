/*
 * Local EJB interface for one mapping record: it carries an id, a description, a property view and
 * a component property view, each with its own attribute-value map, and adds calls to copy into
 * another mapping, prepare and write the instance, and report removal and mutability.
 */
package atg.web.viewmapping.r2j;

import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

public interface PropertyViewMapping extends EJBLocalObject {

	/**
	 * The plain attribute map and the component attribute map are separate, each set on its own
	 * setter.
	 */
	public Map getAttributeValues() throws EJBException;

	public void setAttributeValues(Map attributeValues) throws EJBException;

	public Map getComponentAttributeValues() throws EJBException;

	public void setComponentAttributeValues(Map componentAttributeValues) throws EJBException;

	public PropertyView getComponentPropertyView() throws EJBException;

	public void setComponentPropertyView(PropertyView componentPropertyView) throws EJBException;

	public String getDescription() throws EJBException;

	public void setDescription(String description) throws EJBException;

	public String getId() throws EJBException;

	public void setId(String id) throws EJBException;

	public PropertyView getPropertyView() throws EJBException;

	public void setPropertyView(PropertyView propertyView) throws EJBException;

	public boolean isRemoved() throws EJBException;

	public void copyTo(PropertyViewMapping destination) throws EJBException;

	public void writeInstance() throws EJBException;

	public void prepareInstanceForWrite() throws EJBException;

	public boolean _isMutable();

}
