package atg.web.repository;

import atg.adapter.gsa.DatePropertyDescriptor;
import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.secure.GenericSecuredRepositoryItemDescriptor;
import atg.beans.DynamicPropertyDescriptor;
import atg.core.util.StringUtils;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;
import atg.servlet.ServletUtil;
import atg.web.WebUIResources;

/**
 * NameChangingCloneHelper is an extension of CloneHelper which allows for the
 * addition a cloned item name prefix and/or suffix for cloned naemd items and date
 * properties that are configured to use the "now" rather than default values.
 *
 * <p>Original names are first searched for with the new one. If the clone name don't exist
 * in the database it is returned otherwise an incremental count is added until a unique
 * one is found.
 * For example, if an item name is "foo" and the prefix is "New"
 * the first clone name will be "New foo". (Useful for catalog items.)
 *
 * <p> The gorey details: This class recognizes a special tag attribute "unique" in the repository property descriptor for a
 * term of either "true" or "false".  If true, it will make sure that all clones have a unique name for that property value.
 * Alot of secure repositories require a unique "name" value for every item that is an asset.  This attribute is used to
 * make the same sort of guarantee.
 * It will incremental a count on the name of the inputed value until it returns back a non-matching name.</p>
 *
 * Example of usage in XML file:
 * <PRE>
&lt;ITEM-DESCRIPTOR NAME="user"&gt;
  &lt;TABLE NAME="dp_user" TYPE="primary"&gt;
    &lt;PROPERTY NAME="login" COLUMN="user_login"/&gt;
  &lt;/TABLE&gt;
  &lt;PROPERTY NAME="login"
    DATA-TYPE="string"
    COLUMN="admin_id"
    DISPLAY-PROPERTY="true"
	<B>unique="true"</B>
	<B>useNowForDefault="true"</B>
  /&gt;
&lt;/ITEM-DESCRIPTOR&gt;
 * </PRE>
 *
 */
public class NameChangingCloneHelper extends CloneHelper {
  /**
   * class verson
   */
  public static String CLASS_VERSION =
    "$Id: //product/WebUI/version/11.2/src/classes/atg/web/repository/NameChangingCloneHelper.java#3 $$Change: 1174377 $";

  //---------------------------------------
  // property: useI18nCloneNames
  boolean mUseI18nCloneNames = true;

  /**
   * Uses internationlization for clone names.
   * <p>Default: true
   *
   * @beaninfo description: Uses i18n for clone names.
   * @param pUseI18nCloneNames a <code>boolean</code> value.  Default: true
   */
  public void setUseI18nCloneNames (boolean pUseI18nCloneNames) {
    mUseI18nCloneNames = pUseI18nCloneNames;
  }

  /**
   * Uses internationlization for clone names.
   * <p>Default: true
   *
   * @return a <code>boolean</code> value
   */
  public boolean getUseI18nCloneNames () {
    return mUseI18nCloneNames;
  }

  //---------------------------------------
  // property: alwaysMakeUniqueNames
  boolean mAlwaysMakeUniqueNames = false;

  /**
   * Compares clone names lest there is a collisions
   * <p>Default: false
   *
   * @beaninfo description: Compares clone names lest there is a collisions
   * @param pAlwaysMakeUniqueNames a <code>boolean</code> value.  Default: false
   */
  public void setAlwaysMakeUniqueNames (boolean pAlwaysMakeUniqueNames) {
    mAlwaysMakeUniqueNames = pAlwaysMakeUniqueNames;
  }

/**
   * Compares clone names lest there is a collisions
   * <p>Default: false
   *
   * @return a <code>boolean</code> value
   */
  public boolean getAlwaysMakeUniqueNames () {
    return mAlwaysMakeUniqueNames;
  }

  //---------------------------------------
  // property: cloneNamePrefix
  String mCloneNamePrefix = "";

  /**
   * When we make clones of an object that is asset and stuffed into personasets,
   * we often want t mark it as "clone", often in the name.  If mCloneNamePrefix is not empty,
   * we prefix this in the postClone() to the name.
   *
   * @beaninfo description: Prefix for clone name.
   * @param pCloneNamePrefix a <code>String</code> value
   */
  public void setCloneNamePrefix (String pCloneNamePrefix) {
    mCloneNamePrefix = pCloneNamePrefix;
  }

  /**
   * When we make clones of an object that is asset and stuffed into personasets,
   * we often want t mark it as "clone", often in the name.  If mCloneNamePrefix is not empty,
   * we prefix this in the postClone() to the name.
   *
   * @return a <code>String</code> value
   */
  public String getCloneNamePrefix () {
    return mCloneNamePrefix;
  }

