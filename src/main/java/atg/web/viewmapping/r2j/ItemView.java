package atg.web.viewmapping.r2j;

import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

/**
 * Local view of an item view: the page fragment (uri, view component, application) that shows an
 * item in a mode, with its attribute definitions keyed by attribute name.
 */
public interface ItemView extends EJBLocalObject
{
  public String getApplicationName()
    throws EJBException;

  public void setApplicationName(String pValue)
    throws EJBException;

  /**
   * Values are ItemViewAttributeDefinition objects.
   */
  public Map getAttributes()
    throws EJBException;

  public void setAttributes(Map pValue)
    throws EJBException;

  public String getDescription()
    throws EJBException;

  public void setDescription(String pValue)
    throws EJBException;

  public String getId()
    throws EJBException;

  public void setId(String pValue)
    throws EJBException;

  public MapMode getMode()
    throws EJBException;

  public void setMode(MapMode pValue)
    throws EJBException;

  public String getName()
    throws EJBException;

  public void setName(String pValue)
    throws EJBException;

  public String getUri()
    throws EJBException;

  public void setUri(String pValue)
    throws EJBException;

  public String getViewComponent()
    throws EJBException;

  public void setViewComponent(String pValue)
    throws EJBException;

  public boolean isRemoved()
    throws EJBException;

  public void copyTo(ItemView pTo)
    throws EJBException;

  public void writeInstance()
    throws EJBException;

  public void prepareInstanceForWrite()
    throws EJBException;

  public boolean _isMutable();

}
