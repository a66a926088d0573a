/*
 * Runs a schedule-mode sync each time the refresh manager or the value supplier emits, for as long
 * as the given coroutine scope stays active.
 */
package app.provider5

import account.sync2.SyncRetryer
import app.feature.ActivationListener
import app.flow8.OperationException
import app.refresh.worker.PeriodicRefreshManager
import app.sync.ExecutionMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.merge
import tu0.k_2

class SyncLifecycle(
    private val fetcher: PeriodicRefreshManager,
    private val store: SyncRetryer,
    private val listener: ValueSupplier,
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // Merging the two sources means an emission from either one starts a sync, and because
            // syncs run inside collect, a slow sync delays handling of later events.
            merge(k_2.b(fetcher.observeRefreshEvents()), listener.provide()).collect {
                try {
                    store.execute(mode = ExecutionMode.SCHEDULE)
                } catch (e: OperationException) {
                    // A failed sync is dropped; the next refresh event triggers another one
                }
            }
        }
    }
}
