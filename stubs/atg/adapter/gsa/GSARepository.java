// Stand-in for the host platform's repository component: an in-memory repository whose item
// descriptors, properties and seed items come from a small XML definition file (named by the
// definitionFile property, a path or a classpath resource) loaded when the component starts.
// A descriptor with a folder-property attribute makes folder items, whose path follows the
// folder property up to the root.
// Items are really stored, added, updated and removed; views answer queries over them.
package atg.adapter.gsa;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.DuplicateIdException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;
import atg.repository.content.FolderItemImpl;
import atg.repository.dp.DerivedPropertyDescriptor;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Descriptors, views and items live only in maps inside this object, unlike the platform's
 * repository, which keeps items in an SQL database. An item's key is its root type's name plus its
 * id, so a type and all its sub types share one id space. doStartService must run before any item
 * or view can be found.
 */
public class GSARepository extends GenericService implements MutableRepository {
  private String[] mDefinitionFiles;
  private String mRepositoryName;
  private final Map<String, GSAItemDescriptor> mDescriptors = new LinkedHashMap<>();
  private final Map<String, GSAView> mViews = new HashMap<>();
  /** Stored items by root type name and id. */
  private final Map<String, RepositoryItemImpl> mItems = new LinkedHashMap<>();
  /**
   * Generated ids come from this counter, starting at 100001 and skipping ids already stored under
   * the type's root. The platform instead takes them from its id generator.
   */
  private int mNextId = 100001;

  /**
   * The definition files, each a file path, else a classpath resource; loaded in order, each
   * layer adding descriptors and items to those before it.
   */
  public String[] getDefinitionFiles() { return mDefinitionFiles; }
  public void setDefinitionFiles(String... pDefinitionFiles) { mDefinitionFiles = pDefinitionFiles; }

  /** The repository's name; the component's name when unset. */
  public String getRepositoryName() { return mRepositoryName != null ? mRepositoryName : getName(); }
  public void setRepositoryName(String pRepositoryName) { mRepositoryName = pRepositoryName; }

  public void doStartService() throws ServiceException {
    if (mDefinitionFiles == null) return;
    for (String definitionFile : mDefinitionFiles) {
      try (InputStream in = openDefinition(definitionFile)) {
        if (in == null) throw new ServiceException("definition file not found: " + definitionFile);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        loadDefinition(doc.getDocumentElement());
      } catch (ServiceException e) {
        throw e;
      } catch (Exception e) {
        throw new ServiceException("cannot load " + definitionFile, e);
      }
    }
  }

  private InputStream openDefinition(String pDefinitionFile) throws java.io.IOException {
    File file = new File(pDefinitionFile);
    if (file.isFile()) return new java.io.FileInputStream(file);
    String resource = pDefinitionFile.startsWith("/") ? pDefinitionFile.substring(1) : pDefinitionFile;
    return getClass().getClassLoader().getResourceAsStream(resource);
  }

  //-------------------------------------
  // the definition file

  private void loadDefinition(Element pRoot) throws RepositoryException {
    List<Element> descs = children(pRoot, "item-descriptor");
    for (Element e : descs) {
      GSAItemDescriptor desc = new GSAItemDescriptor(e.getAttribute("name"), this);
      mDescriptors.put(desc.getItemDescriptorName(), desc);
    }
    for (Element e : descs) defineDescriptor(e, descs);
    List<Element> adds = children(pRoot, "add-item");
    List<RepositoryItemImpl> added = new ArrayList<>();
    for (Element e : adds) {
      String id = e.getAttribute("id");
      added.add((RepositoryItemImpl) addItem(createItem(id.isEmpty() ? null : id, e.getAttribute("item-descriptor"))));
    }
    for (int i = 0; i < adds.size(); i++)
      for (Element p : children(adds.get(i), "set-property"))
        added.get(i).setPropertyValue(p.getAttribute("name"), parseValue(added.get(i), p.getAttribute("name"), p.getAttribute("value")));
  }

