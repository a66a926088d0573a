/*
 * Produces a Boolean state from the feature builder's enabled requirement plus two Boolean flows
 * passed as filters: one mapped from the association status, one taken from the subscription
 * store.
 */
package app.stream

import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.feature.FeatureBuilder2
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.subscription.SubscriptionStore

class CombinedSourceFlow(
    featureManager: FeatureBuilder2,
    repository: SubscriptionStore,
    observer: AssociationStatusObserver
) : StateSource {

    /**
     * Built once at construction, with the status filter passed to the builder before the store
     * state.
     */
    override val state: Flow<Boolean> = featureManager
            .requireEnabled()
            .filter(FilterRejectFlow(observer.observeStatus()))
            .filter(repository.observeState())
            .build()

    // Emits false while the status is AssociatedWithAccount.
    private class FilterRejectFlow(private val flow: Flow<AssociationStatus>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(RejectCollector(collector))
        }

        private class RejectCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<AssociationStatus> {
            /**
             * For example, AssociatedWithAccount gives false and any other status gives true.
             */
            override suspend fun emit(value: AssociationStatus) = collector.emit(value !is AssociationStatus.AssociatedWithAccount)
        }
    }

    override suspend fun collect() = super.collect()

}
