/*
 * Returns a fresh Uuid string; its RuntimeUtils argument is only null-checked.
 */
package app.util2;

import app.uuid.Uuid;

public abstract class DebugInfo {
    public static final String describe(RuntimeUtils runtimeUtils) {
        runtimeUtils.getClass();
        return Uuid.Companion.random().toString();
    }
}
