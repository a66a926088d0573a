/*
 * Immutable pair of a monitor and whether it was enabled at the moment its stream emitted.
 */
package app.monitor3;

public final class MonitorState {
    public final boolean enabled;
    public final Monitor monitor;

    public MonitorState(boolean enabled, Monitor monitor) {

        this.enabled = enabled;
        this.monitor = monitor;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final Monitor getMonitor() {
        return this.monitor;
    }
}
