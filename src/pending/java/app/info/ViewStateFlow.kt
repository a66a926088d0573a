/*
 * Builds one ViewState flow at construction by calling requireEnabled on the feature builder and
 * then adding the activation state and the minor-acceptance boolean as states. state returns that
 * same flow instance on every call.
 */
package app.info

import activation2.ActivationStateSource
import app.feature.FeatureBuilder
import app.feature.StateSource
import app.feature.ViewState
import app.termsofuse.TermsOfUseChecker
import kotlinx.coroutines.flow.Flow

class ViewStateFlow(
    activationState: ActivationStateSource,
    termsOfUse: TermsOfUseChecker,
    featureBuilder: FeatureBuilder,
) : StateSource {

    private val flow: Flow<ViewState> = featureBuilder
        .requireEnabled()
        .withState(activationState.getState())
        .withState(ViewStateCollector(termsOfUse.observeAcceptance()))
        .build()

    override fun state(): Flow<ViewState?> {
        return flow
    }
}
