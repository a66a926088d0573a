/*
 * Subtype of BatteryProvider that adds nothing beyond the inherited update flow.
 */
package power.state;

public interface BatteryLevelSource extends BatteryProvider {
}
