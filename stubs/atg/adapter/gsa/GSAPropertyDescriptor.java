// Stand-in for the host platform's property descriptor of the repository component, with the
// table of data type names and their Java classes.
package atg.adapter.gsa;

import atg.repository.RepositoryPropertyDescriptor;

public class GSAPropertyDescriptor extends RepositoryPropertyDescriptor {
  private static final String[] DATA_TYPE_NAMES = {
    "string", "big_string", "enumerated", "int", "long", "short", "double", "float", "boolean",
    "date", "timestamp", "list", "set", "array", "map" };
  private static final Class[] DATA_TYPE_CLASSES = {
    String.class, String.class, String.class, Integer.class, Long.class, Short.class, Double.class,
    Float.class, Boolean.class, java.util.Date.class, java.sql.Timestamp.class, java.util.List.class,
    java.util.Set.class, Object[].class, java.util.Map.class };

  /** The number of a data type name, or -1 when there is none of that name. */
  public static int getDataTypeByName(String pName) {
    for (int i = 0; i < DATA_TYPE_NAMES.length; i++)
      if (DATA_TYPE_NAMES[i].equalsIgnoreCase(pName)) return i;
    return -1;
  }

  /** The Java class of a data type number. */
  public static Class getDataTypeClass(int pDataType) {
    return pDataType < 0 || pDataType >= DATA_TYPE_CLASSES.length ? null : DATA_TYPE_CLASSES[pDataType];
  }

  /**
   * The data type name of a Java class: the first whose class it is or extends; "unknown" for
   * classes of no data type (items among them).
   */
  public static String getDataTypeNameFromClass(Class pClass) {
    if (pClass == null) return null;
    for (int i = 0; i < DATA_TYPE_CLASSES.length; i++)
      if (DATA_TYPE_CLASSES[i] == pClass) return DATA_TYPE_NAMES[i];
    if (pClass.isArray()) return "array";
    for (int i = 0; i < DATA_TYPE_CLASSES.length; i++)
      if (DATA_TYPE_CLASSES[i].isAssignableFrom(pClass)) return DATA_TYPE_NAMES[i];
    return "unknown";
  }

  /** The positions of this property within a composite id; {0} for the id, else null. */
  public int[] getIdPartIndices() {
    return isIdProperty() ? new int[] { 0 } : null;
  }
}
