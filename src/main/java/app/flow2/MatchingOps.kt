/*
 * Reads, encodes and rewrites app-state records, each keyed by the qualified class name of its key
 * object and tagged with its cluster's class name. Values are stored as JSON strings using the
 * key's serializer; a missing or empty string yields the key's default, while malformed JSON
 * raises IllegalStateException. Edits build a new record list instead of changing the one passed
 * in.
 */
package app.flow2

import datastore.PersistedAppState
import datastore.PersistedAppState.AppStateRecord
import com.quanorix.core.datastore.universal.entity.AppStateKey as PreferenceKey
import com.quanorix.core.datastore.universal.entity.InvalidationCluster as PreferenceGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal fun <T> parseValue(key: PreferenceKey<T>, stored: String?): T =
    resolveValue(key, stored)

internal fun <T> resolveValue(key: PreferenceKey<T>, stored: String?): T {
    val default = key.default
    // Null and empty both mean nothing is stored, so the default is returned without calling the
    // serializer.
    if (stored.isNullOrEmpty()) return default
    else return try {
        val decoded: T = Json.decodeFromString(key.serialization, stored)
        decoded
    } catch (ex: SerializationException) {
        // error throws IllegalStateException whose message includes the stored text and the key.
        error("$ex invalid data $stored stored for $key")
    }
}

internal fun <T> encodeValue(key: PreferenceKey<T>, value: T): String =
    Json.encodeToString(key.serialization, value)

internal suspend fun <T> Flow<PersistedAppState>.fetchValue(key: PreferenceKey<T>): T =
    fetchMatching(key).let { resolveValue(key, it?.encoded) }

internal suspend fun Flow<PersistedAppState>.fetchMatching(key: PreferenceKey<*>): AppStateRecord? =
    first().let { findMatching(it.records, key) }

internal fun findMatching(records: Iterable<AppStateRecord>, key: PreferenceKey<*>): AppStateRecord? =
    records.firstOrNull { it.key == key.typeNameOf() }

internal fun removeMatching(records: Collection<AppStateRecord>, key: PreferenceKey<*>): Collection<AppStateRecord> {
    val match = findMatching(records, key)
    // Equality filtering drops every record equal to the first match; with no match, nothing is
    // dropped.
    return records.filter { it != match }
}

internal fun removeMatchingByKey(records: Collection<AppStateRecord>, group: PreferenceGroup): List<AppStateRecord> =
    records.filter { it.cluster != group.typeNameOfKey() }

/**
 * requireNotNull throws IllegalArgumentException for anonymous or local classes, whose
 * qualifiedName is null.
 */
internal fun PreferenceKey<*>.typeNameOf(): String = requireNotNull(this::class.qualifiedName)

internal fun PreferenceGroup.typeNameOfKey(): String = requireNotNull(this::class.qualifiedName)

// Drops the first record stored for the key and appends a freshly encoded one.
internal fun <T> Collection<AppStateRecord>.editState(
    key: PreferenceKey<T>,
    value: T,
): Collection<AppStateRecord> {
    val match = findMatching(this, key)
    val previousEntries = filter { it != match }
    val savedValue = AppStateRecord(
        key = key.typeNameOf(),
        cluster = key.invalidationCluster?.typeNameOfKey(),
        encoded = encodeValue(key, value),
    )
    return previousEntries + savedValue
}
