/*
 * Combines the current terms-of-use version with the accepted one, ignoring "UNDEFINED" accepted
 * values. It emits a subscription state for each pair it receives, starting with NONE.
 */
package app.termsofuse

import com.quanorix.core.consent.universal.termsofuse.repository.TermsOfUseRepository
import com.quanorix.core.consent.universal.termsofuse.repository.TouVersionRepository
import injection4.TermsOfUseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart

class TermsOfUseChecker(
    private val settings: TermsOfUseManager,
    private val touRepository: TermsOfUseRepository,
    private val touVersionRepository: TouVersionRepository
) {
    fun observeAcceptance(): Flow<SubscriptionState> {
        // Stores the current version as accepted whenever it differs from the accepted one
        val versionsCombine = combine(
            touVersionRepository.observeVersion(),
            ou0.i_2.z(settings.observeAccepted())
                .filter { it.value != "UNDEFINED" }
        ) { currentVersion, acceptedVersion ->
            if (acceptedVersion != currentVersion) {
                // This runs on every combined emission, so it repeats for as long as the two
                // versions still differ.
                touRepository.acceptTerms(currentVersion)
            }
            subscriptionStateOf(currentVersion, acceptedVersion)
        }

        // combine emits nothing until both sources have produced a value, so NONE gives collectors
        // an immediate first state.
        return versionsCombine
            .onStart { emit(SubscriptionState.NONE) }
    }
}
