// Stand-in for the expression editor engine's token construct: a terminal with a value.
package atg.ui.expreditor;

public class TokenConstruct extends Construct {
  private String mValue;

  public TokenConstruct() {
  }

  public TokenConstruct(String pValue) {
    mValue = pValue;
  }

  /** The value the token stands for, or null for a keyword. */
  public String getValue() { return mValue; }
}
