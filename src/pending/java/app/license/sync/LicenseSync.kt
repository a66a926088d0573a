/*
 * Stores a sync location (LOCAL by default) through the subscription hub and sends a sync record
 * built from that location and the current license status. activate saves the scope and starts
 * three coroutines in it. One turns each stored location into a record for the uploader. One
 * resets the location to LOCAL when the controller's status turns EMPTY after a non-empty status.
 * One resets it whenever the catalog reports a new active license. requestSync does nothing until
 * activate has set the scope.
 */
package app.license.sync

import app.command4.StringConstants
import app.feature.ActivationListener
import app.flow4.asFlow
import app.flow4.getOrAwait
import app.hub.SubscriptionHub
import app.license.LicenseCatalog
import app.license2.LicenseState
import app.license6.LicenseStatus
import com.quanorix.framework.android.IAndroidApi
import app.sync4.SyncController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import task.ResolveRequest
import task.ValueTask

class LicenseSync(
    private val store: SubscriptionHub,
    private val publisher: SyncUploader,
    private val provider: SyncController,
    private val settings: LicenseCatalog
) : ActivationListener, IAndroidApi {

    /**
     * Describes the persisted location value: it starts as LOCAL and is stored under the
     * "UsedLicenseSync" namespace with the Location serializer.
     */
    object Spec : ValueTask<SyncRecord.Location>(
        tag = StringConstants.TAG,
        namespace = ResolveRequest.Namespace("UsedLicenseSync"),
        initial = SyncRecord.Location.LOCAL,
        serializer = SyncRecord.Location.serializer(),
        policy = ResolveRequest.Policy.AUTO_FIRST_RUN
    )

    private var scope: CoroutineScope? = null
    /**
     * Becomes true once the controller reports a non-EMPTY status, so the next EMPTY status can be
     * seen as a change.
     */
    private var active = false

    // Only active license states, ignoring repeats and the first one.
    private fun wrapStream(flow: Flow<LicenseState?>): Flow<LicenseState.Active> {
        // For the states A, null, A, B, this emits only B, so the license present when collection
        // starts triggers no reset.
        return flow.mapNotNull { it as? LicenseState.Active }.distinctUntilChanged().drop(1)
    }

    private suspend fun fetchProvider(): LicenseStatus {
        return provider.latestValue().getOrAwait().state
    }

    fun requestSync(source: SyncRecord.Location) {
        // Calls made before activate return here with nothing published, because scope is still
        // null.
        val localScope = scope ?: return

        localScope.launch {
            persistState(source)
        }
    }

    private suspend fun persistState(
        location: SyncRecord.Location = SyncRecord.Location.LOCAL
    ) {
        store.publishState(Spec, location)
    }

    override fun activate(scope: CoroutineScope) {
        this.scope = scope

        scope.launch {
            launch {
                // Each stored location is paired with the controller's latest status, read at that
                // moment.
                store.collectEvents(this, Spec) { location ->
                    val status = fetchProvider()

                    publisher.send(
                        resolveState(status, location)
                    )
                }
            }

            launch {
                provider.createStateFlow().asFlow().collect { value ->
                    // Reset the stored location once the license becomes empty after being active.
                    if (active && value.state == LicenseStatus.EMPTY) {
                        persistState()
                    }

                    // The check above reads active before it is cleared, so a run of EMPTY values
                    // resets the location only once.
                    if (value.state == LicenseStatus.EMPTY) {
                        active = false
                        return@collect
                    }

                    active = true
                }
            }

            launch {
                wrapStream(settings.observe()).collect {
                    persistState()
                }
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }

    private fun resolveState(
        status: LicenseStatus,
        location: SyncRecord.Location
    ): SyncRecord {
        return when (status) {
            // An EMPTY status gives Empty whatever the location; any other status is kept together
            // with the location.
            LicenseStatus.EMPTY -> SyncRecord.Empty
            else -> SyncRecord.Item(status, location)
        }
    }
}
