/*
 * Keeps, per key, the set of categories recorded for it, which UrlResolver checks to report a
 * verdict as CLEAN. When activated, it collects updates from BatteryTempSource and clears the
 * whole map on each SCREEN_OFF event. deactivate clears it as well.
 */
package app.payload.di

import app.feature.ActivationListener
import com.quanorix.scamcore.next.entity.ResolveCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import power.state.BatteryTempSource
import power.state.ScreenEvent

class VerdictCache(private val stateSource: BatteryTempSource) : ActivationListener {
    /**
     * Entries are removed only by clearing the whole map.
     */
    private val categoriesByUrl = mutableMapOf<String, MutableSet<ResolveCategory>>()

    fun addCategory(url: String, category: ResolveCategory) {
        // Adding the same category again changes nothing, because the value is a set.
        categoriesByUrl.getOrPut(url) { HashSet() }.add(category)
    }

    fun hasCategory(url: String, category: ResolveCategory): Boolean =
        categoriesByUrl[url]?.contains(category) == true

    override fun activate(scope: CoroutineScope) {
        // The collection runs until the given scope is cancelled.
        scope.launch {
            ScreenEventFlow(stateSource.getUpdates()).collect(CacheClearCollector(this@VerdictCache))
        }
    }

    override fun deactivate() {
        categoriesByUrl.clear()
    }

    /**
     * Ignores the event value and clears the map each time an event reaches it.
     */
    private class CacheClearCollector(private val verdictCache: VerdictCache) : FlowCollector<ScreenEvent> {
        override suspend fun emit(value: ScreenEvent) {
            verdictCache.categoriesByUrl.clear()
        }
    }

    private class ScreenEventFlow(private val upstream: Flow<ScreenEvent>) : Flow<ScreenEvent> {
        override suspend fun collect(collector: FlowCollector<ScreenEvent>) {
            upstream.collect(ScreenOffFilter(collector))
        }

        /**
         * Passes on only SCREEN_OFF and drops every other ScreenEvent, so other events never clear
         * the cache.
         */
        private class ScreenOffFilter(private val collector: FlowCollector<ScreenEvent>) :
            FlowCollector<ScreenEvent> {
            override suspend fun emit(value: ScreenEvent) {
                if (value == ScreenEvent.SCREEN_OFF) {
                    collector.emit(value)
                }
            }
        }
    }
}
