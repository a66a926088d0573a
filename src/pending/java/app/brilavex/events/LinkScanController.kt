/*
 * When activated, launches a coroutine in the caller's scope that collects the link scan feature
 * configuration flow, with an empty body for each value. Deactivation only runs the listener's
 * default behaviour.
 */
package app.brilavex.events

import app.feature.ActivationListener
import client.ClientDependencies
import configuration.LinkScanFeatureConfigurationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import preferences.LinkScanSettingsProvider

/**
 * An ActivationListener which, once active, collects the link scan feature configuration.
 */
class LinkScanController(
    private val featureConfigurationProvider: LinkScanFeatureConfigurationProvider,
    private val settingsProvider: LinkScanSettingsProvider,
    private val eventSink: ClientDependencies
) : ActivationListener {

    /**
     * launch returns at once, so the collection outlives this call and lasts until the given scope
     * is cancelled.
     */
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            featureConfigurationProvider.linkScanFeatureConfigurationFlow.collect { }
        }
    }

    /**
     * Does not cancel the collector started in activate; that depends on the caller's scope.
     */
    override fun deactivate() {
        super.deactivate()
    }
}
