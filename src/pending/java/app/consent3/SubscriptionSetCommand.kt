/*
 * Connects the unwanted-mode setting of DetectionSettingsStore to a PolicyContract keyed by
 * PolicyKey.UnwantedMode. Writes come in through collect, which converts the ConsentLevel with
 * ConsentLevelMapper.toV60Level before storing it. Reads come either from fetchState or from flow,
 * which emits a level for each distinct settings snapshot.
 */
package app.consent3

import app.antivirus.settings.DetectionSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pipeline2.PolicyContract
import app.settings5.SettingsSnapshot
import flowops.distinctUntilChanged
import policy.ConsentLevel
import policy.PolicyKey

class SubscriptionSetCommand(
    val repository: DetectionSettingsStore,
) : PolicyContract(
        PolicyKey.UnwantedMode,
    ) {
    suspend fun setSubscription(level: ConsentLevel) {
        val tcValue = ConsentLevelMapper.toV60Level(level)
        repository.setUnwantedMode(tcValue)
    }

    override suspend fun collect(input: Any?) {
        // The input must be a ConsentLevel; any other value, null included, makes the cast throw
        // before the store is touched.
        setSubscription(input as ConsentLevel)
    }

    override val flow: Flow<ConsentLevel>
        get() {
            // observeState is called again on every read of this property; collection starts only
            // when a caller collects the returned flow.
            val distinctStates = repository.observeState().distinctUntilChanged()
            // maps each distinct settings snapshot to its unwanted-mode level
            return object : Flow<ConsentLevel> {
                override suspend fun collect(collector: FlowCollector<ConsentLevel>) {
                    distinctStates.collect(
                        object : FlowCollector<SettingsSnapshot> {
                            override suspend fun emit(value: SettingsSnapshot) {
                                // This path decodes with toLevelFromTc, while fetchState uses
                                // toLevelFromV60, so the two read paths go through different
                                // mappers.
                                collector.emit(ConsentLevelMapper.toLevelFromTc(value.unwantedLevel))
                            }
                        },
                    )
                }
            }
        }

    override suspend fun fetchState(): ConsentLevel = ConsentLevelMapper.toLevelFromV60(repository.getUnwantedMode())
}
