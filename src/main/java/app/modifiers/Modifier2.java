/*
 * Twelve constants named after Java modifier keywords, plus a hand-written list of all of them.
 */
package app.modifiers;

public enum Modifier2 {
    PUBLIC,
    PROTECTED,
    PRIVATE,
    ABSTRACT,
    DEFAULT,
    STATIC,
    FINAL,
    TRANSIENT,
    VOLATILE,
    SYNCHRONIZED,
    NATIVE,
    STRICTFP;

    /**
     * Builds a new array on each call, in declaration order, so callers may change it freely; a
     * new constant must be added here as well.
     */
    public static Modifier2[] allModifiers() {
        return new Modifier2[]{
                PUBLIC,
                PROTECTED,
                PRIVATE,
                ABSTRACT,
                DEFAULT,
                STATIC,
                FINAL,
                TRANSIENT,
                VOLATILE,
                SYNCHRONIZED,
                NATIVE,
                STRICTFP
        };
    }
}
