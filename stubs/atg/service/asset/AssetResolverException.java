// Stand-in for the host platform's exception of an asset URI that can't be made or resolved.
package atg.service.asset;

public class AssetResolverException extends Exception {
  public AssetResolverException(String pMessage) { super(pMessage); }
  public AssetResolverException(Throwable pCause) { super(pCause); }
}
