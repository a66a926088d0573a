/*
 * Turns the association statuses emitted by the observer into activation states: an association
 * with an account becomes ACTIVE and every other status becomes NOT_ACTIVE. The mapping runs
 * through a hand-written Flow that wraps each downstream collector, so each status is converted as
 * it arrives.
 */
package app.accountsync

import app.feature.model.ActivationState
import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityStateMapper(observer: AssociationStatusObserver) : StateSource {
    /**
     * The flow is cold, so each collect call subscribes to the upstream again and every collector
     * gets its own mapped stream.
     */
    private val scope = MappedFlow(
        upstream = observer.observeStatus() as Flow<AssociationStatus>,
        mapper = this
    )

    override fun state(): Flow<ActivationState> {
        return scope
    }

    private fun activityOf(status: AssociationStatus): ActivationState {
        return if (status is AssociationStatus.AssociatedWithAccount) {
            ActivationState.ACTIVE
        } else {
            ActivationState.NOT_ACTIVE
        }
    }

    private class MappedFlow(
        private val upstream: Flow<AssociationStatus>,
        private val mapper: ActivityStateMapper
    ) : Flow<ActivationState> {
        override suspend fun collect(collector: FlowCollector<ActivationState>) {
            upstream.collect(MappedCollector(collector, mapper))
        }

        private class MappedCollector(
            private val downstream: FlowCollector<ActivationState>,
            private val mapper: ActivityStateMapper
        ) : FlowCollector<AssociationStatus> {
            /**
             * One status in gives exactly one activation state out, in the same order.
             */
            override suspend fun emit(value: AssociationStatus) {
                downstream.emit(mapper.activityOf(value))
            }
        }
    }
}
