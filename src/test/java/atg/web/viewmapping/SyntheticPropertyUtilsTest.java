/*
 * Checks that a property declared in a view mapping shows up as a synthetic property view in the
 * document's mappings. Its repository property descriptor is built from the declaration, with
 * name, display name, item type and attribute values.
 */
package atg.web.viewmapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.ServletUtil;
import java.util.Map;
import org.junit.Test;
import webui.Example;

public class SyntheticPropertyUtilsTest {

  @Test
  public void aDeclaredSyntheticPropertyGetsItsDescriptor() throws Exception {
    Nucleus nucleus = Example.start();
    ViewMappingFactory factory = (ViewMappingFactory) nucleus.resolveName("/atg/web/viewmapping/ViewMappingFactory");
    GSARepository documents = (GSARepository) nucleus.resolveName(Example.DOCUMENT_REPOSITORY);
    ItemMapper mapper = factory.createItemMapper(ServletUtil.getCurrentRequest(), null,
      documents.getItem("d2", "document"), "view", null, null, null, null, null);
    Map<String, MappedPropertyView> properties =
      ((MappedItemView) factory.createMappedItem(mapper).getViewMappings().get(1)).getPropertyMappings();

    MappedPropertyView source = properties.get("source");
    assertTrue(source instanceof MappedSyntheticPropertyView);
    assertEquals("/views/document/source.jsp", source.getUri());
    GSAPropertyDescriptor descriptor = (GSAPropertyDescriptor) source.getPropertyDescriptor();
    assertEquals("source", descriptor.getName());
    assertEquals("Source document", descriptor.getDisplayNameResource());
    // The property holds a repository item of the document type and belongs to that same type.
    assertEquals(RepositoryItem.class, descriptor.getPropertyType());
    assertEquals(documents.getItemDescriptor("document"), descriptor.getPropertyItemDescriptor());
    assertEquals(documents.getItemDescriptor("document"), descriptor.getItemDescriptor());
    // Attribute values come back as strings, so the priority compares as "5", not a number.
    assertEquals("5", descriptor.getValue("propertySortPriority"));
    assertEquals("webui.SampleIconResources", descriptor.getValue("resourceBundle"));
    // only declared names with a mapping whose view defines a synthetic property
    assertEquals(1, properties.values().stream().filter(p -> p instanceof MappedSyntheticPropertyView).count());
  }
}
