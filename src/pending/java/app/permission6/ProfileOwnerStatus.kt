package app.permission6

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.provider.Settings
import app.permission4.PermissionChecker
import permission.Permission
import status.Denied
import status.PermissionStatus
import status.Unknown

/**
 * Reports [Denied] when an active profile owner is present that is not one of
 * the known parental-control receivers (Google Family Link, Amazon Parental
 * Controls).
 */
class ProfileOwnerStatus(
    private val devicePolicyManager: DevicePolicyManager,
    private val ownerSource: PermissionStatusChecker,
) : PermissionChecker {
    override fun getSettingsIntent(): Intent = settingsIntent

    override suspend fun resolve(): PermissionStatus {
        // A Granted result from ownerSource skips the profile-owner scan, so Denied is reported
        // only when that check fails.
        if (ownerSource.checkStatus()) return PermissionStatus.Granted
        return if (hasUnknownProfileOwner()) {
            Denied
        } else {
            Unknown
        }
    }

    override fun getState(): Permission.SpecialPermission.Accessibility = stateMapper

    private val stateMapper = Permission.SpecialPermission.Accessibility

    private val settingsIntent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

    private fun hasUnknownProfileOwner(): Boolean {
        // A null activeAdmins list is treated like an empty one. Filtering keeps only admins whose
        // package is a profile owner app.
        val profiles = devicePolicyManager.activeAdmins?.filter {
            devicePolicyManager.isProfileOwnerApp(it.packageName)
        }
        // With no profile owner present, resolve returns Unknown rather than Denied.
        if (profiles.isNullOrEmpty()) return false

        // Matching compares the receiver class name only, never the package name.
        val knownOwners = setOf(
            "com.google.android.gms.kids.account.receiver.ProfileOwnerReceiver",
            "com.amazon.parentalcontrols.receivers.ParentalAdminReceiver",
        )
        // True only when none of the profile owners is a known receiver.
        return profiles.none { component ->
            knownOwners.contains(component.className)
        }
    }
}
