package app.flow2

import datastore.StateKey
import items.ItemKey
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
class FlowHelper(
    private val source: DataStore,
    private val migrationTask: MigrationTask
) {

    /**
     * Reads the value for [key] from the current data.
     */
    suspend fun processAndStore(key: StateKey): Any? {
        return fetchSource().data.fetchValue(key)
    }

    /**
     * Observes source changes and emits the value for [key] each time
     * the first matching record changes.
     */
    fun observeItems(key: StateKey): Flow<Any?> {
        // onStart runs the migration on every new collection, before the first state is received,
        // so observers never see unmigrated data.
        val running = source.data.onStart { migrationTask.run() }
        // Comparing the matched record before decoding means changes to other records emit
        // nothing. With no match, readValueCopy still runs, receiving null.
        return running.map { state -> state.records.findFirstMatch(key) }
            .distinctUntilChanged()
            .map { value -> key.readValueCopy(value?.encoded) }
    }

    /**
     * Returns the value of the first record matching [key], or null if there is none.
     */
    suspend fun findMatch(key: StateKey): Any? {
        return fetchSource().data.readValueSuspending(key)?.let { key.readValue(it.encoded) }
    }

    /**
     * Observes source changes and emits the value of the first record matching
     * [key] each time it changes, or null when no record matches.
     */
    fun observeAll(key: StateKey): Flow<Any?> {
        val running = source.data.onStart { migrationTask.run() }
        // Unlike observeItems, a missing record is emitted as null without calling readValue.
        return running
            .map { state -> state.records.findFirstMatch(key) }
            .distinctUntilChanged()
            .map { record -> record?.let { key.readValue(it.encoded) } }
    }

    private suspend fun fetchSource(): DataStore {
        // The migration runs on every call, so each read or update goes through it first.
        migrationTask.run()
        return source
    }

    /**
     * Stores the records filtered for [key].
     */
    suspend fun submitItem(key: StateKey) {
        fetchSource().a { s ->
            s.copy(s.records.filterOut(key))
        }
    }

    suspend fun submitKey(key: ItemKey) {
        fetchSource().a { s ->
            s.copy(s.records.filterByKey(key))
        }
    }

    /**
     * Stores [value] for [key] and returns the result of the update.
     */
    suspend fun storeWithValue(key: StateKey, value: Any?): Any? =
        fetchSource().a { state ->
            state.copy(state.records.replaceMatching(key, value))
        }

    /**
     * Stores the result of [transform] applied to the current value for [key]
     * and returns the result of the update.
     */
    suspend fun transformWith(key: StateKey, transform: suspend (Any?) -> Any): Any? =
        fetchSource().a { state ->
            val existing = key.readValueCopy(state.records.findFirstMatch(key)?.encoded)
            // transform reads existing from the same state that is copied, inside the same block.
            state.copy(state.records.replaceMatching(key, transform(existing)))
        }
}
