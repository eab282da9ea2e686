package atg.web.expreditor.scenario;

import atg.core.util.StringUtils;
import atg.nucleus.ConfigurationConstant;
import atg.nucleus.ConfigurationProperty;
import atg.nucleus.ConfigurationState;
import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.scenario.targeting.RepositoryItemSlot;
import atg.ui.expreditor.ClassType;
import atg.ui.expreditor.ExpressionType;
import atg.ui.expreditor.dom.DocumentBuilder;
import atg.ui.expreditor.dom.DocumentParser;
import atg.ui.expreditor.dom.NodeTemplate;
import atg.web.expreditor.targeting.RepositoryItemSetExpression;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * This class provides editing facilities for Slot components in the
 * scenario designer.
 */
public class SlotChoiceExpression
  extends RepositoryItemSetExpression
  implements NodeTemplate {

  //-------------------------------------
  // constants

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/WebUI/version/11.2/src/classes/atg/web/expreditor/scenario/SlotChoiceExpression.java#3 $$Change: 1174377 $";

  //-------------------------------------
  
  private String mSlotPath;
  private String mSlotName;
  private ExpressionType mSlotType = ExpressionType.NONE;
  
  /**
   * Every value change also refreshes the slot name, path, type and the context's item settings.
   */
  public void setValue(Object pValue) {
    super.setValue(pValue);
    updateSlotInfo();
  }
  
  public String getText() {
    // This stays null until a non-empty value has been resolved.
    return mSlotName;
  }

  public ExpressionType getType() {
    // This is ExpressionType.NONE until a slot with a constant valueType has been resolved.
    return mSlotType;
  }

  //-------------------------------------
  /**
   * Updates the slot name, path, and type.
   */
  private void updateSlotInfo() {
    String slotID = (String) getValue();
    // A null or empty id leaves the previous slot path, name and type unchanged.
    if (StringUtils.isEmpty(slotID))
      return;

    ActionEventExpressionContext ctx = (ActionEventExpressionContext) getContext();
    try {
      // Ids under this registry prefix are the Nucleus path itself. For example,
      // "/atg/registry/Slots/Foo" gives the name "Foo".
      if (slotID.startsWith("/atg/registry/Slots")) {
        // The item ID is actually the Nucleus path to the slot
        mSlotPath = slotID;
        int i = mSlotPath.lastIndexOf("/");
        mSlotName = mSlotPath.substring(i + 1, mSlotPath.length());

      } else {
        // The item must be a RAP slot type. Get the path property from
        // its item.          
        String slotReposPath = getItemSetRepository();
        String slotType = getItemSetItemType();

        // Otherwise the id is an item id, looked up in the item set's repository as the item set's
        // type.
        Repository repository = ctx.getRepositoryManager().getRepositoryByPath(slotReposPath);
        RepositoryItem slotItem = repository.getItem(slotID, slotType);
        // A ".properties" suffix is stripped from both "path" and "filename", so they name the
        // component rather than its file.
        String slotNucleusPath = (String) slotItem.getPropertyValue("path");
        // strip extension, if any
        if (slotNucleusPath.endsWith(".properties"))
          slotNucleusPath = StringUtils.removeExtension(slotNucleusPath);
        mSlotPath = slotNucleusPath;

        String slotName = (String) slotItem.getPropertyValue("filename");
        if (slotName.endsWith(".properties"))
          slotName = StringUtils.removeExtension(slotName);
        mSlotName = slotName;
      }
      // Context updates happen only once a path has been resolved.
      updateSlotStateInfo(mSlotPath);

    } catch (Exception e) {
      // The context must also be ApplicationLogging. Any failure above is only logged, and fields
      // set before the failure keep their new values.
      if (((ApplicationLogging) ctx).isLoggingError())
        ((ApplicationLogging) ctx).logError(e);
    }
  }
  
  //-------------------------------------
  /**
   * Updates the slot type and context information for RepositoryItemSlot based
   * components.  The context's item repository and item type are set to null
   * for other slots.
   */
  private void updateSlotStateInfo(final String pSlotPath) {
    // get the ActionEventExpressionContext
    ActionEventExpressionContext ctx = 
      (ActionEventExpressionContext)getContext();

    ConfigurationState slotState = 
      ctx.getComponentManager().getConfigurationState(pSlotPath);

    // set the slot's value type
    Class valueType = null;
    ConfigurationProperty valueTypeProp = slotState.getProperty("valueType");
    // Only a constant valueType yields a ClassType. Any other kind of property leaves the type as
    // NONE.
    if (valueTypeProp instanceof ConfigurationConstant)
      valueType = 
        (Class)((ConfigurationConstant)valueTypeProp).getConstantValue();
    
    // Convert the java class type to an ExpressionType subclass
    mSlotType = (valueType == null)?ExpressionType.NONE:new ClassType(valueType);

    // set the item type for the expression context
    String itemRepository = null;
    // Both stay null for slots whose class is not a RepositoryItemSlot, so the context is cleared
    // for them.
    String itemType = null;
    
    // check for RIS-based slots
    if (RepositoryItemSlot.class.isAssignableFrom(slotState.getComponentClass())) {
      // get the repository name
      ConfigurationProperty property = slotState.getProperty("repositoryName");
      // A constant repositoryName is resolved through the repository manager to the component's
      // absolute name, and it takes precedence over repositoryPath.
      if (property instanceof ConfigurationConstant &&
          ((ConfigurationConstant)property).getConstantValue() != null) {
        ConfigurationConstant constant = (ConfigurationConstant)property;
        String repName = (String)constant.getConstantValue();
        Repository rep = 
          ctx.getRepositoryManager().getRepository(repName);
        itemRepository = ((GenericService)rep).getAbsoluteName();
      }
      // if the name isn't resolved, try the repository path
      property = slotState.getProperty("repositoryPath");
      // repositoryPath is used only when no name was resolved.
      if (itemRepository == null && property instanceof ConfigurationConstant) {
        ConfigurationConstant constant = (ConfigurationConstant)property;
        itemRepository = (String)constant.getConstantValue();
      }
      // get the item descriptor
      property = slotState.getProperty("itemDescriptorName");
      if (property instanceof ConfigurationConstant) {
        ConfigurationConstant constant = (ConfigurationConstant)property;
        itemType = (String)constant.getConstantValue();
      }
    }

    // Both values are always set, even to null, so a previous slot's repository and type do not
    // linger.
    ctx.setItemRepository(itemRepository);
    ctx.setItemType(itemType);
  }
  
  //-------------------------------------
  /**
   * Build this node by appending the slot path as a text node.
   */
  public Node buildNode(Node pNode, DocumentBuilder pBuilder) {
    // not a multiple select expression, so add the slot path textNode directly
    Text pathElement = pNode.getOwnerDocument().createTextNode(mSlotPath);
    // The path goes in as bare text with no constant wrapper, and null is returned.
    pNode.appendChild(pathElement);
    return null;
  }
  
  //-------------------------------------
  /**
   * This method parses a DOM node to initialize this slot choice expression.
   */
  public Node parseNode(Node pNode, DocumentParser pParser) {
    // reset the value to an empty string
    setValue("");
    // The node content is ignored. The empty value makes updateSlotInfo return early, so the
    // previous slot info is kept.
    return pNode;
  }

}
