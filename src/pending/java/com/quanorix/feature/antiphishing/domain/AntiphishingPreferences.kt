package com.quanorix.feature.antiphishing.domain

import com.quanorix.core.datastore.universal.entity.UserPreferenceKey
import kotlinx.serialization.Serializable
import unnamed.a25
import unnamed.q9d
import unnamed.y15

/**
 * User preferences related to Antiphishing.
 */
class AntiphishingPreferences(
    private val userPreferenceStore: q9d,
) {
    /**
     * Observes whether app protection is enabled, including its changes.
     */
    fun observeAppProtection(): y15 =
        AntiphishingPreferencesEnabledFlow(
            userPreferenceStore.c(AntiphishingPreferencesKey)
        )

    /**
     * Checks if a specific app is protected, i.e. not in the list of disabled apps.
     */
    suspend fun isAppProtected(packageName: String): Boolean =
        userPreferenceStore.b(AntiphishingPreferencesKey)
            .let { !(it as AntiphishingPreferences).disabledApps.contains(packageName) }

    /**
     * Maps each stored preferences value to its enabled flag. Repeated equal flags are forwarded
     * too, since nothing filters them.
     */
    private class AntiphishingPreferencesEnabledFlow(
        private val upstream: y15,
    ) : y15 {
        override suspend fun a(collector: a25) {
            upstream.a(AntiphishingPreferencesEnabledCollector(collector))
        }

        private class AntiphishingPreferencesEnabledCollector(
            private val collector: a25,
        ) : a25 {
            override suspend fun d(value: Any?) {
                // The cast holds because the upstream reads AntiphishingPreferencesKey, whose data
                // is this class.
                collector.d((value as AntiphishingPreferences).isAppProtectionEnabled)
            }
        }
    }

    /**
     * With the defaults, protection is off and the list is empty, so isAppProtected returns true
     * for every package.
     */
    @Serializable
    private data class AntiphishingPreferences(
        val isAppProtectionEnabled: Boolean = false,
        val disabledApps: List<String> = emptyList(),
    )

    /**
     * Key for preferences related to Antiphishing.
     */
    private object AntiphishingPreferencesKey : UserPreferenceKey<AntiphishingPreferences>(
        default = AntiphishingPreferences(), // Default values
        serialization = AntiphishingPreferences.serializer(),
    )
}
