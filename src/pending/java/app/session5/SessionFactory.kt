/*
 * Creates a CacheHolder from a lazy parent and a FlowHolder. FlowHolder builds a Boolean state
 * from a FeatureBuilder2 that requires the feature to be enabled and its status OK, combined with
 * the inverted StatusLevel flow. That flow is built once in init, and state returns it unchanged.
 */
package app.session5

import app.feature.FeatureBuilder2
import app.feature.StateSource
import hp.StatusLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import yo.CacheHolder
import yo.CacheHolders

class SessionFactory {

    fun createSession(flowHolder: FlowHolder, parent: dagger.Lazy<*>): CacheHolder {
        return CacheHolders.create(parent, flowHolder)
    }

    class FlowHolder(
        statusLevel: StatusLevel,
        builder: FeatureBuilder2
    ) : StateSource {
        private val flow: Flow<Boolean>

        init {
            // Both requirements are set on the builder before combine and build, so they apply to
            // the merged flow.
            val enabledBuilder = builder.requireEnabled().requireStatusOk()
            val statusFlow = statusLevel.observe()
            val merged = enabledBuilder.combine(FlowMapper(statusFlow)).build()
            flow = merged
        }

        override val state: Flow<Boolean>
            get() = flow

        // Emits the negation of every upstream value.
        class FlowMapper(private val upstream: Flow<*>) : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                upstream.collect(ValueCollector(collector))
            }

            private class ValueCollector(
                private val downstream: FlowCollector<Boolean>
            ) : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // Upstream values must be Boolean, or the cast throws ClassCastException. For
                    // example, true becomes false.
                    downstream.emit(!(value as Boolean))
                }
            }
        }
    }
}
