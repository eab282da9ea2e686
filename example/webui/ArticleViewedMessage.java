// The message of the sample event app.ArticleViewed (scenario-manager.xml).
package webui;

/**
 * A plain bean of three string properties, each null until its setter runs; the setters store any
 * value given, null included, with no checks or conversion.
 */
public class ArticleViewedMessage {
  private String mArticleId;
  private String mProfileId;
  private String mSessionId;

  public String getArticleId() { return mArticleId; }
  public void setArticleId(String pArticleId) { mArticleId = pArticleId; }
  public String getProfileId() { return mProfileId; }
  public void setProfileId(String pProfileId) { mProfileId = pProfileId; }
  public String getSessionId() { return mSessionId; }
  public void setSessionId(String pSessionId) { mSessionId = pSessionId; }
}
