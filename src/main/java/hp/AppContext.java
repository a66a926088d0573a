package hp;

/**
 * The application context a FeatureBuilder is made for (UniversalFeatureModule's definition).
 */
public interface AppContext {
}
