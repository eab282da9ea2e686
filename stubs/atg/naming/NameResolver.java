// Stand-in for the host platform's name resolver: turns a component name into the component.
package atg.naming;

public interface NameResolver {
  /** The component the name stands for, or null. */
  Object resolveName(String pName);
}
