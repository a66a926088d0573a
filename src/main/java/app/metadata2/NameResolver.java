/*
 * Maps an int index to a string, a qualified name, or a local flag.
 */
package app.metadata2;

public interface NameResolver {
    boolean isLocal(int index);

    String getQualifiedName(int index);

    String getString(int index);
}
