/*
 * Wraps a DataStore of persisted user preferences as a UserPreferenceStore, running the migration
 * task before each edit, each one-shot read and the start of each flow collection, so reads and
 * writes come after that task's run.
 */
package app.flow2

import androidx.datastore.core.DataStore
import datastore.PersistedUserPreference
import com.quanorix.core.datastore.universal.entity.UserPreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import settings.migration.MigrationTask

internal class DataSourceFlow(
    private val delegate: DataStore<PersistedUserPreference>,
    private val initializer: MigrationTask,
) : UserPreferenceStore {

    override suspend fun <T : Any> edit(key: UserPreferenceKey<T>, convert: suspend (T?) -> T?) {
        // updateData hands the current preferences to the lambda and persists the copy it returns;
        // the unchecked cast treats the stored value for this key as T.
        loadSource().updateData { prefs ->
            @Suppress("UNCHECKED_CAST")
            prefs.copy(records = prefs.records.updateEntries(key) { convert(it as T?) })
        }
    }

    override fun <T : Any> mapSafely(key: UserPreferenceKey<T>): Flow<T?> =
        delegate.data
            .onStart { initializer.run() }
            .map { prefs -> prefs.records.findMatch(key) }
            .distinctUntilChanged()
            .map { record -> key.decodeValue(record?.encoded) as T? }

    override suspend fun <T : Any> getSafeValue(key: UserPreferenceKey<T>): T? =
        loadSource().data.resolveValueAsync(key) as T?

    private suspend fun loadSource(): DataStore<PersistedUserPreference> = initializer.run().let { delegate }
}
