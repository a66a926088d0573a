/*
 * Publishes a Boolean state that follows the telemetry enabled flag of the risk model
 * configuration. The constructor registers the data source as a requirement provider and passes a
 * collector wrapping the provider's riskModel flow to combineWithTransform. It then adds the
 * default browser role permission and builds the flow. When collected, the collector forwards each
 * risk model value as its enabled flag.
 */
package app.flow7

import app.antiphishing5.AntiphishingDataSource
import feature.FeatureBuilder
import app.feature.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permission.Permission
import riskmodel.RiskModelConfig
import riskmodel.config.RiskModelProvider

class CombinedStateSource(
    featureBuilder: FeatureBuilder,
    dataSource: AntiphishingDataSource,
    provider: RiskModelProvider
) : StateSource<Boolean> {

    /**
     * The chain is built once, at construction, and state returns this same Flow instance on every
     * read.
     */
    private val mappedFlow: Flow<Boolean> =
        featureBuilder
            .addRequirementProvider(dataSource)
            .combineWithTransform(CombinedStateCollector(provider.riskModel))
            .requirePermission(Permission.SpecialPermission.DefaultBrowserRole)
            .build()

    override val state: Flow<Boolean>
        get() = mappedFlow

    override suspend fun collect(): Boolean = super.collect()

    class CombinedStateCollector<T>(
        private val source: Flow<T>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                CombinedStateForwarder(collector)
            )
        }

        class CombinedStateForwarder<T>(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // Each upstream value must be a RiskModelConfig; any other type makes this cast
                // throw ClassCastException and ends collection.
                val source = value as RiskModelConfig
                val enabled = source.telemetry.enabled
                collector.emit(enabled)
            }
        }
    }

}
