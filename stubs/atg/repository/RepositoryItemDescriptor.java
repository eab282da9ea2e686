// Stand-in for the host platform's item descriptor: the type of repository items, which is
// also their dynamic bean info.
package atg.repository;

import atg.beans.DynamicBeanInfo;

public interface RepositoryItemDescriptor extends DynamicBeanInfo {
  String getItemDescriptorName();
  Repository getRepository();
  RepositoryView getRepositoryView() throws RepositoryException;
  String[] getPropertyNames();
}
