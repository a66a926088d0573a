/*
 * Publishes a Boolean state that follows the telemetry expired flag of the risk model
 * configuration. The constructor registers the name check as a requirement provider and passes a
 * collector wrapping the provider's riskModel flow to combineWithTransform. It then adds the read
 * SMS runtime permission and builds the flow. When collected, the collector forwards each risk
 * model value as its expired flag.
 */
package app.flow7

import feature.FeatureBuilder
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import namecheck.NameCheck
import permission.Permission
import riskmodel.RiskModelConfig
import riskmodel.config.RiskModelProvider

class TimedStateSource(
    featureBuilder: FeatureBuilder,
    nameCheck: NameCheck,
    provider: RiskModelProvider
) : StateSource<Boolean> {

    /**
     * The chain is built once, at construction, and state returns this same Flow instance on every
     * read.
     */
    private val mappedFlow: Flow<Boolean> =
        featureBuilder
            .addRequirementProvider(nameCheck)
            .combineWithTransform(TimedStateCollector(provider.riskModel))
            .requirePermission(Permission.RuntimePermission.ReadSms)
            .build()

    override val state: Flow<Boolean>
        get() = mappedFlow

    override suspend fun collect(): Boolean = super.collect()

    class TimedStateCollector<T>(
        private val source: Flow<T>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                TimedStateForwarder(collector)
            )
        }

        class TimedStateForwarder<T>(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // Each upstream value must be a RiskModelConfig; any other type makes this cast
                // throw ClassCastException and ends collection.
                val source = value as RiskModelConfig
                val expired = source.telemetry.expired
                collector.emit(expired)
            }
        }
    }

}
