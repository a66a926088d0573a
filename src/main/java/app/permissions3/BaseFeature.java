/*
 * Wraps one intent-backed permission check together with the repository that watches it, turning
 * grant states into booleans and a settings intent. observeGranted streams grant changes through
 * the repository, while isAvailable and isGranted read the check's current grant directly.
 */
package app.permissions3;

import android.content.Intent;

import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.permissions2.PermissionRepository;

public abstract class BaseFeature {
    public final IntentPermissionCheck permission;
    public final PermissionRepository checker;

    public BaseFeature(IntentPermissionCheck permission, PermissionRepository checker) {
        this.permission = permission;
        this.checker = checker;
    }

    public io.reactivex.rxjava3.core.Observable<Boolean> observeGranted() {
        // Every grant other than GRANTED, NOT_AVAILABLE included, maps to false.
        return this.checker.requestPermission(this.permission)
                .map(value ->  value == PermissionCheck.Grant.GRANTED);
    }

    public Intent getSettingsIntent() {
        return this.permission.createIntent();
    }

    /**
     * Only NOT_AVAILABLE counts as unavailable; a permission that is merely not granted still
     * reports true here.
     */
    public boolean isAvailable() {
        return this.permission.getGrant() != PermissionCheck.Grant.NOT_AVAILABLE;
    }

    public boolean isGranted() { return permission.getGrant() == PermissionCheck.Grant.GRANTED; }
}
