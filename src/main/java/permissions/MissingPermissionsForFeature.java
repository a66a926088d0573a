/*
 * Value type pairing a permission feature with the set of permissions that concern it, created by
 * PermissionStateStore.collectMissing once per feature whose required permissions overlap the
 * repository result. getMissingPermissions returns the stored set, equals compares two instances
 * by their missingPermissions sets, and toString prints that set.
 */
package permissions;

import java.util.Set;

import com.quanorix.commongui.gui.common.entities.PermissionFeature;

import kotlin.jvm.internal.Intrinsics;

public final class MissingPermissionsForFeature {

    public Set missingPermissions;

    public MissingPermissionsForFeature(PermissionFeature permissionFeatureId, Set set) {
        throw null;
    }

    public final PermissionFeature getPermissionFeatureId() {
        return null;
    }

    public final Set getMissingPermissions() {
        return this.missingPermissions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MissingPermissionsForFeature)) {
            return false;
        }
        MissingPermissionsForFeature missingPermissionsForFeature = (MissingPermissionsForFeature) o;
        return Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual(this.missingPermissions, missingPermissionsForFeature.missingPermissions);
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        return "MissingPermissionsForFeature(permissionFeatureId=null, missingPermissions=" + this.missingPermissions + ')';
    }
}
