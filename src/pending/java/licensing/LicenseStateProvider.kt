/*
 * Maps the association status to a boolean flow. While associated with an account, it emits the
 * inverse of each stored value; otherwise it emits a single false.
 */
package licensing

import app.association4.AssociationStatusObserver
import app.association3.AssociationStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import storage.LicenseStore

class LicenseStateProvider(
    private val licenseSource: AssociationStatusObserver,
    private val store: LicenseStore,
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeLicense(): Flow<Boolean> {
        // transformLatest cancels the store subscription whenever a new status arrives, so stale
        // stored values stop flowing.
        return licenseSource.observeStatus().transformLatest { status ->
            if (status is AssociationStatus.AssociatedWithAccount) {
                emitAll(store.observe().map { !it })
            } else {
                emitAll(flowOf(false))
            }
        }
    }
}
