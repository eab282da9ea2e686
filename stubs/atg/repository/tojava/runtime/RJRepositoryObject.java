// Stand-in for the host platform's marker of generated Java objects stored in a repository.
package atg.repository.tojava.runtime;

public interface RJRepositoryObject {
}
