/*
 * Subtype of BatteryProvider that adds no methods to the update flow.
 */
package power.state;

public interface ChargerStateSource extends BatteryProvider {
}
