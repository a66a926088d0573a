/*
 * Once activated, waits for the event bus proxy to become available, then collects screen events
 * from the store for as long as the given scope lives, unregistering the proxy handler under the
 * matching screen event key for each one.
 */
package screen2

import analytics.EventBusProxy
import app.coroutine.await
import app.events3.EventKeys
import app.feature.ActivationListener
import app.inject2.DependencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import power.state.BatteryTempSource
import power.state.ScreenEvent

/**
 * Forwards observed screen-state transitions to the event bus proxy.
 */
class ScreenStateListener(
    private val store: BatteryTempSource,
) : ActivationListener, DependencyProvider {
    private var delegate: EventBusProxy? = null

    override fun activate(scope: CoroutineScope) {
        // Resolve the proxy first, then collect screen events for the lifetime of the scope.
        scope.launch {
            // Collection starts only after this await returns, so no event is handled before the
            // proxy is set.
            delegate = observeDependency(EventBusProxy::class.java).await()

            store.updates.collect { event ->
                handleScreenEvent(event)
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }

    private fun handleScreenEvent(event: ScreenEvent) {
        when (event) {
            ScreenEvent.SCREEN_ON -> delegate?.unregisterHandler(EventKeys.screenOn)
            ScreenEvent.SCREEN_OFF -> delegate?.unregisterHandler(EventKeys.screenOff)
            ScreenEvent.SCREEN_UNLOCKED -> delegate?.unregisterHandler(EventKeys.screenUnlocked)
        }
    }
}
