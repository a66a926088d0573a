/*
 * Two ServiceKey values that differ only in the enabled flag; applyModeFlag resets the hub to one
 * of them.
 */
package app.lifecycle;

import app.inject2.ServiceKey;

public class ModeState extends ServiceKey {
    public static ServiceKey ENABLED = new ModeState();
    public static ServiceKey DISABLED = new ModeState(false);

    public boolean enabled;

    public ModeState() {
        this.enabled = true;
    }

    public ModeState(boolean value) {
        this.enabled = value;
    }
}
