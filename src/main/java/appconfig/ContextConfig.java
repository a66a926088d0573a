/*
 * Holds an Android Context and a ConfigProvider together as one immutable pair.
 */
package appconfig;

import android.content.Context;

import threading.ConfigProvider;

public final class ContextConfig {
    public final ConfigProvider config;
    public final Context context;

    public ContextConfig(Context context, ConfigProvider config) {
        // Calling getClass throws NullPointerException on a null argument before any field is set.
        context.getClass();
        config.getClass();
        this.context = context;
        this.config = config;
    }
}
