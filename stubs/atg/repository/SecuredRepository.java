// Stand-in for the host platform's repository that checks access.
package atg.repository;

public interface SecuredRepository extends Repository {
}
