// Stand-in for the host platform's date or timestamp property, whose default can be "now".
package atg.adapter.gsa;

public class DatePropertyDescriptor extends GSAPropertyDescriptor {
  /** The current time when the useNowForDefault attribute is "true", else the set default. */
  public Object getDefaultValue() {
    if (!"true".equals(getValue("useNowForDefault"))) return super.getDefaultValue();
    long now = System.currentTimeMillis();
    return getPropertyType() == java.sql.Timestamp.class ? new java.sql.Timestamp(now) : new java.util.Date(now);
  }
}
