package app.inject3

import app.flow2.FlowHelper
import app.feature.ActivationListener
import keys.LicenseChangedKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscription.SubscriptionState

/**
 * On activation, launches a coroutine in the given scope that collects
 * [SubscriptionState.observe] and submits [LicenseChangedKey] to [FlowHelper]
 * for every emitted value.
 */
class LicenseSyncController(
    private val dataSource: SubscriptionState,
    private val useCase: FlowHelper,
) : ActivationListener {

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // Collection runs until the scope is cancelled, and every emission submits the key
            // again, even when the value repeats.
            dataSource.observe().collect {
                useCase.submitKey(LicenseChangedKey)
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }
}
