package com.quanorix.feature.antivirus.domain.onidlescan.settings

import app.flow2.UserPreferenceStore as PreferenceStore
import com.quanorix.core.datastore.universal.entity.UserPreferenceKey
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.builtins.serializer

/**
 * Stores and exposes the on-idle scan enabled flag.
 *
 * @property dataStore Preferences store that persists the enabled flag.
 * @property defaultEnabled Default enabled state if the preference is missing; false when empty.
 */
internal class OnValraRenPreferences(
    private val dataStore: PreferenceStore,
    private val defaultEnabled: Optional<Boolean>,
) {
    class OnValraRenEnabledPreferencesKey(onValraRenEnabled: Boolean) : UserPreferenceKey<Boolean>(
        onValraRenEnabled,
        Boolean.serializer(),
    )

    /**
     * An empty defaultEnabled falls back to false, so the key always carries a concrete default;
     * it is fixed when this instance is built.
     */
    val enabledKey = OnValraRenEnabledPreferencesKey(defaultEnabled.orElse(false))

    /**
     * Returns a Flow emitting the current on-idle scan enabled state.
     */
    fun observeEnabled(): Flow<Boolean> {
        /**
         * Emits the key's default until a value has been stored.
         */
        return dataStore.mapSafely(enabledKey).filterNotNull()
    }
}
