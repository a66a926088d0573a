/*
 * When activated, launches a coroutine in the given scope that registers licenseStore.sync() with
 * syncClient under the name license.sync and schedules it with two one-day durations, routing each
 * outcome to onSyncResult.
 */
package app.sync.license

import account.sync2.SyncRetryer
import app.association3.SubscriptionState
import app.feature.ActivationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nr.Resolver
import kotlin.time.Duration.Companion.days

class LicenseSync(
    private val licenseStore: SyncRetryer,
    private val syncClient: Resolver
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            syncClient.register(SubscriptionState.named("license.sync"), scope) { licenseStore.sync() }
                .schedule(
                    1.days,
                    1.days,
                    ::onSyncResult
                )
        }
    }

    /**
     * Only consumes the outcome; no field of it is read here.
     */
    private fun onSyncResult(result: Resolver.Outcome) {
        result.consume()
    }
}
