/*
 * Loads an application's icon by package name through PackageManager on the resolver's dispatcher,
 * caching each result so repeat lookups skip the fetch.
 */
package app.icons

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import threading.ConfigProvider as AppPreferences
import java.util.WeakHashMap
import kotlinx.coroutines.withContext

class IconLoader(

    private val resolver: AppPreferences,
    private val packageManager: PackageManager,
) {

    /**
     * Keys are held weakly, so an entry can vanish once the name string is unreferenced.
     */
    private val iconCache = WeakHashMap<String, Drawable>()

    suspend fun getIcon(name: String): Drawable {
        var icon = iconCache[name]
        if (icon != null) {
            return icon
        }
        // If getApplicationIcon throws, the error propagates and nothing is cached.
        icon = fetchIcon(name)
        iconCache[name] = icon
        return icon
    }

    private suspend fun fetchIcon(name: String): Drawable = withContext(resolver.dispatcher) {
        packageManager.getApplicationIcon(name)
    }
}
