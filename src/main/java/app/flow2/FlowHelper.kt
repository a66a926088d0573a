package app.flow2

import com.quanorix.core.datastore.universal.entity.AppStateKey as StateKey
import com.quanorix.core.datastore.universal.entity.InvalidationCluster as ItemKey
import datastore.PersistedAppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import settings.migration.MigrationTask
import androidx.datastore.core.DataStore

/**
 * Wraps a raw data store source and a migration task. The task is run
 * before every read or update of the keyed values.
 */
class FlowHelper internal constructor(
    private val source: DataStore<PersistedAppState>,
    private val migrationTask: MigrationTask
) {

    /**
     * Reads the value for [key] from the current data.
     */
    suspend fun <T> processAndStore(key: StateKey<T>): T {
        return fetchSource().data.fetchValue(key)
    }

    /**
     * Observes source changes and emits the value for [key] each time
     * the first matching record changes.
     */
    fun <T> observeItems(key: StateKey<T>): Flow<T> {
        // onStart runs the migration on every new collection, before the first state is received,
        // so observers never see unmigrated data.
        val running = source.data.onStart { migrationTask.run() }
        // Comparing the matched record before decoding means changes to other records emit
        // nothing. With no match, readValueCopy still runs, receiving null.
        return running.map { state -> findMatching(state.records, key) }
            .distinctUntilChanged()
            .map { value -> resolveValue(key, value?.encoded) }
    }

    /**
     * Returns the value of the first record matching [key], or null if there is none.
     */
    suspend fun <T> findMatch(key: StateKey<T>): T? {
        return fetchSource().data.fetchMatching(key)?.let { parseValue(key, it.encoded) }
    }

    /**
     * Observes source changes and emits the value of the first record matching
     * [key] each time it changes, or null when no record matches.
     */
    fun <T> observeAll(key: StateKey<T>): Flow<T?> {
        val running = source.data.onStart { migrationTask.run() }
        // Unlike observeItems, a missing record is emitted as null without calling readValue.
        return running
            .map { state -> findMatching(state.records, key) }
            .distinctUntilChanged()
            .map { record -> record?.let { parseValue(key, it.encoded) } }
    }

    private suspend fun fetchSource(): DataStore<PersistedAppState> {
        // The migration runs on every call, so each read or update goes through it first.
        migrationTask.run()
        return source
    }

    /**
     * Stores the records filtered for [key].
     */
    suspend fun submitItem(key: StateKey<*>) {
        fetchSource().updateData { s ->
            s.copy(removeMatching(s.records, key))
        }
    }

    suspend fun submitKey(key: ItemKey) {
        fetchSource().updateData { s ->
            s.copy(removeMatchingByKey(s.records, key))
        }
    }

    /**
     * Stores [value] for [key] and returns the result of the update.
     */
    suspend fun <T> storeWithValue(key: StateKey<T>, value: T): Any? =
        fetchSource().updateData { state ->
            state.copy(state.records.editState(key, value))
        }

    /**
     * Stores the result of [transform] applied to the current value for [key]
     * and returns the result of the update.
     */
    suspend fun <T> transformWith(key: StateKey<T>, transform: suspend (T) -> T): Any? =
        fetchSource().updateData { state ->
            val existing = resolveValue(key, findMatching(state.records, key)?.encoded)
            // transform reads existing from the same state that is copied, inside the same block.
            state.copy(state.records.editState(key, transform(existing)))
        }
}
