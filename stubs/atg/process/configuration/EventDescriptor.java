// Stand-in for the host platform's descriptor of a scenario event: its message type, context,
// parameters, and the bean info of its message class.
package atg.process.configuration;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;

import java.beans.IntrospectionException;

public class EventDescriptor extends ProcessFeatureDescriptor {
  private String mJMSType;
  private String mMessageContextString;
  private String mMessageClassName;
  private ProcessFeatureDescriptor[] mEventParameters = new ProcessFeatureDescriptor[0];

  public String getJMSType() { return mJMSType; }
  public void setJMSType(String pJMSType) { mJMSType = pJMSType; }
  public String getMessageContextString() { return mMessageContextString; }
  public void setMessageContextString(String pContext) { mMessageContextString = pContext; }
  public void setMessageClassName(String pName) { mMessageClassName = pName; }
  public ProcessFeatureDescriptor[] getEventParameters() { return mEventParameters; }
  public void setEventParameters(ProcessFeatureDescriptor[] pParameters) { mEventParameters = pParameters; }

  /** The bean info of the message class. */
  public DynamicBeanInfo getMessageBeanInfo() throws IntrospectionException {
    try {
      return DynamicBeans.getBeanInfoFromType(Class.forName(mMessageClassName));
    }
    catch (ClassNotFoundException e) {
      throw new IntrospectionException("No message class " + mMessageClassName + " for " + mJMSType);
    }
  }
}