  /** Defines a descriptor once, its super type first, which it inherits the properties of. */
  private void defineDescriptor(Element pElement, List<Element> pAll) throws RepositoryException {
    GSAItemDescriptor desc = mDescriptors.get(pElement.getAttribute("name"));
    if (desc.getPropertyDescriptor("id") != null) return;
    String superName = pElement.getAttribute("super-type");
    if (!superName.isEmpty()) {
      GSAItemDescriptor superDesc = mDescriptors.get(superName);
      if (superDesc == null) throw new RepositoryException("no super type " + superName);
      for (Element e : pAll) if (e.getAttribute("name").equals(superName)) defineDescriptor(e, pAll);
      desc.setSuperTypeDescriptor(superDesc);
      desc.setItemDisplayNameProperty(superDesc.getItemDisplayNameProperty());
      for (String name : superDesc.getPropertyNames()) desc.addProperty(superDesc.getRepositoryPropertyDescriptor(name));
    } else {
      GSAPropertyDescriptor id = new GSAPropertyDescriptor();
      id.setName("id");
      id.setTypeName("string");
      id.setPropertyType(String.class);
      id.setIdProperty(true);
      id.setWritable(false);
      id.setItemDescriptor(desc);
      desc.addProperty(id);
    }
    desc.getBeanDescriptor().setDisplayName(attr(pElement, "display-name", desc.getItemDescriptorName()));
    if (pElement.hasAttribute("plural-display-name")) desc.setPluralDisplayName(pElement.getAttribute("plural-display-name"));
    String displayNameProperty = attr(pElement, "display-name-property", desc.getItemDisplayNameProperty());
    desc.setItemDisplayNameProperty(displayNameProperty);
    if (pElement.hasAttribute("folder-property")) desc.setFolderProperty(pElement.getAttribute("folder-property"));
    for (Element a : children(pElement, "attribute"))
      desc.getBeanDescriptor().setValue(a.getAttribute("name"), a.getAttribute("value"));
    // Only property elements placed directly under the item descriptor are read in this stub. In
    // the platform's definition files, stored properties sit inside table elements, and here those
    // would be skipped.
    for (Element p : children(pElement, "property"))
      desc.addProperty(children(p, "derivation").isEmpty() ? defineProperty(desc, p) : defineDerivedProperty(desc, p));
  }

  /** A derived property: its value is the first non-null one of its derivation's expressions. */
  private DerivedPropertyDescriptor defineDerivedProperty(GSAItemDescriptor pOwner, Element pElement) {
    DerivedPropertyDescriptor pd = new DerivedPropertyDescriptor();
    pd.setName(pElement.getAttribute("name"));
    pd.setTypeName(attr(pElement, "data-type", "string"));
    pd.setPropertyType(GSAPropertyDescriptor.getDataTypeClass(GSAPropertyDescriptor.getDataTypeByName(pd.getTypeName())));
    pd.setItemDescriptor(pOwner);
    for (Element derivation : children(pElement, "derivation"))
      for (Element expression : children(derivation, "expression")) pd.addExpression(expression.getTextContent().trim());
    return pd;
  }

  private GSAPropertyDescriptor defineProperty(GSAItemDescriptor pOwner, Element pElement) throws RepositoryException {
    String dataType = attr(pElement, "data-type", null);
    GSAPropertyDescriptor pd = ("date".equals(dataType) || "timestamp".equals(dataType)) ? new DatePropertyDescriptor()
      : "enumerated".equals(dataType) ? new StringEnumPropertyDescriptor() : new GSAPropertyDescriptor();
    pd.setName(pElement.getAttribute("name"));
    pd.setItemDescriptor(pOwner);
    pd.setDisplayName(attr(pElement, "display-name", pd.getName()));
    pd.setRequired("true".equals(pElement.getAttribute("required")));
    pd.setWritable(!"false".equals(pElement.getAttribute("writable")));
    pd.setQueryable(!"false".equals(pElement.getAttribute("queryable")));
    pd.setHidden("true".equals(pElement.getAttribute("hidden")));
    pd.setExpert("true".equals(pElement.getAttribute("expert")));
    if (pElement.hasAttribute("item-type")) {
      pd.setPropertyItemDescriptor(descriptor(pElement.getAttribute("item-type")));
      pd.setPropertyType(RepositoryItem.class);
    } else {
      int type = GSAPropertyDescriptor.getDataTypeByName(dataType == null ? "string" : dataType);
      if (type < 0) throw new RepositoryException("unknown data-type " + dataType);
      pd.setTypeName(dataType == null ? "string" : dataType);
      Class component = null;
      if (pElement.hasAttribute("component-item-type")) {
        pd.setComponentItemDescriptor(descriptor(pElement.getAttribute("component-item-type")));
        component = RepositoryItem.class;
      } else if (pElement.hasAttribute("component-data-type")) {
        component = GSAPropertyDescriptor.getDataTypeClass(GSAPropertyDescriptor.getDataTypeByName(pElement.getAttribute("component-data-type")));
      }
      pd.setComponentPropertyType(component);
      Class javaType = GSAPropertyDescriptor.getDataTypeClass(type);
      if (javaType == Object[].class && component != null) javaType = Array.newInstance(component, 0).getClass();
      pd.setPropertyType(javaType);
    }
    for (Element a : children(pElement, "attribute")) pd.setValue(a.getAttribute("name"), a.getAttribute("value"));
    if (pElement.hasAttribute("default")) pd.setDefaultValue(convert(pd.getPropertyType(), pElement.getAttribute("default")));
    return pd;
  }