  //---------------------------------------
  // property: cloneNameSuffix
  String mCloneNameSuffix = "";

  /**
   * When we make clones of an object that is asset and stuffed into personasets,
   * we often want t mark it as "clone", often in the name.  If mCloneNameSuffix is not empty,
   * we suffix this in the postClone() to the name.
   *
   * @beaninfo description: Suffix for clone name.
   * @param pCloneNameSuffix a <code>String</code> value
   */
  public void setCloneNameSuffix (String pCloneNameSuffix) {
    mCloneNameSuffix = pCloneNameSuffix;
  }

  /**
   * When we make clones of an object that is asset and stuffed into personasets,
   * we often want t mark it as "clone", often in the name.  If mCloneNameSuffix is not empty,
   * we suffix this in the postClone() to the name.
   *
   * @return a <code>String</code> value
   */
  public String getCloneNameSuffix () {
    return mCloneNameSuffix;
  }

  //---------------------------------------
  // property: cloneNameNumberedPrefix
  String mCloneNameNumberedPrefix = "";

  /**
   * When there is a collision in clone names, this prefix is used for the second
   * and subsequent prefixes.  The %i will be replaced with the second and successive
   * number for the prefix.
   *
   * @beaninfo description: Prefix for second and subsequent clone names
   * @param pCloneNameNumberedPrefix a <code>String</code> value
   */
  public void setCloneNameNumberedPrefix (String pCloneNameNumberedPrefix) {
    mCloneNameNumberedPrefix = pCloneNameNumberedPrefix;
  }

  /**
   * When there is a collision in clone names, this prefix is used for the second
   * and subsequent prefixes.  The %i will be replaced with the second and successive
   * number for the prefix.
   *
   * @return a <code>String</code> value
   */
  public String getCloneNameNumberedPrefix () {
    return mCloneNameNumberedPrefix;
  }

  //---------------------------------------
  // property: cloneNameNumberedSuffix
  String mCloneNameNumberedSuffix = "";

  /**
   * When there is a collision in clone names, this suffix is used for the second
   * and subsequent suffixes.  The %i will be replaced with the second and successive
   * number for the suffix.
   *
   * @beaninfo description: Suffix for second and subsequent clone names
   * @param pCloneNameNumberedSuffix a <code>String</code> value
   */
  public void setCloneNameNumberedSuffix (String pCloneNameNumberedSuffix) {
    mCloneNameNumberedSuffix = pCloneNameNumberedSuffix;
  }

  /**
   * When there is a collision in clone names, this suffix is used for the second
   * and subsequent suffixes.  The %i will be replaced with the second and successive
   * number for the suffix.
   *
   * @return a <code>String</code> value
   */
  public String getCloneNameNumberedSuffix () {
    return mCloneNameNumberedSuffix;
  }

  //---------------------------------------
  // property: cloneUseNowAsDefaultDates
  boolean mCloneUseNowAsDefaultDates = false;
  /**
   * Controls how date properties with the "useNowForDefault" attribute are handled in clones.
   * If this is false, such properties of the clone are reset to their default value.
   *
   * @beaninfo description: Use "now" for dates in cloned items
   * @param pCloneUseNowAsDefaultDates a <code>boolean</code> value
   */
  public void setCloneUseNowAsDefaultDates (boolean pCloneUseNowAsDefaultDates) {
    mCloneUseNowAsDefaultDates = pCloneUseNowAsDefaultDates;
  }

  /**
   * Controls how date properties with the "useNowForDefault" attribute are handled in clones.
   * If this is false, such properties of the clone are reset to their default value.
   *
   * @return a <code>boolean</code> value
   */
  public boolean getCloneUseNowAsDefaultDates () {
    return mCloneUseNowAsDefaultDates;
  }


