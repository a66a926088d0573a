/*
 * Subtype of BatteryProvider that adds no members beyond getUpdates.
 */
package power.state;

public interface BatteryHealthSource extends BatteryProvider {
}
