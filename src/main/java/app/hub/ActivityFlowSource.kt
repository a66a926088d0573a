/*
 * Wraps a StateSource so its activation flow comes out inverted: collecting state() collects the
 * source through ActivityCollector, which maps each value before passing it to the caller's
 * collector.
 */
package app.hub

import app.feature.model.ActivationState
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityFlowSource(private val source: StateSource) : StateSource {
    override fun state(): Flow<ActivationState?> {
        @Suppress("UNCHECKED_CAST")
        return ActivityFlow(source.state() as Flow<ActivationState?>)
    }

    class ActivityFlow(private val source: Flow<ActivationState?>) : Flow<ActivationState?> {
        override suspend fun collect(collector: FlowCollector<ActivationState?>) {
            source.collect(ActivityCollector(collector))
        }

        class ActivityCollector(private val collector: FlowCollector<ActivationState?>) :
            FlowCollector<ActivationState?> {
            override suspend fun emit(value: ActivationState?) {
                // Identity check: ACTIVE maps to NOT_ACTIVE, and anything else, null included,
                // maps to ACTIVE.
                val newState = if (value === ActivationState.ACTIVE) ActivationState.NOT_ACTIVE else ActivationState.ACTIVE
                collector.emit(newState)
            }
        }
    }
}
