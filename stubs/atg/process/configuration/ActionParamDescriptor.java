// Stand-in for the host platform's descriptor of a scenario action parameter: its value
// class, the grammar construct editing it, or the repository and item type of the items it takes.
package atg.process.configuration;

public class ActionParamDescriptor extends ProcessFeatureDescriptor {
  private String mParameterClassName;
  private String mConstructName;
  private String mRepositoryName;
  private String mRepositoryItemType;
  private boolean mRequired;

  public String getParameterClassName() { return mParameterClassName; }
  public void setParameterClassName(String pName) { mParameterClassName = pName; }
  public String getConstructName() { return mConstructName; }
  public void setConstructName(String pName) { mConstructName = pName; }
  public String getRepositoryName() { return mRepositoryName; }
  public void setRepositoryName(String pName) { mRepositoryName = pName; }
  public String getRepositoryItemType() { return mRepositoryItemType; }
  public void setRepositoryItemType(String pType) { mRepositoryItemType = pType; }
  public boolean isRequired() { return mRequired; }
  public void setRequired(boolean pRequired) { mRequired = pRequired; }
}
