/*
 * Registry whose clear2 asks each bound object to clear2, catching per-entry failures, and keeps
 * every binding.
 */
package app.inject2;

import app.debug.DebugLog;

import java.util.Map;

public class ClearableRegistry extends ServiceRegistry {
    @Override
    public void clear2() {
        // Each value is cast to Clearable, so a binding of any other type fails here and is
        // reported.
        for (Map.Entry<Class, Object> entry : getBindings().entrySet()) {
            try {
                ((Clearable) entry.getValue()).clear2();
            } catch (Throwable e) {
                DebugLog.report(getClass(), "61c4e80643f1b990334b61e2af7ebe67d24cf05d5a70651ea822ee40a80a57d9", entry.getKey(), e);
            }
        }
    }
}
