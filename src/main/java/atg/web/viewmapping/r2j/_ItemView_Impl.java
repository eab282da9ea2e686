package atg.web.viewmapping.r2j;

import javax.ejb.EJBException;

//--------------------------------------------------------------------------------
/**
 * Common base of the bean and repository implementations of ItemView.
 * @beaninfo
 */
public abstract class _ItemView_Impl
  implements atg.web.viewmapping.r2j.pv.ItemView_PV, java.io.Serializable
{

  /**
   * Returns whether the underlying repository item has been removed. This base
   * implementation always returns false.
   * @g3 -abstract -final
   */
  @Override
  public boolean isRemoved()
           throws EJBException
  {
    // A bean has no repository item that could be removed. The repository implementation overrides
    // this to ask the repository instead.
    return false;
  }

  /**
   * Returns the name of the repository item descriptor associated with this type.
   * @g3 -abstract -final -poms
   * @return the name of the item associated with this object
   */
  public String _getItemDescriptorName()
  { return "itemView"; }

  /**
   * tells what interface implemented by objects of this type.
   * @g3 -abstract -final -poms
   * @return item interface
   */
  public Class _getObjectInterfaceClass()
  { return ItemView.class; }

  /**
   * Copies the properties of this object, except the id, to the given ItemView.
   * @param pTo the destination
   * @exception EJBException
   */
  @Override
  public void copyTo(ItemView pTo)
         throws EJBException
  {
    // The id is left out, so the destination keeps its own identity. The attributes Map is handed
    // over exactly as returned, so two bean instances end up sharing one map object.
    pTo.setApplicationName(getApplicationName());
    pTo.setAttributes(getAttributes());
    pTo.setDescription(getDescription());
    pTo.setMode(getMode());
    pTo.setName(getName());
    pTo.setUri(getUri());
    pTo.setViewComponent(getViewComponent());
  }


}
