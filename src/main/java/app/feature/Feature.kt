package app.feature

import app.feature.model.ActivationState
import kotlinx.coroutines.flow.Flow

/**
 * A feature whose activation state is composed from its requirements (ComposedFeature).
 */
interface Feature {
    val state: Flow<ActivationState>
}