  private GSAItemDescriptor descriptor(String pName) throws RepositoryException {
    GSAItemDescriptor desc = mDescriptors.get(pName);
    if (desc == null) throw new RepositoryException("no item descriptor " + pName);
    return desc;
  }

  /** A seed value: ids for item references, comma-separated lists, key=value pairs for maps. */
  private Object parseValue(RepositoryItem pItem, String pName, String pText) throws RepositoryException {
    RepositoryPropertyDescriptor pd = ((GSAItemDescriptor) pItem.getItemDescriptor()).getRepositoryPropertyDescriptor(pName);
    if (pd == null) throw new RepositoryException("no property " + pName + " in " + pItem.getItemDescriptor());
    if (pd.getPropertyItemDescriptor() != null) return findItem(pText, pd.getPropertyItemDescriptor());
    if (!pd.isMultiValued()) return convert(pd.getPropertyType(), pText);
    Object value = newMultiValue(pd, 0);
    List<Object> elements = new ArrayList<>();
    for (String part : pText.split(",")) {
      String text = part.trim();
      if (text.isEmpty()) continue;
      String key = null;
      if (value instanceof Map) {
        key = text.substring(0, text.indexOf('='));
        text = text.substring(text.indexOf('=') + 1);
      }
      Object element = pd.getComponentItemDescriptor() != null ? findItem(text, pd.getComponentItemDescriptor())
        : convert(pd.getComponentPropertyType(), text);
      if (value instanceof Map) ((Map) value).put(key, element);
      else if (value instanceof Collection) ((Collection) value).add(element);
      else elements.add(element);
    }
    if (!value.getClass().isArray()) return value;
    return elements.toArray((Object[]) newMultiValue(pd, elements.size()));
  }

  private RepositoryItem findItem(String pId, RepositoryItemDescriptor pType) throws RepositoryException {
    RepositoryItem item = getItem(pId, pType.getItemDescriptorName());
    if (item == null) throw new RepositoryException("no " + pType.getItemDescriptorName() + " item " + pId);
    return item;
  }

  /** The value of a text in a data type. */
  static Object convert(Class pType, String pText) {
    if (pType == null || pType == String.class || pType == Object.class) return pText;
    if (pType == Integer.class) return Integer.valueOf(pText);
    if (pType == Long.class) return Long.valueOf(pText);
    if (pType == Short.class) return Short.valueOf(pText);
    if (pType == Double.class) return Double.valueOf(pText);
    if (pType == Float.class) return Float.valueOf(pText);
    if (pType == Boolean.class) return Boolean.valueOf(pText);
    if (pType == java.sql.Timestamp.class) return java.sql.Timestamp.valueOf(pText);
    if (pType == java.util.Date.class) return new java.util.Date(java.sql.Timestamp.valueOf(pText).getTime());
    return pText;
  }

  /** A new empty value of a multi-valued property, or an array of the given length. */
  static Object newMultiValue(RepositoryPropertyDescriptor pDesc, int pLength) {
    Class type = pDesc.getPropertyType();
    if (type.isArray()) return Array.newInstance(type.getComponentType(), pLength);
    if (java.util.Set.class.isAssignableFrom(type)) return new LinkedHashSet<>();
    if (java.util.Map.class.isAssignableFrom(type)) return new LinkedHashMap<>();
    return new ArrayList<>();
  }

  private static String attr(Element pElement, String pName, String pDefault) {
    return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : pDefault;
  }

