package features;

/**
 * The permissions feature as the later layer's graph asks for it; modules.PermissionsModule supplies it. It has no
 * members: no caller reads any.
 */
public interface PermissionsFeature {
}
