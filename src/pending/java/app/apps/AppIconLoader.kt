/*
 * Supplies app icons by checking a weakly keyed cache first, and on a miss reading the drawable
 * from PackageManager on the io dispatcher. A package that PackageManager cannot find is logged
 * and given a transparent placeholder, which getIcon caches like a real icon.
 */
package app.apps

import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.apps.api.IconLoader
import app.apps.icon.DrawableIcon
import app.apps.model.AppIcon
import application.PackageName
import threading.ConfigProvider as AppPreferences
import app.licensing.logging.Logger2
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

class AppIconLoader(
    private val packageManager: PackageManager,
    private val dispatchers: AppPreferences,
    private val logger: Logger2
) : IconLoader {

    /**
     * Keys are held weakly, so an entry can disappear once its PackageName is no longer referenced
     * elsewhere, and the next call loads the icon again.
     */
    private val iconCache: WeakHashMap<PackageName, AppIcon> = WeakHashMap()

    override suspend fun getIcon(packageName: PackageName): AppIcon {
        return iconCache[packageName] ?: loadIcon(packageName.name).also {
            iconCache[packageName] = it
        }
    }

    private suspend fun loadIcon(packageName: String): AppIcon {
        return withContext(dispatchers.io) {
            DrawableIcon(
                try {
                    packageManager.getApplicationIcon(packageName)
                } catch (e: NameNotFoundException) {
                    logger.errorThrowable("Error loading application icon for package: $packageName", e)
                    ColorDrawable(Color.TRANSPARENT)
                }
            )
        }
    }

}
