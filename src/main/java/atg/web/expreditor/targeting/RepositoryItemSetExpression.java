package atg.web.expreditor.targeting;

import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.ui.expreditor.ClassType;
import atg.ui.expreditor.ExpressionType;
import atg.ui.expreditor.MutableTokenExpression;

/**
 * A token holding the ids of the items picked from the item set: the items of the type
 * named by the construct's repositoryItemType attribute in the repository whose path its
 * repositoryPath attribute names. Several items may be picked when the construct has an
 * allowMulti attribute.
 */
public class RepositoryItemSetExpression extends MutableTokenExpression
{
  /**
   * The path of the repository of the item set.
   */
  public String getItemSetRepository()
  {
    return (String) getConstruct().getAttribute("repositoryPath");
  }

  /**
   * The item type of the item set.
   */
  public String getItemSetItemType()
  {
    return (String) getConstruct().getAttribute("repositoryItemType");
  }

  /**
   * The ids of the picked items: the value, or each element of an array value.
   */
  public String[] getItemIds()
  {
    Object value = getValue();
    if (value instanceof String[])
      return (String[]) value;
    return (value == null || value.toString().length() == 0) ? new String[0] : new String[] { value.toString() };
  }

  /**
   * The display names of the picked items, comma separated; the description while none
   * is picked, and the ids when the items can't be read.
   */
  public String getText()
  {
    String[] ids = getItemIds();
    if (ids.length == 0)
      return getConstruct().getDescription();
    try {
      JspTargetingExpressionContext context = (JspTargetingExpressionContext) getContext();
      Repository repository = context.getRepositoryManager().getRepositoryByPath(getItemSetRepository());
      RepositoryItem[] items = repository.getItems(ids, getItemSetItemType());
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < items.length; i++)
        text.append(i > 0 ? ", " : "").append(items[i] != null ? items[i].getItemDisplayName() : ids[i]);
      return text.toString();
    }
    catch (Exception e) {
      return String.join(", ", ids);
    }
  }

  /**
   * A repository item, or an array of them when several may be picked.
   */
  public ExpressionType getType()
  {
    return new ClassType((getConstruct().getAttribute("allowMulti") != null) ? RepositoryItem[].class : RepositoryItem.class);
  }
}
