/*
 * Exposes the data source's detector as a Boolean state flow. Each ActivationState is mapped to a
 * flag by a wrapping collector, and the resulting flow goes through the builder's scoped step
 * before build produces the state.
 */
package app.antiphishing5

import app.feature.FeatureBuilder2
import app.feature.StateSource
import app.state.ActivationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlow(
    dataSource: AntiphishingDataSource, builder: FeatureBuilder2
) : StateSource {
    override val state: Flow<Boolean> =
        builder.scoped(
            ActiveFlow(dataSource.detector)
        ).build()

    // Emits true whenever the upstream state is anything other than ACTIVE.
    class ActiveFlow(
        private val flow: Flow<ActivationState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collect call wraps the downstream collector in a new adapter, so no mapping
            // state is shared between collectors.
            flow.collect(ActiveFlagCollector(collector))
        }

        private class ActiveFlagCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<ActivationState> {
            override suspend fun emit(value: ActivationState) {
                collector.emit(value != ActivationState.ACTIVE)
            }
        }
    }

}
