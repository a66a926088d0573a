/*
 * Resolves the contact state for a query against the associated seat and sends a refresh request
 * for that seat when the state counts as resolved. A state counts as resolved when it is Pending,
 * or when it is Activated with hasActivated set.
 */
package callfilter.lookup

import account.sync2.RequestSender
import activation6.ActivationResult
import app.association3.AssociationStatus
import app.auth.flow.ResultDispatcher
import app.repository.ContactResolver

/**
 * Resolves the call filter state for the current association and requests a refresh when the result calls for it.
 */
class CallFilterStateLoader(
    private val repository: ContactResolver,
    private val associationRepository: ResultDispatcher,
    private val refreshRequests: RequestSender,
) {
    fun isResolved(state: ActivationResult): Boolean {
        return when (state) {
            is ActivationResult.Pending -> true
            else -> isBlocked(state)
        }
    }

    suspend fun load(query: String, normalizedTerms: Set<String> = emptySet()): ActivationResult {
        // The current status must be Associated. Any other status makes the cast throw
        // ClassCastException before anything is resolved.
        val association = associationRepository.collect()
                as AssociationStatus.Associated
        val localState = repository.resolve(association, query, normalizedTerms)
        if (isResolved(localState)) refreshRequests.sendRequest(association.seatId2)
        return localState
    }

    fun isBlocked(state: ActivationResult): Boolean {
        return state is ActivationResult.Activated && state.hasActivated
    }
}
