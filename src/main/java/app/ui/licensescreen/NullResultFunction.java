/*
 * A shared stateless one-argument function that ignores its argument and always returns null.
 */
package app.ui.licensescreen;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
