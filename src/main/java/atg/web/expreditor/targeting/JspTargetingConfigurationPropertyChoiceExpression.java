package atg.web.expreditor.targeting;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.TokenConstruct;

import java.beans.IntrospectionException;
import java.util.Arrays;
import java.util.List;

/**
 * A choice among the properties of the context's item type, read and set as a property
 * path: the chosen property, then the properties below it through the types they refer to
 * (for example "author.name").
 */
public class JspTargetingConfigurationPropertyChoiceExpression extends JspContextContentPropertyChoiceExpression
{
  /** The path below the chosen property. */
  private String[] mSubPath = new String[0];

  /**
   * The property path chosen, empty when none is.
   */
  public String[] getPropertyPath()
  {
    if (getCurrentChoice() == null)
      return new String[0];
    String[] path = new String[mSubPath.length + 1];
    path[0] = ((TokenConstruct) getChoices().get(getChoiceIndex())).getValue();
    System.arraycopy(mSubPath, 0, path, 1, mSubPath.length);
    return path;
  }

  /**
   * Chooses the property path; an empty path chooses none.
   *
   * @return false, changing nothing, when a property of the path is not found
   */
  public boolean setPropertyPath(String[] pPath)
  {
    if (pPath.length == 0) {
      setChoiceIndex(-1);
      mSubPath = pPath;
      return true;
    }
    List<Construct> choices = getChoices();
    for (int i = 0; i < choices.size(); i++) {
      DynamicPropertyDescriptor property = (DynamicPropertyDescriptor) choices.get(i).getAttribute(PROPERTY_DESCRIPTOR);
      if (!property.getName().equals(pPath[0]))
        continue;
      try {
        for (int j = 1; j < pPath.length; j++) {
          DynamicBeanInfo info = property.getPropertyBeanInfo();
          property = (info != null) ? info.getPropertyDescriptor(pPath[j]) : null;
          if (property == null)
            return false;
        }
      }
      catch (IntrospectionException e) {
        return false;
      }
      setChoiceIndex(i);
      mSubPath = Arrays.copyOfRange(pPath, 1, pPath.length);
      return true;
    }
    return false;
  }

  /**
   * Choosing a property by index drops the path below it.
   */
  public void setChoiceIndex(int pIndex)
  {
    super.setChoiceIndex(pIndex);
    mSubPath = new String[0];
  }

  public String getText()
  {
    return (getCurrentChoice() != null) ? String.join(".", getPropertyPath()) : super.getText();
  }
}
