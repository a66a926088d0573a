/*
 * Replaces a string entry under a key in the records of a DataStore-held AppState. saveValue hands
 * off to upsertValue, which passes a lambda to settingsDao.a that copies the state with a rebuilt
 * record list.
 */
package app.info

import datastore.AppState
import datastore.AppState.AppStateRecord
import androidx.datastore.core.DataStore

object CacheHelper {
    suspend fun saveValue(settingsDao: DataStore<AppState>, key: String, value: String) {
        upsertValue(settingsDao, key, value)
    }

    private fun removeEntries(records: Collection<AppStateRecord>, key: String, value: String): Collection<AppStateRecord> {
        return removeEntriesMatching(records, key, value)
    }

    private suspend fun upsertValue(settingsDao: DataStore<AppState>, key: String, value: String) {
        settingsDao.a { record ->
            val updatedRecords = removeEntries(record.records, key, value)
            record.copy(records = updatedRecords)
        }
    }

    // Drops the first record with the given key and appends a new one holding the value.
    private fun removeEntriesMatching(
        records: Collection<AppStateRecord>,
        key: String,
        value: String
    ): Collection<AppStateRecord> {
        val record = records.firstOrNull { it.key == key }
        // When no record has the key, record is null and nothing is filtered out, so the value is
        // just appended. Records equal to the found one are all dropped, but another record with
        // the same key and different content stays.
        val withoutExisting = records.filterNot { it == record }
        // The new record always goes last, so a replaced key moves to the end of the list.
        return withoutExisting + AppStateRecord(key, null, value)
    }
}
