/*
 * Loads the native library named androidx.graphics.path once, when this class is initialized; the
 * nested Companion holds no state.
 */
package graphics.path;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PathNativeLoader {
    public static final Companion Companion = new Companion(null);

    static {
        System.loadLibrary("androidx.graphics.path");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
