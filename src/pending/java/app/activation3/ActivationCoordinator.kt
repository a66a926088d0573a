/*
 * Runs a hub activation lookup, retrying once after re-initialisation, and acts on the result.
 * Results that are not Completed pass through unchanged. A completed but not-yet-activated result
 * has its token stored as a pending continuation token. An activated result triggers
 * mandatory-account promotion and is returned as Idle.
 */
package app.activation3

import activation6.ActivationResult
import callfilter.lookup.CallFilterStateLoader
import app.association4.AssociationInitializer
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PendingActivationWithContinuationTokenKey
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PromoteMandatoryAccountUseCase
import app.continuation.ContinuationToken
import app.flow8.OperationException
import app.flow8.Outcomes
import app.flow2.FlowHelper

/**
 * Runs hub activation calls, retrying once after re-initialisation on a specific error code,
 * and handles the activation result.
 */
class ActivationCoordinator(
    private val hubApi: CallFilterStateLoader,
    private val pendingStore: FlowHelper,
    private val recoveryUseCase: PromoteMandatoryAccountUseCase,
    private val retryPolicy: AssociationInitializer,
) {
    suspend fun requestActivation(
        token: String,
        scopes: Set<String>,
    ): ActivationResult {
        // Holds the result of whichever lookup last succeeded; it is assigned inside the lambdas,
        // so it is a var declared outside them.
        var result: ActivationResult = ActivationResult.Idle
        Outcomes.collectSafely { result = hubApi.lookup(token, scopes) }
            .transform {
                // Only this error code triggers re-initialisation and a second attempt
                if (it.errorCode != 542199816L) {
                    throw it
                }
                // Re-initialisation runs before the second lookup, and that lookup is not wrapped
                // again, so there is at most one retry.
                retryPolicy.run()
                result = hubApi.lookup(token, scopes)
            }
        return result
    }

    suspend fun activate(token: String, scopes: Set<String> = emptySet()): ActivationResult {
        val result = requestActivation(token = token, scopes = scopes)
        if (result !is ActivationResult.Completed) {
            return result
        }
        if (!result.hasActivated) {
            // A completed, unactivated result must carry a token to be stored for continuation; a
            // null token ends in an OperationException instead.
            if (result.token == null) {
                throw OperationException(542199871L)
            }
            pendingStore.storeWithValue(
                PendingActivationWithContinuationTokenKey,
                result.token?.let { ContinuationToken.of(it) },
            )
            return result
        }
        // Once activated, nothing is stored and callers get Idle rather than the Completed result.
        recoveryUseCase.promoteMandatoryAccount()
        return ActivationResult.Idle
    }
}
