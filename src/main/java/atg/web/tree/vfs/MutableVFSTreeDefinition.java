package atg.web.tree.vfs;

import atg.service.asset.AssetWrapper;
import atg.vfs.VirtualFile;
import atg.web.tree.CannotDeleteNonEmptyContainerException;
import atg.web.tree.MutableTreeDefinition;
import atg.web.tree.NoParentToRemoveFromException;
import atg.web.tree.TreeException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of MutableTreeDefinition wrapped around
 * a VirtualFileSystem.
 *
 * 
 */
public class MutableVFSTreeDefinition extends VFSTreeDefinition
  implements MutableTreeDefinition 
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/tree/vfs/MutableVFSTreeDefinition.java#3 $" +
      "$Change: 1174377 $";

  // -------------------------------------
  // Property - BufferSize
  // The buffer size to use when copying files.
  // Default value - 10k.
  // -------------------------------------
  protected int mBufferSize = 10240;
  
  /**
   * The size must be positive. A negative size fails allocating the buffer in copyFiles, and a
   * zero-length buffer makes read return 0 rather than -1, so the copy loop would not end.
   */
  public void setBufferSize(int pBufferSize)
  {
    mBufferSize = pBufferSize;
  }
  
  public int getBufferSize()
  {
    return mBufferSize;
  }


  // -------------------------------------
  /* Returns the absolute path within the tree of the newly-created clone. */
  public String cloneAsset(String pAssetToCopyPath, String pDestPath) 
    throws TreeException
  {
    // Any exception in these steps, including a failed lookup or cast, is reported with the
    // errorCopyingItems message and the original as its cause.
    try
    {
      // Get the source file.
      VirtualFile srcFile = getFileForTreePath(pAssetToCopyPath);
      // The copy keeps the source's name under the destination parent, so copying x.txt into
      // folder b gives b's child x.txt.
      String srcFilename = srcFile.getName();
      
      // Get the destination file
      VirtualFile destParentFile = getFileForTreePath(pDestPath);
      
      // Create the destination file
      VirtualFile destFile = destParentFile.getChild(srcFilename);
      
      // Get the name of the new file, relative to the virtual file system.
      String destFilename = destFile.getVirtualPath().getPath(sPathSeparator);
      
      // Copy the files
      copyFiles(srcFile, destFile);
      
      // This path is relative to the virtual file system and joined with sPathSeparator.
      return destFilename;
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorCopyingItems"), ex);
    }
  }

  // -------------------------------------
  /* Copies an asset to a node */
  public void cloneAsset(AssetWrapper pAssetToCopy, AssetWrapper pDest) 
    throws TreeException
  {
    try
    {
      // Get the source file
      VirtualFile srcFile = (VirtualFile)pAssetToCopy.getAsset();
      VirtualFile parentDestFile = (VirtualFile)pDest.getAsset();
      
      // Create the destination file
      String srcFilename = srcFile.getName();
      VirtualFile destFile = parentDestFile.getChild(srcFilename);
      
      // Copy the files
      copyFiles(srcFile, destFile);
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorCopyingItems"), ex);
    }
  }

  // -------------------------------------
  /* Copies an asset to a node */
  public void cloneAsset(String pAssetToCopyPath, AssetWrapper pDest) 
    throws TreeException
  {
    try
    {
      // Get the source file
      VirtualFile srcFile = getFileForTreePath(pAssetToCopyPath);
      String srcFilename = srcFile.getName();

      // Get the parent destination file
      VirtualFile parentDestFile = (VirtualFile)pDest.getAsset();
      
      // Create the destination file
      VirtualFile destFile = parentDestFile.getChild(srcFilename);
      
      // Copy the files
      copyFiles(srcFile, destFile);
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorCopyingItems"), ex);
    }
  }

  // -------------------------------------
  /* Returns the absolute path within the tree of the newly-created link. */
  public String linkAsset(String pAssetToLinkPath, String pDestPath)
    throws TreeException
  {
    // We don't support this operation on the file system.
    throw new TreeException(
        getUIErrorMsg("tree.message.errorUnsupportedOperation"));
  }

  // -------------------------------------
  /* Links an asset to a node */
  public void linkAsset(AssetWrapper pAssetToLink, AssetWrapper pDest) throws TreeException
  {
    // We don't support this operation on the file system.
    throw new TreeException(
        getUIErrorMsg("tree.message.errorUnsupportedOperation"));
  }

  // -------------------------------------
  /* Links an asset to a node */
  public void linkAsset(String pAssetToLinkPath, AssetWrapper pDest)
    throws TreeException
  {
    // We don't support this operation on the file system.
    throw new TreeException(
        getUIErrorMsg("tree.message.errorUnsupportedOperation"));
  }

  // -------------------------------------
  /* Moves an asset to a new node */
  public String moveAsset(String pAssetToMovePath, String pDestPath, 
                          boolean pMoveFromAll)
    throws TreeException
  {
    // The source's name is read and the destination path is worked out before the source is
    // deleted, because both depend on the source file still existing.
    try
    {
      // Get the source file.
      VirtualFile srcFile = getFileForTreePath(pAssetToMovePath);
      String srcFilename = srcFile.getName();
      
      // Get the destination file
      VirtualFile destParentFile = getFileForTreePath(pDestPath);
      
      // Create the destination file
      VirtualFile destFile = destParentFile.getChild(srcFilename);
      
      // Get the name of the new file, relative to the virtual file system.
      String newpath = destFile.getVirtualPath().getPath(sPathSeparator);

      // Copy the files
      cloneAsset(pAssetToMovePath, pDestPath);
            
      // Delete the source file.
      deleteAsset(pAssetToMovePath);
      
      return newpath;
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorMovingItems"), ex);
    }
  }

  // -------------------------------------
  /* Moves an asset to a new node */
  public void moveAsset(String pAssetToMovePath, AssetWrapper pDest, 
                         boolean pMoveFromAll)
    throws TreeException
  {
    // A move is a copy followed by a delete. A failed copy leaves the source untouched, and a
    // failed delete leaves the asset in both places.
    try
    {
      // Copy the asset
      cloneAsset(pAssetToMovePath, pDest);
            
      // Delete the asset
      deleteAsset(pAssetToMovePath);
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorMovingItems"), ex);
    }
  }

  // -------------------------------------
  /* Moves an asset from all parents and links to an asset wrapper */
  public void moveAssetFromAll(AssetWrapper pAssetWrapper, AssetWrapper pDest) 
    throws TreeException
  {
    // Errors from the clone or delete are already TreeExceptions with their own messages. They are
    // wrapped again here under errorMovingItems.
    try 
    {
      // Clone the asset
      cloneAsset(pAssetWrapper, pDest);
      
      // Delete the asset.
      deleteAsset(pAssetWrapper);
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorMovingItems"), ex);
    }
  }

  // -------------------------------------
  /* Unlinks an asset from a parent */
  public void unlinkAsset(String pAssetToRemovePath)
    throws TreeException, NoParentToRemoveFromException
  {
    // We don't support this operation on the file system.
    throw new TreeException(
        getUIErrorMsg("tree.message.errorUnsupportedOperation"));
  }
  
  // -------------------------------------
  /* Unlinks an asset from all parents */
  public void unlinkAssetFromAll(String pAssetToRemovePath)
    throws TreeException, NoParentToRemoveFromException
  {
    // We don't support this operation on the file system.
    throw new TreeException(
        getUIErrorMsg("tree.message.errorUnsupportedOperation"));
  }
  
  // -------------------------------------
  /* Unlinks an asset from all parents */
  public void unlinkAssetFromAll(AssetWrapper pAsset)
    throws TreeException, NoParentToRemoveFromException
  {
    // We don't support this operation on the file system.
    throw new TreeException(
        getUIErrorMsg("tree.message.errorUnsupportedOperation"));
  }
  
  // -------------------------------------
  /* Deletes an asset */
  public void deleteAsset(String pAssetToDeletePath) 
    throws TreeException, CannotDeleteNonEmptyContainerException
  {
    try
    {
      // Locate the asset to delete.
      VirtualFile fileToDelete = getFileForTreePath(pAssetToDeletePath);
 
      // Delete the file
      boolean deleteSucceeded = deleteFile(fileToDelete);
      // The TreeException thrown here is caught just below and wrapped in a second one with the
      // same message.
      if (!deleteSucceeded)
      {
        throw new TreeException(
          getUIErrorMsg("tree.message.errorDeletingItems"));
      }
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorDeletingItems"), ex);
    }
  }
  
  // -------------------------------------
  /* Deletes an asset */
  public void deleteAsset(AssetWrapper pAssetWrapper) 
    throws TreeException, CannotDeleteNonEmptyContainerException
  {
    try 
    {
      // Locate the asset to delete.
      boolean deleteSucceeded = deleteFile((VirtualFile)pAssetWrapper.getAsset());
 
      if (!deleteSucceeded)
      {
        throw new TreeException(
          getUIErrorMsg("tree.message.errorDeletingItems"));
      }
    }
    catch (Exception ex)
    {
      throw new TreeException(
        getUIErrorMsg("tree.message.errorDeletingItems"), ex);
    }
  }

  // getCreateableTypes
  public HashMap getCreateableTypes() throws TreeException
  {
    // Each file type maps to itself, so duplicate types collapse into one entry, and an empty list
    // gives an empty map.
    List treeTypes = getFileTypesList();
    Iterator iter = treeTypes.listIterator();
    HashMap creatableTypes = new HashMap();
    while(iter.hasNext())
    {
      String filetype = (String)iter.next();
      creatableTypes.put(filetype, filetype);
    }
    return creatableTypes;
  }
  
  /**
   * Copies one virtual file to another.
   * 
   * @param pSrcFile
   * @param pDestFile
   * @throws IOException
   */
  protected void copyFiles(VirtualFile pSrcFile, VirtualFile pDestFile) 
    throws IOException
  {
    BufferedInputStream in = null;
    BufferedOutputStream out = null;
    int read = 0;
    
    try
    {
      // Create the input and output streams
      in = new BufferedInputStream(pSrcFile.getInputStream());
      out = new BufferedOutputStream(pDestFile.getOutputStream());
      
      // Copy the data from the input stream to the output stream
      byte[] buffer = new byte[getBufferSize()];
      // A read of -1 marks the end of the stream. Only the bytes actually read are written, so
      // 25000 bytes with a 10240-byte buffer are written as 10240, 10240 and 4520.
      while ((read = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, read);
      }
      out.close();
      out = null;
    }
    finally
    {
      // Each stream is closed in its own try, so a failure closing the input still lets the output
      // close and flush its buffered bytes.
      try
      {
        if (in != null) in.close();
      }
      catch (IOException ioe) {}

      try
      {
        if (out != null) out.close();
      }
      catch (IOException ioe) {}
    }
  }
  
  /**
   * Deletes a virtual file (including, in the case of a directory,
   * all of the files under that directory).
   * 
   * @param pFileToDelete
   * @return true if the file and all of its children were deleted
   */
  protected boolean deleteFile(VirtualFile pFileToDelete)
  {
    // If the input file is null, we don't delete ANYTHING.
    if (pFileToDelete == null)
    {
      // A null file counts as a failed delete, which the callers above turn into a TreeException.
      return false;
    }
    
    // Does the file have any children?
    String[] children = pFileToDelete.list();
    // A null child list is treated as having no children.
    if (children != null)
    {
      // Recurse to delete the children.
      for (int i=0; i<children.length; i++)
      {
        // Delete all children of this child.
        boolean childDeletionSucceeded = deleteFile(pFileToDelete.getChild(children[i]));
        // Deletion stops at the first child that fails. Children removed before it stay deleted,
        // and the parent is kept.
        if (!childDeletionSucceeded)
        {
          // This file could not be deleted
          return false;
        }
      }
    }

    // Delete the parent file, now that its children have been deleted.
    return pFileToDelete.delete();    
  }
}
