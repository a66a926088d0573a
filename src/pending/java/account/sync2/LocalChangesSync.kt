/*
 * Finds which seat data changed locally compared with the copy returned by the sync service, and
 * uploads only that difference for the required seat. It then hands the full local snapshot to the
 * sync service. syncChanges relies on computeChanges, so the local load and the remote fetch both
 * finish before anything is uploaded.
 */
package account.sync2

import app.association4.AssociationStatusReader
import com.quanorix.feature.pelnero.domain.sync.SyncService
import account.sync.AccountSyncLoader
import remote.RemoteSync
import app.seat.SeatData
import app.seat.SeatDataDiff

class LocalChangesSync(
    private val stateProvider: AssociationStatusReader,
    private val remoteSync: RemoteSync,
    private val localChanges: AccountSyncLoader,
    private val syncService: SyncService
) {
    data class LocalChangesToSync(
        val diff: SeatData,
        val current: SeatData
    )

    suspend fun computeChanges(): LocalChangesToSync {
        val local = localChanges.loadSyncSnapshot()
        val remote = syncService.fetchRemote()

        /**
         * With no remote copy there is nothing to compare against, so the whole local snapshot
         * counts as the diff.
         */
        val diff = if (remote == null) {
            local
        } else {
            SeatDataDiff.diff(
                local = local,
                original = remote
            )
        }

        return LocalChangesToSync(diff, local)
    }

    suspend fun syncChanges() {
        val association = stateProvider.fetchStatus()

        val requiredSeatId = association.requiredSeatId
        val changes = computeChanges()

        // When the diff is empty, neither the upload nor the push happens.
        if (SeatDataDiff.isEmpty(changes.diff)) return

        remoteSync.update(requiredSeatId, changes.diff)
        // This push runs only after update returns; if update throws, the pushed snapshot is left
        // as it was.
        syncService.push(changes.current)
    }
}
