package power.state;

import app.flow4.Flow;

public interface BatteryProvider {
    /**
     * Returns a raw Flow, so this signature does not fix the element type.
     */
    public Flow getUpdates();
}
