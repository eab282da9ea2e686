// Stand-in for the host platform's exception of adding an item whose id is taken.
package atg.repository;

public class DuplicateIdException extends RepositoryException {
  public DuplicateIdException(String pMessage) { super(pMessage); }
}
