package atg.web.viewmapping.r2j;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

//--------------------------------------------------------------------------------
/**
 * Bean implementation of ItemView_Impl. Property values are held in plain fields
 * rather than in a repository item.
 * @beaninfo
 */
public class _ItemView_BeanImpl
  extends atg.web.viewmapping.r2j._ItemView_Impl
  implements atg.repository.tojava.runtime.RJBeanObject
{
  /**
   * Instances are serializable through _ItemView_Impl; changing this value makes previously
   * serialized bean instances unreadable.
   */
  private static final long serialVersionUID = 1;

  /**
   * @g3 <applicationName>
   */
  String mApplicationName;

  /**
   * @g3 -propertyName(applicationName)
   */
  @Override
  public String getApplicationName()
  { return mApplicationName; }

  /**
   * @g3 -propertyName(applicationName)
   */
  @Override
  public void setApplicationName(String pApplicationName)
  { mApplicationName = pApplicationName; }


  /**
   * @g3 <attributes>
   */
  java.util.Map mAttributes = new java.util.HashMap();

  /**
   * @g3 -propertyName(attributes)
   */
  @Override
  public java.util.Map getAttributes()
  { return mAttributes; }

  /**
   * @g3 -propertyName(attributes)
   */
  @Override
  public void setAttributes(java.util.Map pAttributes)
  { mAttributes = pAttributes; }


  /**
   * @g3 <description>
   */
  String mDescription;

  /**
   * @g3 -propertyName(description)
   */
  @Override
  public String getDescription()
  { return mDescription; }

  /**
   * @g3 -propertyName(description)
   */
  @Override
  public void setDescription(String pDescription)
  { mDescription = pDescription; }


  /**
   * @g3 <id>
   */
  String mId;

  /**
   * @g3 -propertyName(id)
   */
  @Override
  public String getId()
  { return mId; }

  /**
   * @g3 -propertyName(id)
   */
  @Override
  public void setId(String pId)
  { mId = pId; }


  /**
   * @g3 <mode>
   */
  MapMode mMode;

  /**
   * @g3 -propertyName(mode)
   */
  @Override
  public MapMode getMode()
  { return mMode; }

  /**
   * @g3 -propertyName(mode)
   */
  @Override
  public void setMode(MapMode pMode)
  { mMode = pMode; }


  /**
   * @g3 <name>
   */
  String mName;

  /**
   * @g3 -propertyName(name)
   */
  @Override
  public String getName()
  { return mName; }

  /**
   * @g3 -propertyName(name)
   */
  @Override
  public void setName(String pName)
  { mName = pName; }


  /**
   * @g3 <uri>
   */
  String mUri;

  /**
   * @g3 -propertyName(uri)
   */
  @Override
  public String getUri()
  { return mUri; }

  /**
   * @g3 -propertyName(uri)
   */
  @Override
  public void setUri(String pUri)
  { mUri = pUri; }


  /**
   * @g3 <viewComponent>
   */
  String mViewComponent;

  /**
   * @g3 -propertyName(viewComponent)
   */
  @Override
  public String getViewComponent()
  { return mViewComponent; }

  /**
   * @g3 -propertyName(viewComponent)
   */
  @Override
  public void setViewComponent(String pViewComponent)
  { mViewComponent = pViewComponent; }


  /**
   * Property values live only in the fields above, so there is nothing to write back. Callers can
   * run the same write sequence as on the repository implementation and nothing happens.
   */
  @Override
  public void writeInstance() throws EJBException {}
  /**
   * Nothing to prepare, because the setters assign the fields directly. The repository
   * implementation must first obtain a mutable item.
   */
  @Override
  public void prepareInstanceForWrite() throws EJBException {}
  /**
   * Always true, since every setter writes straight to a field. setAttributes keeps the given Map
   * itself, so later changes made to that map show through getAttributes.
   */
  @Override
  public boolean _isMutable()
  { return true; }

  /**
   * Returns the local home for the bean version of ItemView.
   * @g3 -poms
   * @return an instance of the local home for this EJB
   */
  public EJBLocalHome getEJBLocalHome()
  { return ViewMappingHomes.beanImpl.mItemViewHome; }

  /**
   * Returns the local home for the repository item version of ItemView.
   * @g3 -poms
   * @return an instance of the local home for the corresponding repository item
   */
  public EJBLocalHome _getRepositoryHome()
  { return ViewMappingHomes.reposImpl.mItemViewHome; }

  /**
   * Bean instances have no primary key; the call is delegated to
   * RJSupport.cantCallGetPrimaryKeyOnBean().
   * @g3 -abstract -final -poms
   */
  public Object getPrimaryKey()
        throws EJBException
  { return atg.repository.tojava.runtime.RJSupport.cantCallGetPrimaryKeyOnBean(); }

  /**
   * This method returns true if the object passed in is the same as this local object.
   * @g3 -abstract -final
   * @param obj The object you are testing
   * @return true if this is the same object
   */
  public boolean isIdentical(EJBLocalObject obj)
  { return obj == this; }

  /**
   * No-op for bean instances.
   * @g3 -abstract -final -poms
   */
  public void remove()
        throws RemoveException
  {}


}
