/*
 * Holds an Android Context and a ConfigProvider to satisfy ContextHolder. Both are stored as
 * given, with no checks.
 */
package device.info;

import android.content.Context;

import threading.ConfigProvider;

public final class ContextScopedFactory implements ContextHolder {
    public final Context context;
    public final ConfigProvider source;

    public ContextScopedFactory(Context context, ConfigProvider source) {
        this.context = context;
        this.source = source;
    }
}
