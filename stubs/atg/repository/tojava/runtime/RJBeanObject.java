// Stand-in for the host platform's marker of generated Java objects held only in memory
// (bean copies of repository objects).
package atg.repository.tojava.runtime;

public interface RJBeanObject {
}
