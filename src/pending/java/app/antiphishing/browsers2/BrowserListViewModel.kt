/*
 * Builds the browser picker state for the antiphishing feature. It watches the selected browser
 * package from the settings repository and, for each value, lists installed applications without
 * this app's own package, resolves their icons and publishes a State holding the list and the
 * matching preferred entry. A custom Flow wraps the settings flow and sends each package name
 * through loadBrowsers before emitting downstream, so each load finishes before the next value is
 * handled. stateIn shares the result in viewModelScope, starting from an empty State.
 */
package app.antiphishing.browsers2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rules2.ActivationHandler
import appinfo.ApplicationLister
import appinfo.IconResolver
import application.ApplicationInfo2
import application.ApplicationWithIcon
import application.PackageName
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import flags.FlagProvider
import flags.FlagUpdater
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class BrowserListViewModel(
    private val ownPackage: String,
    private val antiphishingConfig: AntiphishingSettingsRepository,
    private val preferences: FlagUpdater,
    private val sessionStore: FlagProvider,
    private val browserLister: ApplicationLister,
    private val browserResolver: IconResolver,
    actions: ActivationHandler
) : ViewModel(), ActivationHandler by actions {
    /**
     * The defaults, an empty list and no preferred browser, are what collectors see before the
     * first load completes.
     */
    internal data class State(
        val browsers: List<ApplicationWithIcon> = emptyList(),
        val preferredBrowser: ApplicationWithIcon? = null
    )

    /**
     * With WhileSubscribed the upstream stops when the last subscriber leaves and restarts with
     * the next one, so new collectors see the last State until a fresh load finishes.
     */
    val browserStateFlow = BrowserFlow(antiphishingConfig.observeBrilaVexBrowser(), this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    // Turns every selected browser package into a freshly loaded State
    private class BrowserFlow(
        private val source: Flow<PackageName>,
        private val owner: BrowserListViewModel
    ) : Flow<State> {
        class BrowserFlowCollector(
            private val downstream: FlowCollector<State>,
            private val owner: BrowserListViewModel
        ) : FlowCollector<PackageName> {
            /**
             * Emitting suspends until loadBrowsers and the downstream collector return, so package
             * names are handled one at a time, in order.
             */
            override suspend fun emit(value: PackageName) {
                downstream.emit(owner.loadBrowsers(value))
            }
        }

        /**
         * Each collect starts a separate collection of the settings flow.
         */
        override suspend fun collect(collector: FlowCollector<State>) {
            source.collect(BrowserFlowCollector(collector, owner))
        }
    }

    /**
     * preferredBrowser is null when the selected package is not listed or is this app's own
     * package, because the filter runs first. For example, with A and B installed and B selected,
     * the list holds A and B and preferredBrowser is B.
     */
    private suspend fun loadBrowsers(packageName: PackageName): State {
        // This app itself is never offered as a browser
        val browsers = browserLister.listApplications()
            .filterNot { it.packageName.value == ownPackage }

        return State(
            browsers = browsers.map { ApplicationWithIcon(ApplicationInfo2(it.packageName, it.name), browserResolver.resolveIcon(it.packageName)) },
            preferredBrowser = browsers.firstOrNull { it.packageName == packageName }?.let {
                // The icon for the preferred entry is resolved a second time rather than reused
                // from the list.
                ApplicationWithIcon(ApplicationInfo2(it.packageName, it.name), browserResolver.resolveIcon(it.packageName)) }
        )
    }
}
