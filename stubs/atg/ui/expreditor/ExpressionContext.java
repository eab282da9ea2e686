// Stand-in for the expression editor engine's expression context: what an expression is made
// in, handed to every expression of a model.
package atg.ui.expreditor;

public interface ExpressionContext {
}
