/*
 * Holds an item mapping entirely in memory, one plain field per property with a getter and setter.
 * The read-only value is paired with a flag recording whether it is set, and the two setters keep
 * them consistent. Attributes and view mappings start as empty collections rather than null. The
 * write hooks are empty and the bean always reports itself mutable. Homes come from
 * ViewMappingHomes, and the primary key comes from RJSupport. Identity is by reference.
 */
package atg.web.viewmapping.r2j;

import atg.repository.tojava.runtime.RJBeanObject;
import atg.repository.tojava.runtime.RJSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _ItemMapping_BeanImpl extends _ItemMapping_Impl implements RJBeanObject {

  private static final long serialVersionUID = 1L;
  public Map getAttributes() {
    return mAttributes;
  }
  public void setAttributes(Map pAttributes) {
    mAttributes = pAttributes;
  }
  Map mAttributes = new HashMap();
  public String getDescription() {
    return mDescription;
  }
  public void setDescription(String pDescription) {
    mDescription = pDescription;
  }
  String mDescription;
  public FormHandler getFormHandler() {
    return mFormHandler;
  }
  public void setFormHandler(FormHandler pFormHandler) {
    mFormHandler = pFormHandler;
  }
  FormHandler mFormHandler;
  public String getId() {
    return mId;
  }
  public void setId(String pId) {
    mId = pId;
  }
  String mId;
  public boolean isIsReadOnly() {
    return mIsReadOnly;
  }
  public boolean getHasIsReadOnly() throws EJBException {
    return mHasIsReadOnly;
  }
  /**
   * Assigning a value also marks it as present, so copyTo passes the value on instead of clearing
   * it.
   */
  public void setIsReadOnly(boolean pIsReadOnly) {
    mIsReadOnly = pIsReadOnly;
    mHasIsReadOnly = true;
  }
  public void setHasIsReadOnly(boolean pHasIsReadOnly)
    throws EJBException
  {
    // Clearing the flag also resets the value to false, so a later read cannot return a stale
    // true; passing true keeps the current value.
    mHasIsReadOnly = pHasIsReadOnly;
    if (pHasIsReadOnly == false)
      mIsReadOnly = false;
  }
  boolean mIsReadOnly;
  /**
   * Starts true, so a new bean counts as having isReadOnly set, with value false.
   */
  boolean mHasIsReadOnly = true;
  public String getItemName() {
    return mItemName;
  }
  public void setItemName(String pItemName) {
    mItemName = pItemName;
  }
  String mItemName;
  public String getItemPath() {
    return mItemPath;
  }
  public void setItemPath(String pItemPath) {
    mItemPath = pItemPath;
  }
  String mItemPath;
  public MapMode getMode() {
    return mMode;
  }
  public void setMode(MapMode pMode) {
    mMode = pMode;
  }
  MapMode mMode;
  public String getName() {
    return mName;
  }
  public void setName(String pName) {
    mName = pName;
  }
  String mName;
  public List getViewMappings() {
    return mViewMappings;
  }
  public void setViewMappings(List pViewMappings) {
    mViewMappings = pViewMappings;
  }
  List mViewMappings = new ArrayList();
  public void writeInstance()
    throws EJBException
  {}
  
  public void prepareInstanceForWrite()
    throws EJBException
  {}
  
  public boolean _isMutable() {
    return true;
  }
  public EJBLocalHome getEJBLocalHome() {
    // This is the bean-side home; _getRepositoryHome below returns the repository-side home from
    // the same holder.
    return ViewMappingHomes.beanImpl.mItemMappingHome;
  }
  public EJBLocalHome _getRepositoryHome() {
    return ViewMappingHomes.reposImpl.mItemMappingHome;
  }
  
  public Object getPrimaryKey()
    throws EJBException
  {
    // A bean has no primary key of its own, so the result is whatever RJSupport supplies for this
    // case.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }
  
  public boolean isIdentical(EJBLocalObject pObj) {
    // Only this same instance matches; a separate bean with equal field values is not identical.
    return (pObj == this);
  }
  
  public void remove() throws RemoveException {
    
  }
}
