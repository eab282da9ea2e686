// Stand-in for the host platform's folder item of a content repository, which knows its path.
package atg.repository.content;

import atg.repository.RepositoryItem;

public interface FolderItem extends RepositoryItem {
  /** The folder's path from the root folder, such as /news/2024. */
  String getItemPath();
}
