package com.quanorix.feature.antivirus.domain.onpowerbuttonscan.settings

import app.flow2.UserPreferenceStore as PreferenceStore
import com.quanorix.core.datastore.universal.entity.UserPreferenceKey
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.builtins.serializer

/**
 * Stores and exposes the power-button scan enabled flag.
 *
 * @property dataStore Preferences store backing the enabled flag.
 * @property defaultEnabled Fallback enabled flag when the preference is absent; false when empty.
 */
internal class OnPowerButtonScanPreferences(
    private val dataStore: PreferenceStore,
    val defaultEnabled: Optional<Boolean>,
) {
    class OnPowerButtonScanEnabledPreferencesKey(onPowerButtonScanEnabled: Boolean) :
        UserPreferenceKey<Boolean>(onPowerButtonScanEnabled, Boolean.serializer())

    /**
     * An empty defaultEnabled falls back to false; the key's default is captured once here, so
     * later reads of defaultEnabled do not change it.
     */
    val enabledKey = OnPowerButtonScanEnabledPreferencesKey(defaultEnabled.orElse(false))

    /**
     * Returns a Flow emitting the current power-button scan enabled state.
     */
    fun observeEnabled(): Flow<Boolean> {
        /**
         * Emits the key's default until a value has been stored.
         */
        return dataStore.mapSafely(enabledKey).filterNotNull()
    }
}
