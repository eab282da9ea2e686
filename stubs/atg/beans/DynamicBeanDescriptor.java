// Stand-in for the host platform's bean descriptor of a dynamic bean info: a name, a display
// name and named attribute values.
package atg.beans;

import java.beans.FeatureDescriptor;

public class DynamicBeanDescriptor extends FeatureDescriptor {
}
