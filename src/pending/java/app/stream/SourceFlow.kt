/*
 * Builds a Boolean state from the feature builder's enabled requirement with a single filter
 * derived from the association status flow; no subscription store is involved.
 */
package app.stream

import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.feature.FeatureBuilder2
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
    Emits true while the association status is Associated.
 */
class SourceFlow(builder: FeatureBuilder2, observer: AssociationStatusObserver) : StateSource {

    override val state = builder
        .requireEnabled()
        .filter(
            FilterAcceptFlow(observer.observeStatus())
        )
        .build()

    /**
     * Maps each upstream status to a Boolean as it arrives by wrapping the downstream collector,
     * so nothing is buffered.
     */
    private class FilterAcceptFlow(private val flow: Flow<AssociationStatus>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(AcceptCollector(collector))
        }

        private class AcceptCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<AssociationStatus> {
            /**
             * Any status other than Associated emits false.
             */
            override suspend fun emit(value: AssociationStatus) = collector.emit(value is AssociationStatus.Associated)
        }

    }

    override suspend fun collect() = super.collect()
}
