/*
 * On activation, launches a coroutine that registers fetcher.fetch() with the resolver under the
 * remoteconfig/sync key, then schedules that work.
 */
package app.config2

import app.feature.ActivationListener
import app.sync.Resolver
import app.sync.SyncKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.days

class RemoteConfigSync(
    private val fetcher: ConfigFetcher,
    private val syncClient: Resolver,
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            syncClient.resolve(
                SyncKey(featureName = "remoteconfig", syncId = "sync"),
                scope
            ) {
                fetcher.fetch()
            }.schedule(1.days, 1.days) {
                it.useDefaults()
            }
        }
    }
}
