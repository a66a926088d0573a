package permission;

/**
 * The event bus a FeatureBuilder is made with (UniversalFeatureModule's definition).
 */
public interface EventBus {
}
