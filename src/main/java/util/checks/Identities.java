/*
 * Holds a static identity function that returns its argument unchanged.
 */
package util.checks;

public abstract class Identities {
    public static Object identity(Object object) {
        return object;
    }
}
