// Stand-in for the host platform's naming context the container makes for a name that only
// has components beneath it.
package atg.nucleus;

public class GenericContext2 extends GenericContext {
}
