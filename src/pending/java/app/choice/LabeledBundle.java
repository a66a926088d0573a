/*
 * Holds an IntentPayload with a priority and an enabled flag. The priority and bundle are final;
 * enabled is not final but has no setter here.
 */
package app.choice;

import binary.io.IntentPayload;

public class LabeledBundle {
    public final int priority;
    public boolean enabled;
    public final IntentPayload bundle;

    public LabeledBundle(boolean z, int priority, IntentPayload bundle) {
        this.enabled = z;
        this.priority = priority;
        this.bundle = bundle;
    }

    public IntentPayload getBundle() {
        return this.bundle;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
