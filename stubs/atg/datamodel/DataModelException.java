// Stand-in for the host platform's exception thrown when a data-model home cannot find its
// repository, item descriptor or query.
package atg.datamodel;

public class DataModelException extends Exception {
  public DataModelException(String pMessage) { super(pMessage); }
  public DataModelException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
