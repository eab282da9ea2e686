package atg.web;

import atg.adapter.secure.GenericSecuredRepositoryItemDescriptor;
import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * Repository helpers shared by the web UI.
 */
public class Utils {

  //-------------------------------------
  /**
   * Returns the name of the property whose value is the item's display name, as its item
   * descriptor (plain or secured) declares it.
   *
   * @param pItem the item
   * @return the display-name property's name, or null when the item or its descriptor names none
   * @exception RepositoryException if the item's descriptor can't be read
   */
  public static String getItemDisplayNameProperty(RepositoryItem pItem)
    throws RepositoryException
  {
    if (pItem == null) return null;
    RepositoryItemDescriptor desc = pItem.getItemDescriptor();
    if (desc instanceof ItemDescriptorImpl)
      return ((ItemDescriptorImpl)desc).getItemDisplayNameProperty();
    if (desc instanceof GenericSecuredRepositoryItemDescriptor)
      return ((GenericSecuredRepositoryItemDescriptor)desc).getItemDisplayNameProperty();
    return null;
  }
}
