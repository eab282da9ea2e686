/*
 * Declares the EJB local view of a map mode, with a string id, name and description, a fallback
 * that is itself a MapMode, and operations to copy state into another instance and to prepare and
 * write the instance.
 */
package atg.web.viewmapping.r2j;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

public interface MapMode extends EJBLocalObject
{
  public String getDescription()
    throws EJBException;

  public void setDescription(String pValue)
    throws EJBException;

  /**
   * The result has the same type, so a fallback can have its own fallback.
   */
  public MapMode getFallbackMode()
    throws EJBException;

  public void setFallbackMode(MapMode pValue)
    throws EJBException;

  public String getId()
    throws EJBException;

  public void setId(String pValue)
    throws EJBException;

  public String getName()
    throws EJBException;

  public void setName(String pValue)
    throws EJBException;

  public boolean isRemoved()
    throws EJBException;

  public void copyTo(MapMode pDestinationObject)
    throws EJBException;

  public void writeInstance()
    throws EJBException;

  public void prepareInstanceForWrite()
    throws EJBException;

  /**
   * Unlike the other methods here, declares no EJBException.
   */
  public boolean _isMutable();

}
