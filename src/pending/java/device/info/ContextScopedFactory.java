package device.info;

import android.content.Context;

import preferences.AppPreferences;

/**
 * Pairs a context with a preferences source. Both are stored as given, with no null checks.
 */
public final class ContextScopedFactory implements ContextHolder {
    public final Context context;
    public final AppPreferences source;

    public ContextScopedFactory(Context context, AppPreferences source) {
        this.context = context;
        this.source = source;
    }
}
