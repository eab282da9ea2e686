// Stand-in for the host platform's hashtable that keeps its keys in insertion order.
package atg.core.util;

public class OrderedHashtable extends java.util.LinkedHashMap<Object, Object> {
}
