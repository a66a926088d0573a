/*
 * Class-keyed map of bindings backed by a ConcurrentHashMap, shared by the hub registries.
 */
package app.inject2;

import app.debug.DebugLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceRegistry implements Clearable {
    public Map<Class, Object> bindings = new ConcurrentHashMap<>();

    public Object getBinding(Class key) {
        return this.bindings.get(key);
    }

    public Map<Class, Object> getBindings() {
        return this.bindings;
    }

    public void putBinding(Class key, Object obj) {
        // Null keys or values are skipped because ConcurrentHashMap rejects them; replacing an
        // existing binding still happens, but it is reported.
        if (key != null && obj != null && this.bindings.put(key, obj) != null) {
            DebugLog.report(this.getClass(), "8c73007f8a11cd6cd5acb04c2426b831cc2496f8e65041b0ae6056fbfe1c67e0", key);
        }
    }
}
