/*
 * Checks how the view mapping factory picks an item mapper and a mapping for each kind of thing it
 * maps. These are repository items, Java beans, virtual files, the same kinds named by a path, and
 * a container context. Each test builds a mapper with the current thread's request and turns it
 * into a mapped item. The item's name, mode, description, item path, form handler and attributes
 * show which mapping was chosen. It also checks the errors for an unknown mode, an unmappable path
 * and an item whose descriptor can't be read.
 */
package atg.web.viewmapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemImpl;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualPath;
import atg.web.WebUIConfiguration;
import atg.web.viewmapping.r2j.AttributeValue;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class DefaultViewMappingFactoryTest {
  private ViewMappingFactory mFactory;
  private DynamoHttpServletRequest mRequest;
  private GSARepository mDocuments;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mFactory = (ViewMappingFactory) nucleus.resolveName("/atg/web/viewmapping/ViewMappingFactory");
    mRequest = ServletUtil.getCurrentRequest();
    mDocuments = (GSARepository) nucleus.resolveName(Example.DOCUMENT_REPOSITORY);
  }

  /**
   * Maps an object in the given mode, leaving the other mapper arguments null.
   */
  private MappedItem map(Object pItem, String pMode) throws Exception {
    return mFactory.createMappedItem(mFactory.createItemMapper(mRequest, null, pItem, pMode, null, null, null, null, null));
  }

  /**
   * Maps something named by a path in view mode; the meaning of the second name depends on the
   * path form. A call with two String arguments picks this overload, so a path string passed as an
   * item lands here, not in the Object form.
   */
  private MappedItem map(String pPath, String pName) throws Exception {
    return mFactory.createMappedItem(mFactory.createItemMapper(mRequest, null, pPath, pName, "view", null, null, null, null, null));
  }

  @Test
  public void mappersAndMappingsForItemsFilesBeansAndComponents() throws Exception {
    // the item's own type
    MappedItem document = map(mDocuments.getItem("d2", "document"), "view");
    assertTrue(document.getMapper() instanceof RepositoryItemMapper);
    assertEquals("*", document.getName());
    assertEquals("view", document.getMode());
    assertEquals("Documents and memos", document.getDescription());
    // For a repository item, the item path is the repository's Nucleus path and the item name is
    // its type.
    assertEquals(Example.DOCUMENT_REPOSITORY, document.getItemPath());
    assertEquals("document", document.getItemName());
    assertEquals("/webui/viewmapping/DocumentFormHandler", document.getFormHandler().getPath());
    assertEquals("webui.SampleIconResources", ((AttributeValue) document.getAttributes().get("resourceBundle")).getValue());

    // a memo has the mapping of its parent type, a note the "*" mapping of repository items
    MappedItem memo = map(mDocuments.getItem("m1", "memo"), "view");
    assertEquals("memo", memo.getItemName());
    assertEquals("Documents and memos", memo.getDescription());
    MappedItem note = map(mDocuments.getItem("n1", "note"), "edit");
    assertEquals("edit", note.getMode());
    assertEquals("/atg/web/viewmapping/DefaultRepositoryFormHandler", note.getFormHandler().getPath());

    MappedItem bean = map(new WebUIConfiguration(), "view");
    assertTrue(bean.getMapper() instanceof BeanItemMapper);
    assertEquals("atg.web.WebUIConfiguration", bean.getItemPath());
    assertEquals("/atg/web/viewmapping/DefaultBeanFormHandler", bean.getFormHandler().getPath());

    VirtualFileSystem files = (VirtualFileSystem) mRequest.resolveName(Example.SAMPLE_FILES);
    MappedItem file = map(files.getFile(new VirtualPath("/readme.txt", "/")), "view");
    assertTrue(file.getMapper() instanceof VirtualFileItemMapper);
    // A file's item name is its extension.
    assertEquals("txt", file.getItemName());
    assertEquals("/atg/web/viewmapping/DefaultVfsFormHandler", file.getFormHandler().getPath());
    assertEquals("/views/file/view.jsp", ((MappedItemView) file.getViewMappings().get(0)).getUri());

    // the path forms: a repository and type, a class name, a container context
    assertTrue(map(Example.SAMPLE_FILES, "txt").getMapper() instanceof VirtualFileItemMapper);
    MappedItem memoType = map(Example.DOCUMENT_REPOSITORY, "memo");
    assertEquals("Documents and memos", memoType.getDescription());
    // Mapping a type by name gives that type's mapping with no item behind it.
    assertNull(memoType.getItem());
    assertTrue(map("atg.web.WebUIConfiguration", null).getMapper() instanceof BeanItemMapper);
    MappedItem component = map("/webui/viewmapping", null);
    assertTrue(component.getMapper() instanceof ComponentItemMapper);
    assertEquals("/webui/viewmapping", component.getItemPath());
    assertEquals("/atg/web/viewmapping/DefaultBeanFormHandler", component.getFormHandler().getPath());
  }

  @Test
  public void aMappingWithoutFormHandlerTakesTheDefaultMappingsOne() throws Exception {
    MappedItem document = map(mDocuments.getItem("d2", "document"), "edit");
    assertEquals("document", document.getItemName());
    // The edit mapping of document names no form handler, so it takes the repository default while
    // keeping the document item name.
    assertEquals("/atg/web/viewmapping/DefaultRepositoryFormHandler", document.getFormHandler().getPath());
  }

  @Test
  public void unknownModesAndUnmappablePathsAreRefused() throws Exception {
    try {
      map(mDocuments.getItem("d2", "document"), "preview");
      fail("no such mode");
    } catch (ItemMappingException e) {
      assertEquals("Invalid Mapping Mode: preview", e.getMessage());
    }
    try {
      map("/webui/viewmapping/Nothing", "x");
      fail("nothing maps this path");
    } catch (ItemMappingException e) {
      // The message names both the requested type and the path.
      assertEquals("Don't know how to handle components of type: x in: /webui/viewmapping/Nothing", e.getMessage());
    }
  }

  @Test
  public void aFailureReadingTheItemIsKeptAsTheCause() throws Exception {
    IllegalStateException failure = new IllegalStateException("descriptor gone");
    try {
      // An item whose descriptor lookup throws; the factory must keep that same exception instance
      // as the cause of its own.
      map(new RepositoryItemImpl("d9", new ItemDescriptorImpl("document", mDocuments)) {
        public RepositoryItemDescriptor getItemDescriptor() { throw failure; }
      }, "view");
      fail("the item can't be read");
    } catch (ItemMappingException e) {
      assertSame(failure, e.getCause());
    }
  }
}
