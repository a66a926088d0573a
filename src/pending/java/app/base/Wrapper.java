/*
 * Abstract base whose instances each take their kind from Features.Defaults.nextId() when
 * constructed. createEmpty builds an EmptyWrapper and runs it through the static transform, which
 * is the identity unless reassigned.
 */
package app.base;

import app.features.Features;
import app.internal.ConstructorMarker;

public abstract class Wrapper {
    public static final Companion COMPANION = new Companion((ConstructorMarker) null);
    /**
     * Public and mutable, so replacing it changes every later createEmpty result.
     */
    public static Transform transform = IdentityTransform.INSTANCE;
    public final int kind = Features.Defaults.nextId();

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
            this();
        }

        public final Wrapper createEmpty() {
            return Wrapper.getDefault().apply(new EmptyWrapper());
        }
    }

    public static final Transform getDefault() {
        return transform;
    }
}
