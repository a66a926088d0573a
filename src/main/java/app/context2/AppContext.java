/*
 * Wraps an Android Context in a final holder that rejects null at construction.
 */
package app.context2;

import android.content.Context;

import java.util.Objects;

public final class AppContext {
    public final Context context;

    public AppContext(Context context) {
        Objects.requireNonNull(context);
        this.context = context;
    }
}
