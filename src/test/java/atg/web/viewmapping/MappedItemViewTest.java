/*
 * Checks which views a document's mapping yields in view and edit modes. View mappings with no
 * view of their own get a default view. A view held back by a filter component appears only once
 * that filter accepts.
 */
package atg.web.viewmapping;

import static org.junit.Assert.assertEquals;

import atg.adapter.gsa.GSARepository;
import atg.nucleus.Nucleus;
import atg.servlet.ServletUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import webui.Example;

public class MappedItemViewTest {
  private Nucleus mNucleus;
  private ViewMappingFactory mFactory;
  private GSARepository mDocuments;

  @Before
  public void start() throws Exception {
    mNucleus = Example.start();
    mFactory = (ViewMappingFactory) mNucleus.resolveName("/atg/web/viewmapping/ViewMappingFactory");
    mDocuments = (GSARepository) mNucleus.resolveName(Example.DOCUMENT_REPOSITORY);
  }

  private List<MappedItemView> views(String pMode) throws Exception {
    ItemMapper mapper = mFactory.createItemMapper(ServletUtil.getCurrentRequest(), null,
      mDocuments.getItem("d2", "document"), pMode, null, null, null, null, null);
    return mFactory.createMappedItem(mapper).getViewMappings();
  }

  /**
   * One string per view, joining name, display name, URI and the showHeader attribute with spaces,
   * so both order and content compare in one assertion.
   */
  private static List<String> describe(List<MappedItemView> pViews) {
    List<String> result = new ArrayList<>();
    for (MappedItemView view : pViews)
      result.add(view.getName() + " " + view.getDisplayName() + " " + view.getUri() + " " + view.getAttributes().get("showHeader"));
    return result;
  }

  @Test
  public void viewsOfAModeWithTheDefaultViewWhereNoneIsMappedAndTheFilteredOneLeftOut() throws Exception {
    // The notes mapping has no view of its own in view mode and gets the item default view; the
    // admin view is filtered out.
    assertEquals(List.of("general General /views/document/view.jsp true", "notes Notes /views/item/view.jsp true"),
                 describe(views("view")));
    // a view mapping without a view of its own, in another mode
    assertEquals(List.of("general General /views/item/edit.jsp true"), describe(views("edit")));
  }

  @Test
  public void theFilterNamedByTheViewDecides() throws Exception {
    ((BooleanPropertyItemViewMappingFilter) mNucleus.resolveName("/webui/viewmapping/HiddenViewFilter")).setAccept(true);
    List<MappedItemView> views = views("view");
    assertEquals(3, views.size());
    assertEquals("admin", views.get(2).getName());
    assertEquals("/webui/viewmapping/HiddenViewFilter", views.get(2).getAttributes().get("itemViewMappingFilter"));
    // The admin view also carries its own context root.
    assertEquals("/webui", views.get(2).getContextRoot());
  }
}