  private static List<Element> children(Element pParent, String pTag) {
    List<Element> result = new ArrayList<>();
    NodeList nodes = pParent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node n = nodes.item(i);
      if (n instanceof Element && ((Element) n).getTagName().equals(pTag)) result.add((Element) n);
    }
    return result;
  }

  //-------------------------------------
  // the stored items

  private static String key(GSAItemDescriptor pType, String pId) {
    GSAItemDescriptor root = pType;
    while (root.getSuperTypeDescriptor() != null) root = root.getSuperTypeDescriptor();
    return root.getItemDescriptorName() + ":" + pId;
  }

  /** The stored items of the type and its sub types, in the order they were added. */
  List<RepositoryItem> getStoredItems(GSAItemDescriptor pType) {
    List<RepositoryItem> result = new ArrayList<>();
    for (RepositoryItemImpl item : mItems.values())
      if (((GSAItemDescriptor) item.getItemDescriptor()).isSubTypeOf(pType)) result.add(item);
    return result;
  }

  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    GSAItemDescriptor type = descriptor(pDescriptorName);
    RepositoryItemImpl item = mItems.get(key(type, pId));
    return item != null && ((GSAItemDescriptor) item.getItemDescriptor()).isSubTypeOf(type) ? item : null;
  }

  public RepositoryItem[] getItems(String[] pIds, String pDescriptorName) throws RepositoryException {
    RepositoryItem[] items = new RepositoryItem[pIds.length];
    for (int i = 0; i < pIds.length; i++) items[i] = getItem(pIds[i], pDescriptorName);
    return items;
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) { return mDescriptors.get(pName); }

  public String[] getItemDescriptorNames() { return mDescriptors.keySet().toArray(new String[0]); }

  public RepositoryView getView(String pViewName) throws RepositoryException {
    GSAItemDescriptor type = descriptor(pViewName);
    return mViews.computeIfAbsent(pViewName, n -> new GSAView(this, type));
  }

  public MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException {
    return createItem(null, pDescriptorName);
  }

  /** A transient item with its defaults and empty collections. */
  public MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException {
    GSAItemDescriptor type = descriptor(pDescriptorName);
    String id = pId;
    while (id == null || (pId == null && mItems.containsKey(key(type, id)))) id = String.valueOf(mNextId++);
    RepositoryItemImpl item = type.getFolderProperty() != null ? new FolderItemImpl(id, type, type.getFolderProperty())
      : new RepositoryItemImpl(id, type);
    for (String name : type.getPropertyNames()) {
      RepositoryPropertyDescriptor pd = type.getRepositoryPropertyDescriptor(name);
      if (pd.isIdProperty()) continue;
      if (pd.getPropertyItemDescriptor() == null && pd.isMultiValued()) item.setPropertyValue(name, newMultiValue(pd, 0));
      else if (pd.getDefaultValue() != null) item.setPropertyValue(name, pd.getDefaultValue());
    }
    return item;
  }

  public RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException {
    if (!(pItem instanceof RepositoryItemImpl) || pItem.getRepository() != this)
      throw new RepositoryException("not an item of " + getRepositoryName() + ": " + pItem);
    String key = key((GSAItemDescriptor) pItem.getItemDescriptor(), pItem.getRepositoryId());
    if (mItems.containsKey(key)) throw new DuplicateIdException("id in use: " + key);
    ((RepositoryItemImpl) pItem).setTransient(false);
    mItems.put(key, (RepositoryItemImpl) pItem);
    return pItem;
  }

  /** The stored item itself: its values, collections included, are the live ones. */
  public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException {
    return (MutableRepositoryItem) getItem(pId, pDescriptorName);
  }

  /** Stores a stored item's values; a transient item keeps them until it is added. */
  public void updateItem(MutableRepositoryItem pItem) throws RepositoryException {
    if (pItem.isTransient()) return;
    String key = key((GSAItemDescriptor) pItem.getItemDescriptor(), pItem.getRepositoryId());
    if (!mItems.containsKey(key)) throw new RepositoryException("not stored: " + pItem);
    mItems.put(key, (RepositoryItemImpl) pItem);
  }

  public void removeItem(String pId, String pDescriptorName) throws RepositoryException {
    RepositoryItem item = getItem(pId, pDescriptorName);
    if (item == null) throw new RepositoryException("no " + pDescriptorName + " item " + pId);
    mItems.remove(key((GSAItemDescriptor) item.getItemDescriptor(), pId));
    ((RepositoryItemImpl) item).setTransient(true);
  }

  public String toString() { return getRepositoryName(); }
}
