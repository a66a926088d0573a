/*
 * Empty implementation of PermissionsFeature with no state or behavior of its own.
 */
package modules;

import features.PermissionsFeature;

public final class PermissionsModule implements PermissionsFeature {

}