 /**
   * <p>Override either this method or the base class's preClone() method.</p>
   *
   * <p>Properties of the clone with a unique attribute in the XML file, and the display name
   * property if alwaysMakeUniqueNames is set, get a value that no other item has yet.</p>
   *
   * @param pSourceItem a <code>RepositoryItem</code> value
   * @param pClone a <code>RepositoryItem</code> value
   * @exception RepositoryException if an error occurs
   */
  @Override
  public void postClone (RepositoryItem pSourceItem, RepositoryItem pClone)
    throws RepositoryException {

    // With both prefix and suffix blank the whole method is skipped: no unique values, no date
    // reset and no updateItem, even when alwaysMakeUniqueNames is true or properties carry
    // unique="true". With i18n names on, these two properties act only as this switch; the text
    // comes from the resource bundle.
    if(StringUtils.isBlank(getCloneNamePrefix()) && StringUtils.isBlank(getCloneNameSuffix())){
      return;
    }

    MutableRepositoryItem mutClone = (MutableRepositoryItem)pClone;

    String displayNamePropertyName = null;
    RepositoryItemDescriptor descriptor = null;
    // Any descriptor that is not a GenericSecuredRepositoryItemDescriptor is cast to
    // GSAItemDescriptor, so other descriptor types throw ClassCastException here.
    if(pClone.getItemDescriptor() instanceof GenericSecuredRepositoryItemDescriptor) {
        displayNamePropertyName = ((GenericSecuredRepositoryItemDescriptor)pClone.getItemDescriptor())
            .getItemDisplayNameProperty();
        descriptor = 
          (GenericSecuredRepositoryItemDescriptor)pClone.getItemDescriptor();
    } else {
        displayNamePropertyName = ((GSAItemDescriptor)pClone.getItemDescriptor())
          .getItemDisplayNameProperty();
        descriptor = 
          (GSAItemDescriptor)pClone.getItemDescriptor();
    }
    DynamicPropertyDescriptor[] propDesc = descriptor
                                           .getPropertyDescriptors();
    
    // step 1 - handle the displayname and properties that have a 
    //  unique attribute.
    
    for (int i = 0; i < propDesc.length; i++) {
      if (propDesc[i] instanceof RepositoryPropertyDescriptor) {
        RepositoryPropertyDescriptor rpd = (RepositoryPropertyDescriptor)propDesc[i];
        // Skip over display name props that are not writable...
        if(!rpd.getName().equals(displayNamePropertyName) || rpd.isWritable()){
          // The attribute must be the String "true", matched case-sensitively. A non-String value
          // makes the cast throw.
          Object uniqueObj = rpd.getValue("unique");
          // EnsureUniqueNames - guarentee that only uniquely named items get created...
          if( (uniqueObj != null && ((String)uniqueObj).equals("true")) ||
              ( rpd.getName().equals(displayNamePropertyName) && getAlwaysMakeUniqueNames()) ){
            Object uniqueVal = findUniqueValue(pSourceItem, rpd);
            mutClone.setPropertyValue(propDesc[i].getName(), uniqueVal);
          }
        }
      }
    }
    
    // step 2 - handle date properties that default to now
    // and need to be reset now:
    
    if (!getCloneUseNowAsDefaultDates()) {
      // Only DatePropertyDescriptor instances are considered, and only those whose
      // useNowForDefault attribute is the String "true".
      for (int i = 0; i < propDesc.length; i++) {
        if (propDesc[i] instanceof DatePropertyDescriptor) {
          DatePropertyDescriptor rpd = (DatePropertyDescriptor)propDesc[i];
          Object useNow = rpd.getValue("useNowForDefault");
          if( (useNow != null && ((String)useNow).equals("true"))  ){
            mutClone.setPropertyValue(propDesc[i].getName(), rpd.getDefaultValue());           
          }
        }
      }
    }
 
    // finally, update item at end to make the guarenteed unique names and existing date persist
    ((MutableRepository)mutClone.getRepository()).updateItem(mutClone);
  }

  /**
   * finds unique value for given desriptor
   */
  Object findUniqueValue(RepositoryItem pSourceItem,
                        RepositoryPropertyDescriptor pPropDesc)
    throws RepositoryException {
    Object val = null;
    Object origVal = pSourceItem.getPropertyValue(pPropDesc.getName());
    // Tries counts from 0 upward and returns the first candidate no item has; the loop has no
    // upper bound. Counts 0 and 1 give the same unnumbered name, so that value is queried twice
    // before the numbered form at 2. For "foo" with i18n off, prefix "New" and numbered prefix
    // "Copy %i", the candidates are "New foo", "New foo", "Copy 2 foo", "Copy 3 foo". For an
    // Integer 42 they are 42, 43, 44.
    for (int ii = 0;; ii++) {
      val = incrementValue(origVal, ii);
      // Existence is checked with a count query against the source item's descriptor, once per
      // candidate.
      if (!itemExists(pSourceItem.getItemDescriptor(), pPropDesc.getName(), val)) {
        break;
      }
    }
    return val;
  }

