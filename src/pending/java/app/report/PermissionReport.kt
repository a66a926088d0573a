/*
 * Builds the plain-text permissions section of a report: a line for each requested permission with
 * its grant state, then overlay, usage stats, accessibility connection, location and
 * call-screening role. Each helper fills its own ReportBuilder and returns the text, which render
 * adds with appendLine. render is suspending because it waits for the first value from the
 * accessibility connection observable.
 */
package app.report

import android.Manifest
import app.accessibility2.AccessibilityManager2
import app.apps2.PermissionChecker
import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import app.location4.LocationSettings
import app.permission2.OverlayAccess
import app.permission2.UsageAccessPermission
import device2.RoleChecker
import kotlinx.coroutines.rx2.awaitFirstOrDefault

internal class PermissionReport constructor(
    private val overlayPermission: OverlayAccess,
    private val usageStatsPermission: UsageAccessPermission,
    private val locationSettings: LocationSettings,
    private val settingsProvider: AccessibilityManager2,
    private val permissionManager: PermissionChecker,
    private val roleManager: RoleChecker
) : ReportElement, DependencyProvider {
    override suspend fun render(): String {
        val fileReport = ReportBuilder()
        fileReport.appendCentered("Permissions")
        fileReport.appendHeader("Permission info")
        fileReport.appendLine(describePermissions())
        fileReport.appendHeader("Special permissions")
        fileReport.appendField("Overlay permission: ", overlayPermission.isGranted())
        fileReport.appendField("Usage Stats permission: ", usageStatsPermission.isGranted())

        // Suspends until the observable emits its first value, and reports false if it completes
        // without emitting one.
        settingsProvider.connectionObservable()
            .awaitFirstOrDefault(false).let { connected ->
                fileReport.appendField("Accessibility: ", connected)
            }

        fileReport.appendLine(describeLocation())
        fileReport.appendField("Default caller ID: ", isPhoneAppSelected())
        return fileReport.toString()
    }

    /**
     * Reported under the label "Default caller ID", but it checks whether the call-screening role
     * is held.
     */
    private fun isPhoneAppSelected() =
        roleManager.isRoleHeld("android.app.role.CALL_SCREENING")

    private fun describeLocation(): String {
        val report = ReportBuilder()
        // When neither fine nor coarse location is requested, the returned text is empty and
        // render appends an empty line.
        if (hasLocationPermission()) {
            report.appendField(
                "Network location",
                if (locationSettings.isNetworkLocationAvailable()) "available" else "not available"
            )
                .appendField(
                    "Location",
                    if (isLocationEnabled()) "enabled" else "not enabled"
                )
        }
        return report.toString()
    }

    private fun describePermissions(): String {
        val fileReport = ReportBuilder()
        // Writes one field for each requested permission. An empty list gives an empty block.
        permissionManager.getRequestedPermissions().forEach {
            fileReport.appendField(it, permissionManager.hasPermissions(it))
        }
        return fileReport.toString()
    }

    private fun isLocationEnabled(): Boolean =
        when (locationSettings.locationStatus()) {
            LocationSettings.Status.ENABLED -> true
            else -> false
        }

    private fun hasLocationPermission(): Boolean {
        // This checks the requested permissions, not the granted ones, so true only means that
        // fine or coarse location is asked for.
        val permissions = permissionManager.getRequestedPermissions()

        return if (permissions.isEmpty()) false else {
            permissions.any {
                it == Manifest.permission.ACCESS_FINE_LOCATION
                        || it == Manifest.permission.ACCESS_COARSE_LOCATION
            }
        }
    }
}
