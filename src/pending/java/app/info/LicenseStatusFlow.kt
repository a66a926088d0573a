/*
 * Builds one Boolean state from a FeatureBuilder2 that requires the feature to be enabled. It
 * combines that with the activation state and with whether the terms of use change is major. The
 * flow is built once in init, and state returns that same instance on every read.
 */
package app.info

import activation2.ActivationStateSource
import app.feature.FeatureBuilder2
import app.feature.StateSource
import app.termsofuse.TermsOfUseChangeType
import app.termsofuse.TermsOfUseChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseStatusFlow(
    activationSource: ActivationStateSource,
    touChecker: TermsOfUseChecker,
    builder: FeatureBuilder2
) : StateSource {
    private val flow: Flow<Boolean>

    init {
        val activationBuilder = builder.requireEnabled().combine(activationSource.state)
        val changeTypeFlow = touChecker.observeChangeType()
        // The change-type flow is mapped to Booleans by StatusFlowMapper before it is combined, so
        // the builder only receives Boolean flows.
        val merged = activationBuilder.combine(StatusFlowMapper(changeTypeFlow)).build()
        flow = merged
    }

    override val state: Flow<Boolean>
        get() = flow

    // Emits true whenever the terms of use change is a major one.
    class StatusFlowMapper(private val upstream: Flow<*>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(StatusValueCollector(collector))
        }

        private class StatusValueCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Any non-TermsOfUseChangeType value throws ClassCastException here, and every
                // other change type emits false.
                downstream.emit((value as TermsOfUseChangeType) == TermsOfUseChangeType.MAJOR)
            }
        }
    }
}
