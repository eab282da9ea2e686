// Stand-in for the host platform's asset wrapper of a component registered in the container.
package atg.service.asset;

public class ComponentAssetWrapper implements AssetWrapper {
  private final String mName;
  private final Object mComponent;

  public ComponentAssetWrapper(String pName, Object pComponent) {
    mName = pName;
    mComponent = pComponent;
  }

  public Object getAsset() { return mComponent; }
  public String getAssetFamily() { return AssetResolver.NUCLEUS; }
  public String getContainerName() { return AssetResolver.NUCLEUS; }
  public String getContainerPath() { return AssetResolver.NUCLEUS; }
  /** The component's absolute name. */
  public String getId() { return mName; }
  public String getDisplayName() { return mName.substring(mName.lastIndexOf('/') + 1); }
  /** The component's class name. */
  public String getType() { return mComponent.getClass().getName(); }
  public String getTypeDisplayName() { return mComponent.getClass().getSimpleName(); }
  public String getURI() { return AssetResolver.componentURI(mName); }
}
