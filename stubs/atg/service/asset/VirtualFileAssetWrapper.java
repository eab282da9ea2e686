// Stand-in for the host platform's asset wrapper of a file of a virtual file system.
package atg.service.asset;

import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileDescriptor;

public class VirtualFileAssetWrapper implements AssetWrapper {
  private final VirtualFile mFile;

  public VirtualFileAssetWrapper(VirtualFile pFile) { mFile = pFile; }

  public Object getAsset() { return mFile; }
  public String getAssetFamily() { return VirtualFile.class.getSimpleName(); }
  public String getContainerName() { return getContainerPath(); }
  /** The absolute name of the file's file system. */
  public String getContainerPath() { return AssetUtils.lookupAssetSourceName(mFile.getFileSystem()); }
  /** The file's path in its file system. */
  public String getId() { return mFile.getVirtualPath().getPath("/"); }
  public String getDisplayName() { return mFile.getName(); }

  public String getType() {
    VirtualFileDescriptor vfd = mFile.getFileDescriptor();
    return vfd == null ? null : vfd.getFileType();
  }

  public String getTypeDisplayName() { return getType(); }
  public String getURI() { return AssetResolver.fileURI(getContainerPath(), getId()); }
}
