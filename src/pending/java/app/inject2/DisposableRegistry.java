/*
 * Registry whose clear2 disposes every bound object and then removes all bindings.
 */
package app.inject2;

import app.debug.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class DisposableRegistry extends ServiceRegistry {
    @Override
    public void clear2() {
        // Iterates a snapshot, so dispose calls that change the bindings do not affect the loop.
        Map<Class, Object> tempBindings = new HashMap<>(getBindings());
        for (Map.Entry<Class, Object> entry : tempBindings.entrySet()) {
            try {
                ((Disposable) entry.getValue()).dispose();
            } catch (Throwable e) {
                DebugLog.report(getClass(), "258c7eb3d108c2acd9b27256380a670c5b2267f1c57a825c8756cb232ea2cd48", entry.getKey());
            }
        }
        getBindings().clear();
    }
}
