package atg.web.viewmapping;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.nucleus.Nucleus;
import atg.vfs.DummyVirtualFile;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;
import atg.vfs.repository.RepositoryVirtualFile;
import atg.vfs.repository.RepositoryVirtualFileSystem;

import java.beans.IntrospectionException;

/**
 * This class represents a mapping of Virtual File objects.
 *
 */

public class VirtualFileItemMapper extends ItemMapper {

  public static String CLASS_VERSION = "$Id: //product/WebUI/version/11.2/src/classes/atg/web/viewmapping/VirtualFileItemMapper.java#3 $$Change: 1174377 $";
  private static final String
    FOLDER_REPOSITORY = "/atg/epub/file/ConfigFileSystem";
  private static final String
    FOLDER_TYPE = "fileFolder";
  private static final String
    ITEM_TYPE = "File";
  private DynamicBeanInfo mVFDynamicBeanInfo;

  /*
   * Derive a name and path for this ItemMapper component from the
   * mapped virtual file.
   */
  public void initialize() {

    VirtualFile vf = getVirtualFile();
    if (vf != null) {
      // The item name is the file's type. Folders map to the config file system path,
      // repository-backed files to their file system's default name, and other files keep any
      // previously set path.
      setItemName(vf.getFileDescriptor().getFileType());
      
      if (getItemName().equals(FOLDER_TYPE)) {
        setItemPath(FOLDER_REPOSITORY);
      }
      else if (vf instanceof RepositoryVirtualFile) {
        // A RepositoryVirtualFile is expected to belong to a RepositoryVirtualFileSystem, and any
        // other file system throws ClassCastException here.
        RepositoryVirtualFileSystem rvfs = (RepositoryVirtualFileSystem) vf.getFileSystem();
        setItemPath(rvfs.getDefaultName());
      }
      
    }

  }

  /**
   * Get the DynamicBeanInfo describing this ItemMapper.
   * @return DynamicBeanInfo describing this ItemMapper.
   */
  public DynamicBeanInfo getItemDynamicBeanInfo() {

    // Bean info is computed once and cached. The item editor takes precedence over the file, and a
    // DummyVirtualFile is introspected when neither exists.
    if (mVFDynamicBeanInfo == null) {
      Object editorItem = getItemEditor();

      if (editorItem == null) {
        editorItem = getVirtualFile();
      }
      
      if (editorItem == null) {
        editorItem = new DummyVirtualFile(null, null);
      }
      
      // On introspection failure the field stays null, so this call returns null and the next call
      // tries again.
      try {
        mVFDynamicBeanInfo = DynamicBeans.getBeanInfo(editorItem);
      }
      catch (IntrospectionException ie) {
        System.out.println("VirtualFileItemMapper.getItemDynamicBeanInfo()");
        System.out.println("  couldn't get DynamicBeanInfo for item");
        ie.printStackTrace();
      }
    }

    return mVFDynamicBeanInfo;
  }

  /**
   * @return ITEM_TYPE, the item type for this ItemMapper.
   */
  public String getItemType() {

    return ITEM_TYPE;
  }

  /**
   * Returns true if this factory is capable of mapping the specified item.
   *
   * @param pNucleus Nucleus that can be used to resolve the item
   * @param pItem mappable item object
   * @return true if ItemMapper is capable of mapping specified item
   */
  public boolean canMap(Nucleus pNucleus, Object pItem) {

    return (pItem instanceof VirtualFile);
  }

  /**
   * Returns true if this factory is capable of mapping the specified item.
   *
   * @param pNucleus Nucleus that can be used to resolve the item
   * @param pPath item JNDI path
   * @param pType type used to access file.
   * @return true if ItemMapper is capable of mapping specified item
   */
  public boolean canMap(Nucleus pNucleus, String pPath, String pType) {
 
    // True only when the path resolves to a VirtualFileSystem, and pType plays no part.
    Object obj = pNucleus.resolveName(pPath, true); 
    return (obj instanceof VirtualFileSystem);
  }

  /**
   * @return VirtualFile object associated with this object
   */
  public VirtualFile getVirtualFile() {

    // The mapped item must be a VirtualFile or null, and anything else throws ClassCastException.
    return (VirtualFile) getItem();
  }

  /**
   * Returns a String representation of this object, for debugging.
   * @return String representation of this object.
   */
  public String toString() {

    return "(" + getClass().getName() + " " + super.toString() + ")";
  }
}
