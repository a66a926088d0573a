/*
 * Works out whether the app may draw over other apps, as Granted, Denied or Unknown. resolve runs
 * on the dispatcher from the injected provider. It first checks whether any activity handles the
 * overlay settings intent, then asks Settings.canDrawOverlays, and falls back to the
 * SYSTEM_ALERT_WINDOW app op. getSettingsIntent and getState return fixed values built at
 * construction.
 */
package app.permission6

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.provider.Settings
import app.permission4.PermissionChecker
import threading.ConfigProvider as AppPreferences
import kotlinx.coroutines.withContext
import permission.Permission
import status.Denied
import status.PermissionStatus
import status.Unknown

class OverlayPermissionChecker(
    private val packageManager: PackageManager,
    private val appOpsManager: AppOpsManager,
    private val packageName: String,
    private val dispatcherProvider: AppPreferences,
    private val context: Context,
) : PermissionChecker {
    override fun getSettingsIntent(): Intent = overlaySettingsIntent

    override suspend fun resolve(): PermissionStatus = withContext(dispatcherProvider.dispatcher) {
        // isExempt is true when no activity resolves the settings intent, meaning there is no page
        // to send the user to.
        val isExempt = packageManager.queryIntentActivities(getSettingsIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
        // Fall back to the app op when Settings.canDrawOverlays is unavailable.
        val canDrawOverlays = try {
            Settings.canDrawOverlays(context)
        } catch (e: NoSuchMethodError) {
            hasOverlayAppOp()
        }
        // Without overlay access: Denied if the settings page can be opened,
        // Unknown otherwise.
        when {
            canDrawOverlays -> PermissionStatus.Granted
            !isExempt -> Denied
            else -> Unknown
        }
    }

    override fun getState(): Permission.SpecialPermission.DisplayOverlay = stateMapper

    /**
     * The package URI points the settings screen at this app's own entry rather than the full
     * overlay list.
     */
    private val overlaySettingsIntent = Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.fromParts("package", packageName, null),
    )

    private val stateMapper = Permission.SpecialPermission.DisplayOverlay

    private fun hasOverlayAppOp(): Boolean {
        try {
            // Any exception thrown by checkOp makes this return false, so resolve reports Denied
            // or Unknown instead of failing.
            return appOpsManager.checkOp(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Binder.getCallingUid(),
                this.packageName,
            ) == AppOpsManager.MODE_ALLOWED
        } catch (ignored: Throwable) { }
        return false
    }
}
