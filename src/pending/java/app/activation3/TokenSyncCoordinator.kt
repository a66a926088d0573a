/*
 * Saves a refresh token against the associated seat, then sends a scheduled request for that seat.
 * The association status is read before the save and read again on the retry path, so the request
 * uses the seat id from the latest read.
 */
package app.activation3

import app.association4.AssociationInitializer
import app.association3.AssociationStatus
import app.sync2.DeviceRepository
import app.auth.flow.ResultDispatcher
import app.flow8.Outcomes
import priority.Priority
import account.sync2.RequestSender

class TokenSyncCoordinator(
    private val tokenStore: DeviceRepository,
    private val scheduler: ResultDispatcher,
    private val notifier: RequestSender,
    private val retryPolicy: AssociationInitializer,
) {

    suspend fun refreshAndNotify(token: String) {
        var status: AssociationStatus = scheduler.collect(Priority.SCHEDULE)
        Outcomes.collectSafely {
            tokenStore.saveToken(
                seatId = (status as AssociationStatus.Associated).seatId,
                refreshToken = token,
            )
        }.transform {
            // Only this error code triggers re-initialisation and a second attempt
            if (it.errorCode != 542199816L) {
                throw it
            }
            retryPolicy.run()
            // The status is re-read after re-initialisation, so the retried save and the later
            // request both use the status produced by it.
            status = scheduler.collect(Priority.SCHEDULE)
            tokenStore.saveToken(
                seatId = (status as AssociationStatus.Associated).seatId,
                refreshToken = token,
            )
        }
        // The cast assumes the status is Associated; any other status makes it throw
        // ClassCastException.
        val seatId = (status as AssociationStatus.Associated).seatId
        notifier.sendRequest(seatId = seatId, priority = Priority.SCHEDULE)
    }
}
