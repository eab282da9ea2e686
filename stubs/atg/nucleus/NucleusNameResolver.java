// Stand-in for the host platform's name resolver over a container: relative names resolve
// against a naming context of it.
package atg.nucleus;

import atg.naming.NameResolver;

public class NucleusNameResolver implements NameResolver {
  private final Nucleus mNucleus;
  private final GenericContext mContext;
  private final boolean mCreate;

  public NucleusNameResolver(Nucleus pNucleus, GenericContext pContext, boolean pCreate) {
    mNucleus = pNucleus;
    mContext = pContext;
    mCreate = pCreate;
  }

  public Object resolveName(String pName) {
    if (pName != null && !pName.startsWith("/")) {
      String base = mContext.getAbsoluteName() == null ? "/" : mContext.getAbsoluteName();
      pName = (base.endsWith("/") ? base : base + "/") + pName;
    }
    return mNucleus.resolveName(pName, mCreate);
  }
}
