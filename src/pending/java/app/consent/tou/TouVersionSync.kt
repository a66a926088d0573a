/*
 * Refreshes the terms-of-use version from a sync session opened on activation. The session block
 * calls refreshVersion. retryUntil receives the timing values and ends with close().
 */
package app.consent.tou

import app.feature.ActivationListener
import app.flow8.collectSafely
import app.sync.Resolver
import com.quanorix.core.consent.universal.termsofuse.repository.TouVersionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TouVersionSync(
    private val touRepository: TouVersionRepository,
    private val syncClient: Resolver,
) : ActivationListener {

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // Unlike the interaction sync, this has no acceptance check, so the version refresh
            // runs whether or not the terms are accepted.
            syncClient.open(
                profileId = SyncKey.create("tou.versionsync"),
                scope = scope,
                block = { collectSafely { touRepository.refreshVersion() } }
            )
                .retryUntil(
                    timeout = SyncTiming.timeout(),
                    interval = SyncTiming.interval(),
                ) { close() }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }
}
