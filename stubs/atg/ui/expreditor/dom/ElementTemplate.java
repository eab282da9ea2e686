// Stand-in for the expression editor engine's template that wraps an expression's content in
// an element of the given name.
package atg.ui.expreditor.dom;

public class ElementTemplate extends PatternTemplate {
  public ElementTemplate(String pName) {
    super(wrap(pName));
  }

  private static Pattern wrap(String pName) {
    ElementPattern element = new ElementPattern(pName);
    element.add(new ApplyTemplatesPattern());
    return element;
  }
}
