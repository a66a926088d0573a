/*
 * Builds the list of activities that can handle a plain http view intent and publishes it as a
 * flow. Each emission from any of the three merged update sources triggers a full reload, and one
 * extra load runs when collection starts, so a collector gets a list before any update arrives.
 */
package app.browser2

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.icons.IconLoader
import application.PackageName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import power.state.BatteryHealthSource
import power.state.BrowserProvider
import power.state.ChargerStateSource
import threading.ConfigProvider as AppPreferences

class AppLoader(
    private val packageManager: PackageManager,
        batteryHealthSource: BatteryHealthSource,
        browserProvider: BrowserProvider,
        chargerStateSource: ChargerStateSource,
    private val iconLoader: IconLoader,
    private val dispatcher: AppPreferences) {
    
    
    companion object{
            /**
             * Only the http scheme is set, with no host, so the query is not tied to any
             * particular site.
             */
            private val browseIntent =
    Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
    }
    
    // Loads the app list once on start and again after every package event
    val appFlow: Flow<List<BrowserItem>> =
        merge(
            batteryHealthSource.getUpdates(),
            browserProvider.getUpdates(), chargerStateSource.getUpdates() )
            .map {
                val packageName = it.packageName
                // Each event rebuilds the whole list from the package manager rather than patching
                // the previous result.
                loadAppList()
            }
            .onStart { emit(loadAppList()) }


    suspend fun loadAppList(): List<BrowserItem> {

        // Activities that can open a web link, with their intent filters resolved
        val flags = PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
        // The query and icon loading run on dispatcher.io, so a collector on the main thread is
        // not blocked.
        return withContext(dispatcher.io) {
            packageManager.queryIntentActivities(browseIntent, flags)
                .filter {
                    // A null resolved filter counts as no match, so only entries whose filter
                    // declares the default category are kept.
                    it.filter?.hasCategory(Intent.CATEGORY_DEFAULT) == true
                }
                .mapNotNull { loadAppInfo(it) }
        }
    }

    /**
     * If building an item throws NameNotFoundException, this returns null, so mapNotNull drops
     * that one app and the rest of the list still loads.
     */
    private suspend fun loadAppInfo(info: ResolveInfo) :
            BrowserItem? = try {
        BrowserItem(
                PackageName(info.activityInfo.packageName),
                info.loadLabel(packageManager).toString(),
                iconLoader.getIcon(info.activityInfo.packageName)
            )
    } catch (ignored: PackageManager.NameNotFoundException) {
        null
    }
}
