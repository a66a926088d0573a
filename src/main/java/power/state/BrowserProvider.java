package power.state;

/**
 * Adds no members and exists only to tell package-removed updates apart by type.
 */
public interface BrowserProvider extends BatteryProvider {
}
