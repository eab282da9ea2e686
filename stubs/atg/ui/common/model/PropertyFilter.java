// Stand-in for the host platform's filter of the properties offered to the user.
package atg.ui.common.model;

import atg.beans.DynamicPropertyDescriptor;

import java.beans.PropertyDescriptor;

public interface PropertyFilter {
  boolean acceptProperty(PropertyDescriptor pProperty);

  boolean acceptProperty(DynamicPropertyDescriptor pProperty);
}
