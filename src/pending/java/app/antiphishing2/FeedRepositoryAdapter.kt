/*
 * Turns each list emitted by the browser repository into protected-app entries, keeping only
 * supported apps and attaching an icon looked up by package name.
 */
package app.antiphishing2

import app.apps.AppType
import app.browser3.BrowserRepository
import app.icons.AppIconRepository
import app.protection.ProtectedApp
import app.protection.ProtectedAppsSource
import application.PackageName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tu0.k_2

public class FeedRepositoryAdapter(
  private val source: BrowserRepository,
  private val repository: AppIconRepository,
) : ProtectedAppsSource {
  /**
   * isSupported must be exactly true, so a null value drops the entry, and every kept entry has
   * its icon loaded again on each emission.
   */
  override fun apps(): Flow<List<ProtectedApp>> =
    k_2.b(source.flow).map { list ->
      list.filter { it.isSupported == true }
        .map {
          ProtectedApp(
            packageName = PackageName(it.packageName),
            name = it.name,
            icon = repository.loadIcon(PackageName(it.packageName)),
            appCategory = when (it.appCategory) {
              // SOCIAL apps are reported under OTHER rather than a category of their own.
              AppType.BROWSER -> ProtectedApp.Category.BROWSER
              AppType.SOCIAL -> ProtectedApp.Category.OTHER
            },
            hasFullSupport = it.hasFullSupport == true,
          )
        }
    }


}
