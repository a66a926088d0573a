/*
 * Shared Transform that returns the given Wrapper unchanged; it is the starting value of
 * Wrapper.transform.
 */
package app.base;

public final class IdentityTransform implements Transform {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public Wrapper apply(Wrapper wrapper) {
        return wrapper;
    }
}
