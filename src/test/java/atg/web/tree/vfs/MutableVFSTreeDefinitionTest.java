/*
 * Exercises copying, moving, deleting, linking and unlinking through the mutable file tree
 * definition against a scratch copy of the sample files, so each test can change files freely. The
 * setup copies the files, points the sample file system at the copy and records each root node's
 * path by its id. The tests look up source and target nodes in that map and check the results on
 * disk.
 */
package atg.web.tree.vfs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.servlet.ServletUtil;
import atg.vfs.LocalVirtualFileSystem;
import atg.web.WebUIResources;
import atg.web.tree.TreeException;
import atg.web.tree.TreeNode;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import webui.Example;

public class MutableVFSTreeDefinitionTest {
  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  private File mRoot;
  private MutableVFSTreeDefinition mTree;
  /**
   * Root node path keyed by node id, such as /readme.txt; filled in by start.
   */
  private Map<String, String> mPaths = new HashMap<>();

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mRoot = mTemp.newFolder("files");
    Path sample = new File("example/files").toPath();
    try (Stream<Path> files = Files.walk(sample)) {
      // The walk lists each directory before its contents, so folders exist before files are
      // copied into them. The walk root is skipped because the temporary folder already exists,
      // and copying onto it would fail.
      for (Path file : (Iterable<Path>) files::iterator)
        if (!file.equals(sample)) Files.copy(file, mRoot.toPath().resolve(sample.relativize(file)));
    }
    ((LocalVirtualFileSystem) nucleus.resolveName(Example.SAMPLE_FILES)).setRoot(mRoot);
    mTree = (MutableVFSTreeDefinition) ((VFSTree) nucleus.resolveName(Example.FILE_TREE)).getTreeDefinition();
    for (TreeNode node : (Iterable<TreeNode>) mTree.getRootNodes(null)) mPaths.put(node.getId(), node.getPath());
  }

  @Test
  public void copiesMovesAndDeletesFiles() throws Exception {
    // The copy keeps the source and returns the new path inside the target folder; both files must
    // then hold the same bytes.
    assertEquals("/docs/readme.txt", mTree.cloneAsset(mPaths.get("/readme.txt"), mPaths.get("/docs")));
    assertArrayEquals(Files.readAllBytes(new File(mRoot, "readme.txt").toPath()),
                      Files.readAllBytes(new File(mRoot, "docs/readme.txt").toPath()));

    assertEquals("/images/style.css", mTree.moveAsset(mPaths.get("/style.css"), mPaths.get("/images"), false));
    assertFalse(new File(mRoot, "style.css").exists());
    assertTrue(new File(mRoot, "images/style.css").exists());

    // Deleting a folder removes it from disk together with its contents.
    mTree.deleteAsset(mPaths.get("/pages"));
    assertFalse(new File(mRoot, "pages").exists());
  }

  @Test
  public void refusesLinksAndUnlinks() throws Exception {
    String unsupported = WebUIResources.format("tree.message.errorUnsupportedOperation", ServletUtil.getCurrentRequest());
    try {
      mTree.linkAsset(mPaths.get("/readme.txt"), mPaths.get("/docs"));
      fail("link");
    } catch (TreeException e) {
      assertEquals(unsupported, e.getMessage());
    }
    try {
      mTree.unlinkAsset(mPaths.get("/readme.txt"));
      fail("unlink");
    } catch (TreeException e) {
      assertEquals(unsupported, e.getMessage());
    }
    // Neither refused call may touch the file.
    assertTrue(new File(mRoot, "readme.txt").exists());
  }

  @Test
  public void aFailedCopyIsReportedAndLeavesTheSource() throws Exception {
    try {
      mTree.moveAsset(mPaths.get("/docs"), mPaths.get("/images"), false);
      fail("a folder can't be copied as a file");
    } catch (TreeException e) {
      assertEquals(WebUIResources.format("tree.message.errorMovingItems", ServletUtil.getCurrentRequest()), e.getMessage());
    }
    // The failed move must leave the source folder and its files in place.
    assertTrue(new File(mRoot, "docs/guide.txt").exists());
  }
}
