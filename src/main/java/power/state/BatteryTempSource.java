/*
 * Subtype of BatteryProvider that declares nothing beyond getUpdates.
 */
package power.state;

public interface BatteryTempSource extends BatteryProvider {
}
