/*
 * Turns broadcast intents for a fixed set of actions into an update flow: the source observes
 * those actions, accepts drops unwanted intents, and mapIntent converts the rest.
 */
package app.broadcast

import android.content.Intent
import android.content.IntentFilter
import intent.IntentAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import power.state.BatteryProvider

abstract class IntentFilterReceiver  (
    private val source: EventSource,
    private val intentFilters: Set<IntentAction>,
) : BatteryProvider {

    // Hook called with each prepared filter; does nothing by default
    open fun onIntentFilterPrepared(intentFilter: IntentFilter) {
    }

    override fun getUpdates(): Flow<*> {
        return source.observe(intentFilters, ::onIntentFilterPrepared)
            .filter { accepts(it) }
            .map { mapIntent(it) }
    }

    /**
     * Keeps every intent by default, so without an override all observed intents reach mapIntent.
     */
    open fun accepts(intent: Intent) = true

    abstract fun mapIntent(intent: Intent): Any
}
