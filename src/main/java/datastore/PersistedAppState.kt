/*
 * Stored application state is a serializable collection of records, defaulting to empty so
 * decoding without a records field yields no records.
 */
package datastore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable application state, stored as a collection of [AppStateRecord] entries.
 */
@Serializable
@SerialName("com.quanorix.core.datastore.universal.entity.PersistedAppState")
internal data class PersistedAppState(
    val records: Collection<AppStateRecord> = emptyList(),
) {
    /**
     * Fixed serial names tie the stored form to these strings rather than to the Kotlin class
     * path.
     */
    @Serializable
    @SerialName("com.quanorix.core.datastore.universal.entity.PersistedAppState.AppStateRecord")
    data class AppStateRecord(
        val key: String,
        val cluster: String?,
        val encoded: String,
    )
}
