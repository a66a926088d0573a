/*
 * Connects the unsafe-mode setting of DetectionSettingsStore to a PolicyContract keyed by
 * PolicyKey.UnsafeMode. Writes come in through collect, which converts the ConsentLevel with
 * ConsentLevelMapper.toV60Level before storing it. Reads come either from fetchState, which gives
 * a one-off value, or from flow, which emits a level for each distinct settings snapshot.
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

class SubscriptionClearCommand(
    val repository: DetectionSettingsStore,
) : PolicyContract(
        PolicyKey.UnsafeMode,
    ) {
    suspend fun clearSubscription(level: ConsentLevel) {
        val v60Value = ConsentLevelMapper.toV60Level(level)
        repository.setUnsafeMode(v60Value)
    }

    override suspend fun collect(input: Any?) {
        // The input must be a ConsentLevel; any other value, null included, makes the cast throw
        // before anything is stored.
        clearSubscription(input as ConsentLevel)
    }

    override val flow: Flow<ConsentLevel>
        get() {
            // observeState is called again on every read of this property, but nothing is
            // collected until a caller collects the returned flow.
            val distinctStates = repository.observeState().distinctUntilChanged()
            // maps each distinct settings snapshot to its unsafe-mode level
            return object : Flow<ConsentLevel> {
                override suspend fun collect(collector: FlowCollector<ConsentLevel>) {
                    distinctStates.collect(
                        object : FlowCollector<SettingsSnapshot> {
                            override suspend fun emit(value: SettingsSnapshot) {
                                // This path decodes with toLevelFromTc, while fetchState decodes
                                // with toLevelFromV60, so the two read paths go through different
                                // mappers.
                                collector.emit(ConsentLevelMapper.toLevelFromTc(value.unsafeLevel))
                            }
                        },
                    )
                }
            }
        }

    override suspend fun fetchState(): ConsentLevel = ConsentLevelMapper.toLevelFromV60(repository.getUnsafeMode())
}
