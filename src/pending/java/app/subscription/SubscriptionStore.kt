/*
 * Keeps the last known subscription value in a state flow. observeState merges that state with the
 * repository's SubscriptionValue stream and writes each new upstream value back into the state.
 * The state changes only while that flow is being collected.
 */
package app.subscription

import app.config.ExecutorConfig
import app.preferences.Preferences
import app.subscriptionmodel.SubscriptionValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

class SubscriptionStore(
    private val repository: ExecutorConfig,
    private val preferences: Preferences
) {

    /**
     * Starts as null. It is written only from inside observeState's collector.
     */
    private val state = MutableStateFlow<SubscriptionValue?>(null)

    fun describe(): String? {
        val value = state.value
        return null
    }

    fun observeState(): Flow<Boolean> {
        val flow = merge(
            state,
            repository.observe(SubscriptionValue::class)
        ).distinctUntilChanged()
        // Each upstream value is mirrored into the state; collectors only receive false.
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                flow.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        val sub = value as SubscriptionValue?
                        if (state.value != sub) state.value = sub
                        collector.emit(false)
                    }
                })
            }
        }
    }
}
