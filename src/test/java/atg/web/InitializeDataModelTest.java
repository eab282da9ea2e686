/*
 * Checks that initializing the data model registers two sets of view-mapping homes, one under
 * "ViewMappingHomes/repository" and one under "ViewMappingHomes/bean". Each of the ten homes in
 * each set must be present and must be the repository-backed or bean-backed implementation, judged
 * by the suffix of its class name.
 */
package atg.web;

import static org.junit.Assert.assertTrue;

import atg.datamodel.Homes;
import atg.web.viewmapping.r2j.ViewMappingHomes;
import org.junit.Test;
import webui.Example;

public class InitializeDataModelTest {

  /**
   * Gathers the ten homes a set exposes, in a fixed order, so both sets are checked by the same
   * loop.
   */
  private static Object[] homes(ViewMappingHomes pHomes) {
    return new Object[] { pHomes.getMapModeHome(), pHomes.getFormHandlerHome(), pHomes.getItemMappingHome(),
      pHomes.getItemViewMappingHome(), pHomes.getPropertyViewMappingHome(), pHomes.getItemViewHome(),
      pHomes.getPropertyViewHome(), pHomes.getItemViewAttributeDefinitionHome(),
      pHomes.getPropertyViewAttributeDefinitionHome(), pHomes.getAttributeValueHome() };
  }

  @Test
  public void initializeRegistersTenRepositoryAndTenBeanHomes() throws Exception {
    Example.start();
    InitializeDataModel.initialize();

    ViewMappingHomes repository = (ViewMappingHomes) Homes.getHomes("ViewMappingHomes/repository");
    ViewMappingHomes bean = (ViewMappingHomes) Homes.getHomes("ViewMappingHomes/bean");
    // A missing home fails on the null check before getClass is reached, and the message then
    // reads "null".
    for (Object home : homes(repository))
      assertTrue(String.valueOf(home), home != null && home.getClass().getSimpleName().endsWith("Home_ReposImpl"));
    for (Object home : homes(bean))
      assertTrue(String.valueOf(home), home != null && home.getClass().getSimpleName().endsWith("Home_BeanImpl"));
  }
}
