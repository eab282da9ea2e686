/*
 * Exercises the view-mapping homes in two forms, one backed by the repository and one by plain
 * beans. The first test creates a mode and a mapping through the repository homes and finds them
 * by name, by key and by qualified lookup. It then copies the mapping into a bean and removes both
 * stored objects. The other two tests change a stored form handler's path, once through its typed
 * setter and once through the generic property setter, and restore it afterwards. Example.start()
 * runs before each test, ahead of fetching the homes from ItemMapper.
 */
package atg.web.viewmapping.r2j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.web.viewmapping.ItemMapper;
import javax.ejb.EJBException;
import javax.ejb.ObjectNotFoundException;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class ViewMappingHomesTest {
  private ViewMappingHomes mRepository;
  private ViewMappingHomes mBean;

  @Before
  public void start() throws Exception {
    Example.start();
    mRepository = ItemMapper.getRepositoryHomes();
    mBean = ItemMapper.getBeanHomes();
  }

  @Test
  public void createWriteFindCopyAndRemoveStoredMappings() throws Exception {
    MapModeHome modes = mRepository.getMapModeHome();
    ItemMappingHome mappings = mRepository.getItemMappingHome();

    MapMode preview = modes.create();
    preview.setName("preview");
    // The fallback is the stored view mode, looked up by name; the end of the test checks that it
    // outlives the removal of preview.
    preview.setFallbackMode(modes.findByModeName("view"));
    preview.writeInstance();
    ItemMapping mapping = mappings.create();
    mapping.setName("*");
    mapping.setItemPath(Example.DOCUMENT_REPOSITORY);
    mapping.setItemName("note");
    mapping.setMode(preview);
    mapping.setFormHandler(mRepository.getFormHandlerHome().findByPrimaryKey("fhDocument"));
    mapping.writeInstance();

    MapMode found = modes.findByModeName("preview");
    assertEquals(preview.getId(), found.getId());
    assertEquals("view", found.getFallbackMode().getName());
    assertTrue(mapping.isIdentical(mappings.findByPrimaryKey(mapping.getId())));
    // The qualified lookup matches item path, item name, mapping name and mode id. The same path,
    // item name and mapping name with mode id "1" must throw ObjectNotFoundException.
    ItemMapping qualified = mappings.findQualifiedMapping(Example.DOCUMENT_REPOSITORY, "note", "*", preview.getId());
    assertTrue(mapping.isIdentical(qualified));
    try {
      mappings.findQualifiedMapping(Example.DOCUMENT_REPOSITORY, "note", "*", "1");
      fail("no note mapping in view mode");
    } catch (ObjectNotFoundException expected) {
    }

    ItemMapping bean = mBean.getItemMappingHome().create();
    // copyTo fills a bean-home mapping from the stored one, and the mode and form handler come
    // across as objects whose names and paths can still be read.
    qualified.copyTo(bean);
    assertNotSame(qualified, bean);
    assertEquals("note", bean.getItemName());
    assertEquals("preview", bean.getMode().getName());
    assertEquals("/webui/viewmapping/DocumentFormHandler", bean.getFormHandler().getPath());
    try {
      // The copy exists only as a bean, so asking for its primary key must throw EJBException.
      bean.getPrimaryKey();
      fail("a bean copy has no primary key");
    } catch (EJBException expected) {
    }

    mapping.remove();
    // The mode is removed through its home by primary key, whereas the mapping removes itself.
    mRepository.getMapModeHome().remove(preview.getPrimaryKey());
    // The qualified lookup returned the same stored mapping, so removing mapping leaves it
    // reported as removed. The view mode, only a fallback of preview, stays.
    assertTrue(qualified.isRemoved());
    assertFalse(modes.findByModeName("view").isRemoved());
    try {
      mappings.findByPrimaryKey(mapping.getId());
      fail("removed");
    } catch (ObjectNotFoundException expected) {
    }
    try {
      modes.findByModeName("preview");
      fail("removed");
    } catch (ObjectNotFoundException expected) {
    }
  }

  @Test
  public void aStoredObjectIsWrittenThroughItsItemForUpdate() throws Exception {
    FormHandler handler = mRepository.getFormHandlerHome().findByPrimaryKey("fhDocument");
    // The handler reports itself not mutable, yet the setter and writeInstance still reach the
    // store, as the next lookup shows.
    assertFalse(handler._isMutable());
    String path = handler.getPath();
    try {
      handler.setPath("/webui/viewmapping/OtherFormHandler");
      handler.writeInstance();
      assertEquals("/webui/viewmapping/OtherFormHandler",
                   mRepository.getFormHandlerHome().findByPrimaryKey("fhDocument").getPath());
    } finally {
      // Restoring in finally puts the original path back even when the assertion fails.
      handler.setPath(path);
      handler.writeInstance();
    }
  }

  @Test
  public void theGenericSetterOfAStoredObjectWritesThroughItsItemForUpdate() throws Exception {
    // The cast reaches the implementation's generic setPropertyValue, which takes the property by
    // name instead of through a typed setter.
    _FormHandler_ReposImpl handler = (_FormHandler_ReposImpl) mRepository.getFormHandlerHome().findByPrimaryKey("fhDocument");
    String path = handler.getPath();
    try {
      handler.setPropertyValue("path", "/webui/viewmapping/OtherFormHandler");
      handler.writeInstance();
      assertEquals("/webui/viewmapping/OtherFormHandler", mRepository.getFormHandlerHome().findByPrimaryKey("fhDocument").getPath());
    } finally {
      handler.setPropertyValue("path", path);
      handler.writeInstance();
    }
  }
}
