/*
 * Finds the apps that can open an http link by querying the package manager on the IO dispatcher,
 * keeps only entries whose resolved filter declares the default category, and maps each one to
 * ApplicationInfo2.
 */
package app.apps

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.apps.api.AppLister
import app.apps.mapper.AppInfoMapper
import application.ApplicationInfo2
import threading.ConfigProvider as AppPreferences
import kotlinx.coroutines.withContext

class LauncherAppsSource(
    private val packageManager: PackageManager,
    private val dispatchers: AppPreferences
) : AppLister {

    override suspend fun getLauncherApps(): Collection<ApplicationInfo2> {
        return withContext(dispatchers.io) {
            // Lists activities able to view an http URL.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"))
            // GET_RESOLVED_FILTER fills each result's filter, which the category check below
            // needs; without it every entry would be dropped.
            packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
            ).filter {
                // Entries without a filter or without CATEGORY_DEFAULT are dropped.
                it.filter?.hasCategory(Intent.CATEGORY_DEFAULT) == true
            }.mapNotNull {
                // Entries the mapper returns null for are left out of the collection.
                AppInfoMapper.map(it, packageManager)
            }
        }
    }

}
