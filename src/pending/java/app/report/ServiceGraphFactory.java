/*
 * A Dagger factory for PermissionReport. It wires in providers for overlay access, usage access,
 * location settings, the accessibility manager, the permission checker and the role checker. Each
 * get call resolves all six, casts each to its declared type and hands them to newInstance, so
 * every call constructs a new PermissionReport and nothing is shared between calls.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.accessibility2.AccessibilityManager2;
import app.apps2.PermissionChecker;
import app.location4.LocationSettings;
import app.permission2.OverlayAccess;
import app.permission2.UsageAccessPermission;
import device2.RoleChecker;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceGraphFactory implements Factory<PermissionReport> {

    /**
     * The six fields are raw providers. The casts in get are the only place their element types
     * are checked.
     */
    public final Provider overlay;

    public final Provider usageAccess;

    public final Provider location;

    public final Provider accessibility;

    public final Provider permissionChecker;

    public final Provider roleChecker;

    /**
     * The parameter order matches create, newInstance and the PermissionReport constructor.
     * Reordering any one of them without the others compiles but breaks at a cast in get, or wires
     * the wrong dependency if two types coincide.
     */
    public ServiceGraphFactory(Provider overlay,Provider usageAccess,Provider location,Provider accessibility,Provider permissionChecker,Provider roleChecker) {
        this.overlay = overlay;
        this.usageAccess = usageAccess;
        this.location = location;
        this.accessibility = accessibility;
        this.permissionChecker = permissionChecker;
        this.roleChecker = roleChecker;
    }

    public static ServiceGraphFactory create(Provider<OverlayAccess> overlay,Provider<UsageAccessPermission> usageAccess,Provider<LocationSettings> location,Provider<AccessibilityManager2> accessibility,Provider<PermissionChecker> permissionChecker,Provider<RoleChecker> roleChecker) {
        return new ServiceGraphFactory(overlay, usageAccess, location, accessibility, permissionChecker, roleChecker);
    }

    public static PermissionReport newInstance(OverlayAccess overlay, UsageAccessPermission usageAccess, LocationSettings location, AccessibilityManager2 accessibility, PermissionChecker permissionChecker, RoleChecker roleChecker) {
        return new PermissionReport(overlay, usageAccess, location, accessibility, permissionChecker, roleChecker);
    }

    @Override
    public PermissionReport get() {
        // Providers are resolved in field order before construction, so a failure in any one of
        // them stops the report from being built.
        return newInstance((OverlayAccess) overlay.get(), (UsageAccessPermission) usageAccess.get(), (LocationSettings) location.get(), (AccessibilityManager2) accessibility.get(), (PermissionChecker) permissionChecker.get(), (RoleChecker) roleChecker.get());
    }
}
