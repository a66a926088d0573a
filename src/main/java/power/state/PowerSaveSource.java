/*
 * Subtype of BatteryProvider with no members of its own.
 */
package power.state;

public interface PowerSaveSource extends BatteryProvider {
}
