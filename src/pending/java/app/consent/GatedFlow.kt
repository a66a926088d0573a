/*
 * Reports data-collection consent as the OR of the limiter's policy flow and whether the terms
 * manager has accepted terms; await takes the first combined value, and gate records acceptance
 * only when passed true.
 */
package app.consent

import injection4.TermsOfUseManager
import app.pipeline2.PolicyContract
import app.pipeline2.PolicyKeys
import app.termsofuse.TermsOfUseLimiter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * No-op data collection changes and events until user has given explicit consent.
 */
class GatedFlow (
    private val source: TermsOfUseManager,
    private val limiter: TermsOfUseLimiter
) : PolicyContract<Boolean>(PolicyKeys.Consent){



    private fun gatedUpstream(): Flow<Boolean> {
        // Emits whether the user has accepted the terms
        return  source.observeAccepted()
            .map { context ->
                context?.acceptedTerms != null
            }
    }

    override fun flow() = combine(limiter.policyFlow(), gatedUpstream()) { policy, agreed ->
        policy || agreed
    }

    override suspend fun await(): Boolean= flow().first()

    override suspend fun gate(isAllowed: Boolean) {
        if(isAllowed) {
            source.acceptTerms()
        }
    }
}
