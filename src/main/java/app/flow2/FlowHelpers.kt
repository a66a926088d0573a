/*
 * Reads and updates preference values kept as JSON strings in a list of records, each keyed by the
 * simple class name of its preference object. Reading takes the flow's first snapshot, finds the
 * matching record and decodes it with the preference's serializer, falling back to its default.
 * Updating decodes the current value the same way, passes it to a caller transform, then drops the
 * old record and appends a newly encoded one. Both paths derive the key through simpleNameOf, so
 * one record both reads and writes share.
 */
package app.flow2

import datastore.PersistedUserPreference
import com.quanorix.core.datastore.universal.entity.UserPreferenceKey
import kotlinx.serialization.KSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

private typealias UserPreference = UserPreferenceKey<*>

/**
 * Suspends until the flow emits once, and reads only that snapshot. A missing record and an empty
 * string both yield pref.default.
 */
internal suspend fun Flow<PersistedUserPreference>.resolveValueAsync(pref: UserPreference): Any? {
    val flow = this
    val match = flow.awaitMatchAsync(pref)
    return pref.decodeValue(match?.encoded)
}

// Takes the first emitted snapshot and looks up the record stored for [pref].
private suspend fun Flow<PersistedUserPreference>.awaitMatchAsync(
    pref: UserPreference,
): PersistedUserPreference.UserPreferenceRecord? {
    return first().records.findMatch(pref)
}

internal fun Iterable<PersistedUserPreference.UserPreferenceRecord>.findMatch(
    pref: UserPreference,
): PersistedUserPreference.UserPreferenceRecord? {
    // The record key must equal the simple name that mutatePutEntry writes. When several records
    // match, only the first is returned.
    return firstOrNull { record -> record.key == pref.simpleNameOf() }
}

// A missing or empty value yields the default; undecodable data is an error.
internal fun UserPreference.decodeValue(encoded: String?): Any? {
    val default = this.default
    if (encoded != null && encoded.isNotEmpty()) {
        try {
            return Json.decodeFromString(serialization, encoded)
        } catch (e: SerializationException) {
            // error throws IllegalStateException, so corrupt stored data fails the call instead of
            // quietly turning into the default.
            error("$e invalid data $encoded stored for $this")
        }
    }
    return default
}

private fun UserPreference.encodeValue(value: Any?): String {
    // The cast is unchecked, so a value of the wrong type fails only when the serializer runs.
    return Json.encodeToString(serialization as KSerializer<Any?>, value)
}

// Read-modify-write of the value stored for [pref] within the record list.
internal suspend fun Collection<PersistedUserPreference.UserPreferenceRecord>.updateEntries(
    pref: UserPreference,
    transform: suspend (Any?) -> Any?,
): List<PersistedUserPreference.UserPreferenceRecord> {
    val records = this
    val match = records.findMatch(pref)
    // The transform sees the default when no record exists yet, so the first write starts from it.
    val current = pref.decodeValue(match?.encoded)
    val updated = transform(current)
    return records.mutatePutEntry(match, pref, updated)
}

// Drops the stale record for [pref] and appends the freshly encoded one.
private fun Collection<PersistedUserPreference.UserPreferenceRecord>.mutatePutEntry(
    existing: PersistedUserPreference.UserPreferenceRecord?,
    pref: UserPreference,
    value: Any?,
): List<PersistedUserPreference.UserPreferenceRecord> {
    val records = this
    // Equality removes the matched record and any equal copies, and the new record goes last. For
    // example, [a, p, b] becomes [a, b, p'].
    return records
        .filter { record -> record != existing }
        .plus(
            PersistedUserPreference.UserPreferenceRecord(
                key = pref.simpleNameOf(),
                encoded = pref.encodeValue(value),
            )
        )
}

private fun UserPreference.simpleNameOf(): String {
    // Anonymous objects have no simple name, so they fail here with IllegalArgumentException.
    return requireNotNull(this::class.simpleName)
}
