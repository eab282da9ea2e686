// Stand-in for the host platform's enumerated property: a string out of a list of options
// (the options themselves are read by nothing).
package atg.adapter.gsa;

public class StringEnumPropertyDescriptor extends GSAPropertyDescriptor {
}
