// The message of the sample event app.Login (scenario-manager.xml).
package webui;

public class LoginMessage {
  private String mProfileId;

  public String getProfileId() { return mProfileId; }
  public void setProfileId(String pProfileId) { mProfileId = pProfileId; }
}
