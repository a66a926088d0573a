/*
 * Tells whether an installed package is a system app by querying PackageManager on the io
 * dispatcher.
 */
package app.apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.apps.api.AppChecker
import threading.ConfigProvider as AppPreferences
import kotlinx.coroutines.withContext

class SystemAppChecker(
    private val packageManager: PackageManager,
    private val dispatchers: AppPreferences
) : AppChecker {

    override suspend fun isSystemApp(packageName: String): Boolean {
        return withContext(dispatchers.io) {
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            // Either flag counts, so a preinstalled app that was later updated still returns true;
            // only when neither is set is the result false.
            val mask = ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
            (appInfo.flags and mask) != 0
        }
    }

}
