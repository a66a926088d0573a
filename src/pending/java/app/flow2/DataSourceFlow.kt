package app.flow2

import androidx.datastore.core.DataStore
import datastore.PersistedUserPreference
import datastore.UserPreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import settings.migration.MigrationTask

internal class DataSourceFlow(
    private val delegate: DataStore<PersistedUserPreference>,
    private val initializer: MigrationTask,
) : AccountApi {

    override suspend fun <T : Any> edit(key: UserPreferenceKey<T>, convert: suspend (T?) -> T?) {
        loadSource().updateData { prefs ->
            prefs.copy(records = updateUserRecords(prefs.records, key, convert))
        }
    }

    override fun <T : Any> mapSafely(key: UserPreferenceKey<T>): Flow<T?> =
        delegate.data
            .onStart { initializer() }
            .map { prefs -> findUserMatching(prefs.records, key) }
            .distinctUntilChanged()
            .map { record -> resolveUserValue(key, record?.encoded) }

    override suspend fun <T : Any> getSafeValue(key: UserPreferenceKey<T>): T? =
        loadSource().data.fetchUserValue(key)

    /**
     * Every read and edit runs the migration first.
     */
    private suspend fun loadSource(): DataStore<PersistedUserPreference> = initializer().let { delegate }
}
