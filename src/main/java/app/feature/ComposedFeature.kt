/*
 * Exposes a feature state built from a FeatureBuilder. Construction adds the builder's policy
 * requirement and builds the combined flow once. Each value is then mapped through the swap below.
 */
package app.feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.feature.model.ActivationState

class ComposedFeature(builder: FeatureBuilder) : Feature {

	// Swaps ACTIVE and NOT_ACTIVE of the combined requirements; NOT_AVAILABLE passes through
	override val state: Flow<ActivationState> = builder.withDefaults().build().let { source ->
		object : Flow<ActivationState> {
			override suspend fun collect(collector: FlowCollector<ActivationState>) {
				// Each collection of state collects the built flow again, so upstream requirement
				// flows restart for every collector.
				source.collect { value ->
					collector.emit(when (value) {
						ActivationState.NOT_AVAILABLE -> ActivationState.NOT_AVAILABLE
						ActivationState.NOT_ACTIVE -> ActivationState.ACTIVE
						ActivationState.ACTIVE -> ActivationState.NOT_ACTIVE
					})
				}
			}
		}
	}
}