  /**
   * increments a prop. for count
   */
  Object incrementValue(Object pObject, int pCount) {
    if (pObject instanceof String) {
      return addPrefixAndSuffix((String)pObject, pCount);
    } else if (pObject instanceof Integer) {
      // This is plain int arithmetic, so a value near Integer.MAX_VALUE wraps to a negative
      // number.
      return ( (Integer)pObject).intValue() + pCount;
    } else {
      // Null, Long and any other value that is neither String nor Integer, including an unset
      // source property, end postClone with this exception.
      throw new RuntimeException("Can't increment value of " + pObject);
    }
  }


  /**
   * returns true if an item with "name" in given view exists
   */
  boolean itemExists(RepositoryItem pSource,
                     String pPropertyName,
                     String pPropertyValue)
    throws
    RepositoryException {
    RepositoryView view = pSource.getItemDescriptor().getRepositoryView();
    QueryBuilder b = view.getQueryBuilder();
    QueryExpression prop = b.createPropertyQueryExpression(pPropertyName);
    QueryExpression val = b.createConstantQueryExpression(pPropertyValue);
    Query q = b.createComparisonQuery(prop, val, QueryBuilder.EQUALS);
    return view.executeCountQuery(q) > 0;
  }

  /**
   * returns true if an item with "name" in given desriptor and with given propert and given value exists
   */
  boolean itemExists(RepositoryItemDescriptor pItemDescriptor,
                     String pPropertyName,
                     Object pPropertyValue)
    throws
    RepositoryException {
    RepositoryView view = pItemDescriptor.getRepositoryView();
    QueryBuilder b = view.getQueryBuilder();
    QueryExpression prop = b.createPropertyQueryExpression(pPropertyName);
    QueryExpression val = b.createConstantQueryExpression(pPropertyValue);
    Query q = b.createComparisonQuery(prop, val, QueryBuilder.EQUALS);
    return view.executeCountQuery(q) > 0;
  }

  /**
   * Adds prefix and suffix
   * @param pString base string
   * @return base plus constants in internationalized way
   */
  String addPrefixAndSuffix(String pString) {
    // With i18n on, the name comes from resource key "nameChangingCloneHelper.cloneName" formatted
    // for the current request, and cloneNamePrefix and cloneNameSuffix are not used.
    String ret = pString;
    if(getUseI18nCloneNames()){
     ret= WebUIResources.format("nameChangingCloneHelper.cloneName",
                          pString,
                          ServletUtil.getCurrentRequest());
    } else {
      if(!StringUtils.isBlank(getCloneNamePrefix())){
        // Parts are joined with one space: prefix "New" and "foo" give "New foo", and suffix
        // "(copy)" then gives "New foo (copy)".
        ret= getCloneNamePrefix()+" "+ret;
      }
      if(!StringUtils.isBlank(getCloneNameSuffix())){
        ret= ret+" "+ getCloneNameSuffix();
      }
    }
    return ret;
  }

  /**
   * Adds prefix/suffix and count
   * @param pString base string
   * @param pCount the count to add
   * @return base plus constants plus count i  internationalized way
   */
  String addPrefixAndSuffix(String pString, int pCount) {
    // Counts 0 and 1 both fall back to the unnumbered form, so the first numbered name carries 2.
    if (pCount <= 1) return addPrefixAndSuffix(pString);
    String countStr = String.valueOf(pCount);
    String ret = pString;
    if(getUseI18nCloneNames()){
      ret = WebUIResources.format("nameChangingCloneHelper.numberedCloneName",
                                      new Object[]{pString,countStr},
                                      ServletUtil.getCurrentRequest());
    } else {
      // Normally only the numbered prefix and suffix are used here, not cloneNamePrefix or
      // cloneNameSuffix. If both numbered ones are blank, the count is appended to the unnumbered form.
      if(!StringUtils.isBlank(getCloneNameNumberedPrefix())){
        // %i becomes the count: "Copy %i of" at count 3 gives "Copy 3 of foo".
        String prefix = StringUtils.replace(getCloneNameNumberedPrefix(), "%i", countStr);
        ret = prefix+" "+ret;
      }
      if(!StringUtils.isBlank(getCloneNameNumberedSuffix())){
        String suffix = StringUtils.replace(getCloneNameNumberedSuffix(), "%i", countStr);
        ret = ret+" "+suffix;
      }
      if(StringUtils.isBlank(getCloneNameNumberedPrefix()) && StringUtils.isBlank(getCloneNameNumberedSuffix())){
        ret = addPrefixAndSuffix(pString)+" "+countStr;
      }
    }
    return ret;
  }
}
