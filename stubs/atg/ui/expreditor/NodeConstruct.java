// Stand-in for the expression editor engine's construct with elements (sequences, choices).
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

public class NodeConstruct extends Construct {
  private final List<Construct> mElements = new ArrayList<>();

  public int getNumElements() { return mElements.size(); }

  public Construct getElement(int pIndex) { return mElements.get(pIndex); }

  /** Adds an element at the end. */
  public void addConstruct(Construct pConstruct) { mElements.add(pConstruct); }

  /** Adds an element first when pFirst, else at the end. */
  public void addConstruct(Construct pConstruct, boolean pFirst) {
    mElements.add(pFirst ? 0 : mElements.size(), pConstruct);
  }
}
