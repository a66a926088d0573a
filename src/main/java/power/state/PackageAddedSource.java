package power.state;

/**
 * Adds no members and exists only to tell package-added updates apart by type.
 */
public interface PackageAddedSource extends BatteryProvider {
}
