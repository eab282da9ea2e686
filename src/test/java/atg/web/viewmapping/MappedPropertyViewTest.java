/*
 * Checks the property views that a document's mapping builds. Each property gets a view by mode,
 * type and writability, with fallbacks when a mode or type has no view. It also checks the form
 * handler property each view binds to, nested views of a sub-item's properties, derived values and
 * a caller-supplied fallback mode. The helpers build a mapper, turn it into a mapped item and read
 * the first view's property mappings by name.
 */
package atg.web.viewmapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.adapter.gsa.GSARepository;
import atg.beans.DynamicPropertyDescriptor;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepositoryItem;
import atg.servlet.ServletUtil;
import atg.web.viewmapping.r2j.MapMode;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class MappedPropertyViewTest {
  private ViewMappingFactory mFactory;
  private GSARepository mDocuments;

  @Before
  public void start() throws Exception {
    Nucleus nucleus = Example.start();
    mFactory = (ViewMappingFactory) nucleus.resolveName("/atg/web/viewmapping/ViewMappingFactory");
    mDocuments = (GSARepository) nucleus.resolveName(Example.DOCUMENT_REPOSITORY);
  }

  /**
   * Builds a mapper for the document with the given id; properties that can't be written use the
   * read-only mode.
   */
  private ItemMapper mapper(MappedPropertyView pParent, String pId, String pMode, String pReadOnlyMode) throws Exception {
    return mFactory.createItemMapper(ServletUtil.getCurrentRequest(), pParent, mDocuments.getItem(pId, "document"),
                                     pMode, null, pReadOnlyMode, null, null, null);
  }

  private Map<String, MappedPropertyView> properties(ItemMapper pMapper) throws Exception {
    MappedItem item = mFactory.createMappedItem(pMapper);
    // The value dictionary name is set before the mappings are read, so their form handler
    // property paths include it.
    item.setValueDictionaryName("value");
    return ((MappedItemView) item.getViewMappings().get(0)).getPropertyMappings();
  }

  private static String describe(MappedPropertyView pView) {
    // URI and mode, plus the component URI only for properties that have one, such as collections.
    return pView.getUri() + " " + pView.getMode() + (pView.getComponentUri() != null ? " " + pView.getComponentUri() : "");
  }

  @Test
  public void eachPropertysViewAndItsFormHandlerBinding() throws Exception {
    Map<String, MappedPropertyView> edit = properties(mapper(null, "d2", "edit", "view"));
    assertEquals("/views/property/string/edit.jsp edit", describe(edit.get("name")));
    // Attributes come from the chosen view: size is 40 here and 60 in view mode.
    assertEquals("40", edit.get("name").getAttributes().get("size"));
    // not writable: the read-only mode
    assertEquals("/views/property/string/view.jsp view", describe(edit.get("code")));
    // no boolean or item view in edit: its fallback, view
    assertEquals("/views/property/boolean/view.jsp view", describe(edit.get("published")));
    assertEquals("/views/property/item/view.jsp view", describe(edit.get("parent")));
    // no view for timestamps: the "?" default
    assertEquals("/views/property/unmapped/view.jsp view", describe(edit.get("created")));
    // collections: a container view and its family's component view
    assertEquals("/views/property/valueSet/view.jsp view /views/property/valueSet/componentView.jsp",
                 describe(edit.get("keywords")));
    assertEquals("/views/property/itemList/view.jsp view /views/property/itemList/componentView.jsp",
                 describe(edit.get("related")));
    // The id property gets no view at all.
    assertFalse(edit.containsKey("id"));
    assertEquals("/atg/web/viewmapping/DefaultRepositoryFormHandler", edit.get("name").getFormHandlerPath());
    // The path is the form handler path, then the value dictionary name, then the property name.
    assertEquals("/atg/web/viewmapping/DefaultRepositoryFormHandler.value.name", edit.get("name").getFormHandlerProperty());

    // the explicit view of the name, and of a sub-item's name under its parent property
    Map<String, MappedPropertyView> view = properties(mapper(null, "d2", "view", null));
    assertEquals("/views/document/title.jsp view", describe(view.get("name")));
    assertEquals("60", view.get("name").getAttributes().get("size"));
    MappedPropertyView parent = view.get("parent");
    // Passing the parent property view maps d1 as a sub-item. Its properties are keyed by the
    // parent property name, a dot and their own name.
    MappedPropertyView parentName = properties(mapper(parent, "d1", null, null)).get("parent.name");
    assertEquals("/views/document/parentName.jsp view", describe(parentName));
    assertEquals("parent.name", parentName.getGenealogicalName());
    assertEquals("parent.name", parentName.getUniqueId());
    // Each nesting level adds the value dictionary name: handler, value, parent, value, name.
    assertEquals("/webui/viewmapping/DocumentFormHandler.value.parent.value.name", parentName.getFormHandlerProperty());
  }

  @Test
  public void withoutReadOnlyModeANonWritablePropertyTakesTheMappingMode() throws Exception {
    // With no read-only mode given, the non-writable code property stays in edit mode.
    assertEquals("/views/property/string/edit.jsp edit", describe(properties(mapper(null, "d2", "edit", null)).get("code")));
  }

  @Test
  public void fallbackChainsAndTheUnmappedComponentDefault() throws Exception {
    ItemMapper mapper = mapper(null, "d2", "view", null);
    DynamicPropertyDescriptor name = mDocuments.getItemDescriptor("document").getPropertyDescriptor("name");
    DynamicPropertyDescriptor keywords = mDocuments.getItemDescriptor("document").getPropertyDescriptor("keywords");
    // conflict falls back to diff, diff to view
    assertEquals("stringView", mapper.getDefaultPropertyView(name, false, "conflict", null).getName());
    // With the flag set, the lookup returns component views. The valueSet family picks its own,
    // and an unknown family gets the unmapped component default.
    assertEquals("valueSetComponentView", mapper.getDefaultPropertyView(keywords, true, "view", "valueSet").getName());
    assertEquals("unmappedComponentView", mapper.getDefaultPropertyView(keywords, true, "view", "otherFamily").getName());
  }

  @Test
  public void aDerivedPropertyAndItsOverride() throws Exception {
    MappedPropertyView summary = properties(mapper(null, "d2", "view", null)).get("summary");
    // summary has a derived value, here d2's, and is not overridden before any value is stored on
    // the item.
    assertTrue(summary.isDerived());
    assertFalse(summary.isOverridden());
    assertEquals("Who books what", summary.getDerivedValue());
    assertEquals("Handbook", properties(mapper(null, "d1", "view", null)).get("summary").getDerivedValue());

    ((MutableRepositoryItem) mDocuments.getItem("d1", "document")).setPropertyValue("summary", "A guide");
    // Storing a value on d1 marks summary as overridden.
    assertTrue(properties(mapper(null, "d1", "view", null)).get("summary").isOverridden());
    assertFalse(properties(mapper(null, "d1", "view", null)).get("name").isDerived());
    // An ordinary property is neither derived nor given a derived value.
    assertNull(properties(mapper(null, "d1", "view", null)).get("name").getDerivedValue());
  }

  @Test
  public void theCallersFallbackModeServesPropertyViews() throws Exception {
    // A preview mode is created and written to the mapping repository so the mapper accepts it,
    // since an unknown mode is refused. The view mode passed after it is the caller's fallback.
    MapMode preview = ItemMapper.getRepositoryHomes().getMapModeHome().create();
    preview.setName("preview");
    preview.writeInstance();
    ItemMapper mapper = mFactory.createItemMapper(ServletUtil.getCurrentRequest(), null, mDocuments.getItem("n1", "note"),
                                                  "preview", "view", null, null, null, null);
    DynamicPropertyDescriptor text = mDocuments.getItemDescriptor("note").getPropertyDescriptor("text");
    // The string view comes through the caller's fallback mode.
    assertEquals("stringView", mapper.getDefaultPropertyView(text, false, "preview", null).getName());
  }
}
