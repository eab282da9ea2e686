// Stand-in for the host platform's constants of the process definition language.
package atg.process.definition;

public interface PDLConstants {
}
