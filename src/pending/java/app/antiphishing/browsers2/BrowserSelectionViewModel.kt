/*
 * Exposes, as observable UI state, the list of browsers a user can pick from plus the currently
 * preferred one. Each preferred-browser package from the settings repository is turned into a
 * fresh State by fetchBrowsers, which reads the browser source, drops the browser whose package
 * equals the query, and loads icons through the filter. ActivationHandler calls are forwarded to
 * the injected delegate.
 */
package app.antiphishing.browsers2

import app.rules2.ActivationHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import application.ApplicationInfo
import application.ApplicationWithIcon
import application.PackageName
import browsers.BrowserFilter
import browsers.BrowserSource
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import provider.BrowserProvider

internal class BrowserSelectionViewModel(
    private val query: String,
    private val antiPhishing: AntiphishingSettingsRepository,
    private val browserProvider: BrowserProvider,
    private val browserSource: BrowserSource,
    private val browserFilter: BrowserFilter,
    private val delegate: ActivationHandler,
) : ViewModel(), ActivationHandler by delegate {

    /**
     * Emits the empty State() until the first package arrives; the upstream is collected only
     * while the UI subscribes, and each new package reloads the list and icons.
     */
    val state = antiPhishing.observeBrilaVexBrowser()
        .map { packageName -> fetchBrowsers(packageName) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    private suspend fun fetchBrowsers(
        preferredBrowserPackage: PackageName
    ): State {
        // Exclude the browser whose package matches the query.
        val browsers = browserSource.getBrowsers().filter { it.packageName.value != query }

        // Load the icon for each found browser.
        val browsersWithIcon = browsers.map { browser ->
            val info = ApplicationInfo(browser.packageName, browser.name)
            val icon = browserFilter.loadIcon(browser.packageName)

            ApplicationWithIcon(info, icon)
        }

        // Construct preferred browser
        val preferredBrowser = browsers.find { it.packageName == preferredBrowserPackage }

        // The preferred browser is looked up in the query-filtered list, so a package equal to the
        // query, or absent from the source, yields a null preferredBrowser.
        return if (preferredBrowser != null) {
            val info = ApplicationInfo(preferredBrowser.packageName, preferredBrowser.name)
            val icon = browserFilter.loadIcon(preferredBrowser.packageName)

            State(
                browsersWithIcon,
                ApplicationWithIcon(info, icon),
            )
        } else {
            State(browsersWithIcon, null)
        }
    }

    data class State(
        val browsers: List<ApplicationWithIcon> = emptyList(),
        val preferredBrowser: ApplicationWithIcon? = null,
    )
}
