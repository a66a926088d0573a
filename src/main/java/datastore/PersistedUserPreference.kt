/*
 * Stores user preferences as a serializable collection of records, each a key paired with an
 * encoded string value; explicit serial names fix the names used in serialization.
 */
package datastore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If decoded input has no records field, the empty list default applies.
 */
@Serializable
@SerialName("com.example.core.datastore.universal.entity.PersistedUserPreference")
internal data class PersistedUserPreference(
    val records: Collection<UserPreferenceRecord> = emptyList()
) {
    @Serializable
    @SerialName("com.example.core.datastore.universal.entity.PersistedUserPreference.UserPreferenceRecord")
    data class UserPreferenceRecord(val key: String, val encoded: String)
}
