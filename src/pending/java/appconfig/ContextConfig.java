package appconfig;

import android.content.Context;

import preferences.AppPreferences;

/**
 * Holds a Context and AppPreferences. Both are checked for null when constructed.
 */
public final class ContextConfig {
    public final AppPreferences config;
    public final Context context;

    public ContextConfig(Context context, AppPreferences config) {
        context.getClass();
        config.getClass();
        this.context = context;
        this.config = config;
    }
}
