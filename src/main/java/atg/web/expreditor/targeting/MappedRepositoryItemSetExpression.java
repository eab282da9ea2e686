package atg.web.expreditor.targeting;

import atg.core.util.StringUtils;
import atg.ui.expreditor.ExpressionType;

/**
 * An item set whose value is the ids of the picked items in one string, separated by the
 * item separator.
 */
public class MappedRepositoryItemSetExpression extends RepositoryItemSetExpression
{
  //-----------------------------------------------------------------------
  /**
   * The separator between the ids in the value.
   */
  private String mItemSeparator = ",";

  public String getItemSeparator()
  {
    return mItemSeparator;
  }

  /**
   * The ids of the value split at the item separator.
   */
  public String[] getItemIds()
  {
    Object value = getValue();
    if (!(value instanceof String) || StringUtils.isEmpty((String) value))
      return super.getItemIds();
    return StringUtils.splitStringAtString((String) value, mItemSeparator);
  }

  /**
   * The type the picked items are handed on as when pType is asked for: the ids map to
   * any type, so pType itself.
   */
  public ExpressionType coerceType(ExpressionType pType)
  {
    return pType;
  }
}
