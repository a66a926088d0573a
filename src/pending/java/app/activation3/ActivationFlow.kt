/*
 * Completes a stored pending activation: a continuation token looked up by
 * PendingActivationWithContinuationTokenKey is dispatched in SCHEDULE mode with the seat id from
 * the ResultDispatcher. An Activated result also sends a request for that seat.
 */
package app.activation3

import account.sync2.RequestSender
import app.auth.flow.ResultDispatcher
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PendingActivationWithContinuationTokenKey
import continuation.ActivationResult
import app.flow2.FlowHelper
import scheduling.SyncMode
import app.sync2.PushNotificationRelay

class ActivationFlow(
    private val feature: RequestSender,
    private val source: ResultDispatcher,
    private val repository: FlowHelper,
    private val extraStepApplier: PushNotificationRelay
) {
    suspend fun activate(): ActivationResult {
        // Returned unchanged when findMatch or its value is null.
        var result: ActivationResult = ActivationResult.NoAction
        repository.findMatch(PendingActivationWithContinuationTokenKey)?.value?.let { continuationToken ->
            val seatId = source.collect().seatId2
            result = extraStepApplier.dispatch(seatId, continuationToken, SyncMode.SCHEDULE)

            when (result) {
                // Returning here skips submitItem below, so the stored entry is not passed on for
                // Pending.
                ActivationResult.Pending -> return result
                ActivationResult.Activated -> {
                    feature.sendRequest(seatId)
                }
                else -> {}
            }

            // Runs for Activated and for every other non-Pending result.
            repository.submitItem(PendingActivationWithContinuationTokenKey)
        }
        return result
    }
}
