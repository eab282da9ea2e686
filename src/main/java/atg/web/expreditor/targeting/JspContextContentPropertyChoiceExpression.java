package atg.web.expreditor.targeting;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.nucleus.logging.ApplicationLogging;
import atg.ui.common.model.PropertyFilter;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.TokenConstruct;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.List;

/**
 * A choice among the properties of a bean info: one token per property that the property
 * filter accepts, its value the property name and its text the display name. The bean info
 * is the item type of the context unless a subclass gives another.
 */
public class JspContextContentPropertyChoiceExpression extends ChoiceExpression
{
  /** The construct attribute of each choice holding its property descriptor. */
  public static final String PROPERTY_DESCRIPTOR = "propertyDescriptor";

  /**
   * The bean info whose properties are offered, or null for none.
   */
  public DynamicBeanInfo getChoiceBeanInfo() throws IntrospectionException, atg.security.SecurityException
  {
    try {
      return ((JspTargetingExpressionContext) getContext()).getItemDescriptor();
    }
    catch (atg.repository.RepositoryException e) {
      throw new IntrospectionException(e.getMessage());
    }
  }

  /**
   * The filter of the properties offered, or null to offer them all.
   */
  public PropertyFilter getPropertyFilter()
  {
    return null;
  }

  /**
   * One token per accepted property of the choice bean info; none when it can't be had,
   * which the context logs.
   */
  protected List<Construct> createChoices()
  {
    List<Construct> choices = new ArrayList<>();
    try {
      DynamicBeanInfo info = getChoiceBeanInfo();
      PropertyFilter filter = getPropertyFilter();
      DynamicPropertyDescriptor[] properties = (info != null) ? info.getPropertyDescriptors() : new DynamicPropertyDescriptor[0];
      for (int i = 0; i < properties.length; i++) {
        if (filter != null && !filter.acceptProperty(properties[i]))
          continue;
        TokenConstruct choice = new TokenConstruct(properties[i].getName());
        choice.setDescription(properties[i].getDisplayName());
        choice.setAttribute(PROPERTY_DESCRIPTOR, properties[i]);
        choices.add(choice);
      }
    }
    catch (Exception e) {
      if (getContext() instanceof ApplicationLogging && ((ApplicationLogging) getContext()).isLoggingError())
        ((ApplicationLogging) getContext()).logError(e);
    }
    return choices;
  }
}
