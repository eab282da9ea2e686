package atg.web;

import atg.datamodel.DataModelException;
import atg.web.viewmapping.r2j.ViewMappingHomes;

/**
 * The InitializeDataModel runs the methods that will initialize specific items
 * within the data model.
 */
public class InitializeDataModel 
{
  /**
   * Initialize the ViewMapping data model object to be used in the expression editor
   * @throws DataModelException
   */
  public static void initialize() throws DataModelException
  {
    // Only delegates; a DataModelException raised while setting up view mappings reaches the
    // caller unchanged.
    ViewMappingHomes.initialize();
  }
}
