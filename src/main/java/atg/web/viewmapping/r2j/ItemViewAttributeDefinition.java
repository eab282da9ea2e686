package atg.web.viewmapping.r2j;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

/**
 * Local view of an item view attribute definition: the default value an item view gives an
 * attribute that its mapping leaves unset.
 */
public interface ItemViewAttributeDefinition extends EJBLocalObject
{
  public String getDefaultValue()
    throws EJBException;

  public void setDefaultValue(String pValue)
    throws EJBException;

  public String getDescription()
    throws EJBException;

  public void setDescription(String pValue)
    throws EJBException;

  public String getId()
    throws EJBException;

  public void setId(String pValue)
    throws EJBException;

  public boolean isRemoved()
    throws EJBException;

  public void copyTo(ItemViewAttributeDefinition pTarget)
    throws EJBException;

  public void writeInstance()
    throws EJBException;

  public void prepareInstanceForWrite()
    throws EJBException;

  public boolean _isMutable();

}
