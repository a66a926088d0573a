/*
 * Serves remote config values per key as flows that reload on each refresh or notification, but
 * only while the SharedResults feature is on. Fetching and loading share one mutex.
 */
package app.config2

import app.pipeline2.Feature
import jn.FeatureKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SharedResultStore(
    private val source: RemoteConfigSource,
    private val settings: Feature,
) {
    /**
     * Held around both source.fetch and source.load, so a load never overlaps a fetch.
     */
    private val mutex = Mutex()
    private val events = MutableSharedFlow<Unit>()

    suspend fun refresh() {
        mutex.withLock { source.fetch() }
        // Emitting after the lock is released keeps a collector blocked on the mutex from stalling
        // this emit.
        notifyListeners()
    }

    suspend fun notifyListeners() {
        events.emit(Unit)
    }

    // While the feature is enabled, reloads the value for the key once on start and after every notification.
    fun observe(key: String): Flow<String> =
        PrefetchFlow(
            settings.observe(FeatureKey.SharedResults)
                .transformLatest { if (it) emitAll(events.onStart { emit(Unit) }) },
            this,
            key,
        )

    private class PrefetchFlow(
        private val upstream: Flow<Unit>,
        private val store: SharedResultStore,
        private val key: String,
    ) : Flow<String> {
        // Each upstream signal triggers one load under the mutex, and the loaded value is emitted
        // downstream.
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect {
                collector.emit(store.mutex.withLock { store.source.load(key) })
            }
        }
    }
}
