/*
 * Produces a Boolean consent state from the feature builder, gated by the requirement's condition
 * and by acceptance read from both the manager and the repository.
 */
package app.consent.tou

import app.feature.FeatureBuilder
import app.feature.StateSource
import injection4.TermsOfUseManager
import app.termsofuse.TermsOfUseRequirement
import com.quanorix.core.consent.universal.termsofuse.repository.TermsOfUseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TouConsentState(
    builder: FeatureBuilder,
    termsOfUseManager: TermsOfUseManager,
    repository: TermsOfUseRepository,
    requirement: TermsOfUseRequirement,
) : StateSource {
    /**
     * The inner combine is true only when isAccepted() holds at emission time and either flag is
     * true; e.g. version false, repository true gives true.
     */
    override val state: Flow<Boolean> = builder
        .addRequirement(requirement.condition())
        .combine(
            termsOfUseManager.observeAcceptedVersion()
                .combine(repository.observeTermsAccepted()) { acceptedVerionPart, repositoryPart ->
                    termsOfUseManager.isAccepted() && (acceptedVerionPart || repositoryPart)
                }
        )
        .build()
}
