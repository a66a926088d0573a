/*
 * Battery source that also returns the current BatteryState through getState.
 */
package power.state;

public interface BatteryStateProvider extends BatteryProvider {
    public BatteryState getState();
}
