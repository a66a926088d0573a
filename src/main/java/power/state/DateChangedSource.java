package power.state;

/**
 * Adds no members and exists only to tell date-change updates apart by type.
 */
public interface DateChangedSource extends BatteryProvider {
}
