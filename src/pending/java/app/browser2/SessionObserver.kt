/*
 * Forwards package events from three update streams to an event bus dependency. activate starts
 * one child coroutine per stream inside the caller's scope, so the three collect concurrently and
 * end with that scope. Installed and changed events get app details from a PackageInfoHelper
 * before being passed to canHandle. Uninstalled events pass only the package name. Both
 * dependencies are fetched again for every event.
 */
package app.browser2

import analytics.EventBusProxy
import app.apps2.PackageInfoHelper
import app.async.await
import app.events3.EventKeys
import app.feature.ActivationListener
import app.inject2.DependencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import power.state.BrowserProvider
import power.state.ChargerStateSource
import power.state.PackageAddedSource

class SessionObserver(
    private val sourceStore: PackageAddedSource,
    private val eventSource: BrowserProvider,
    private val configStore: ChargerStateSource,
) : ActivationListener, DependencyProvider {

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            launch {
                sourceStore.getUpdates().collect { event ->
                    val name = event.packageName
                    // A null helper or null details ends handling of this event only, and
                    // collection continues with the next event.
                    val repository = fetchSession() ?: return@collect
                    val snapshot =
                        repository.getAppDetails(name) ?: return@collect
                    fetchProfile()?.canHandle(EventKeys.applicationInstalled, snapshot)
                }
            }

            launch {
                eventSource.getUpdates().collect { event ->
                    val name = event.packageName
                    // No details lookup here, so the uninstall key goes out with the bare package
                    // name.
                    fetchProfile()?.canHandle(EventKeys.applicationUninstalled, name)
                }
            }

            launch {
                configStore.getUpdates().collect { event ->
                    val name = event.packageName
                    val repository = fetchSession() ?: return@collect
                    val snapshot =
                        repository.getAppDetails(name) ?: return@collect
                    fetchProfile()?.canHandle(EventKeys.applicationChanged, snapshot)
                }
            }
        }
    }

    override fun deactivate() {
        super<ActivationListener>.deactivate()
    }

    /**
     * Suspends on await, so each event waits for this lookup before it is forwarded.
     */
    private suspend fun fetchSession(): PackageInfoHelper? = observeDependency(
        PackageInfoHelper::class.java
    ).await()

    private suspend fun fetchProfile(): EventBusProxy? =
        observeDependency(EventBusProxy::class.java).await()
}
