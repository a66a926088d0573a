/*
 * Decides whether the locally assembled seat differs from the remote one, either on demand or
 * reactively. checkUpdateNeeded builds the local snapshot through the loader, fetches the remote
 * seat and passes both to isStale. observeSyncState reruns that check whenever any of the three
 * sources emits, but only once each of them has emitted at least once.
 */
package account.sync

import com.quanorix.core.pushmessaging.universal.PushRegistrationProvider
import com.quanorix.feature.pelnero.domain.association.DeviceNameFlowProvider
import com.quanorix.feature.pelnero.domain.sync.RemoteSeatSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.seat.SeatData
import seat.diff
import seat.isEmpty

class AccountSyncFlowFactory(
    private val loader: AccountSyncLoader,
    private val remoteSource: RemoteSeatSource,
    private val associationSource: DeviceNameFlowProvider,
    private val pushSource: PushRegistrationProvider,
) {
    suspend fun checkUpdateNeeded(): Boolean {
        val local = loader.loadSyncSnapshot()
        val remote = remoteSource.fetchRemoteSeat()

        return isStale(local, remote)
    }

    fun isStale(local: SeatData, remote: SeatData?): Boolean {
        // A missing remote seat counts as stale only when there is local data to send; an empty
        // local snapshot then needs no update.
        return if (remote == null) {
            !isEmpty(local)
        } else {
            val diff = diff(local, remote)
            !isEmpty(diff)
        }
    }

    // Any change in the sources triggers a new check; the emitted values themselves are ignored.
    fun observeSyncState(): Flow<Boolean> = combine(
        associationSource.observeDeviceName(),
        pushSource.observe(),
        remoteSource.observeRemoteSeat(),
    ) { _, _, _ -> }.map { checkUpdateNeeded() }
}
