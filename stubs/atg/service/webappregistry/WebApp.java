// Stand-in for the host platform's registered web application: its context root.
package atg.service.webappregistry;

public class WebApp {
  private String mContextRoot;

  public WebApp() {}
  public WebApp(String pContextRoot) { mContextRoot = pContextRoot; }

  public String getContextRoot() { return mContextRoot; }
  public void setContextRoot(String pContextRoot) { mContextRoot = pContextRoot; }
}
