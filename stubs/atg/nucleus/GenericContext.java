// Stand-in for the host platform's naming context: a component that holds other components
// beneath its name (the container resolves such a name to one).
package atg.nucleus;

public class GenericContext extends GenericService {
}
