/*
 * Turns each Boolean that a monitor's stream emits into a MonitorState paired with that monitor.
 */
package app.monitor3;

import io.reactivex.rxjava3.functions.Function;

public final class EnabledMapper implements Function {
    public final Monitor monitor;

    public EnabledMapper(Monitor monitor) {
        this.monitor = monitor;
    }

    public final MonitorState toState(Boolean enabled) {
        return new MonitorState(enabled, this.monitor);
    }

    @Override
    public Object apply(Object p1) {
        // A null Boolean fails with NullPointerException when it is unboxed into the MonitorState
        // constructor.
        return toState((Boolean) p1);
    }

}
