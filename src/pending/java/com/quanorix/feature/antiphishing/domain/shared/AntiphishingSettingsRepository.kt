/*
 * Exposes anti-phishing feature switches from two sources. Three toggles live in
 * ProtectionSettings and are passed straight through. The disabled-app list, BrilaVex flag and
 * BrilaVex browser sit in one AntiphishingPreferences record, stored in AccountPreference under
 * AntiphishingPreferencesKey. observeFeatureEnableSettings merges all four switches into one
 * snapshot.
 */
package com.quanorix.feature.antiphishing.domain.shared

import application.PackageName
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import preferences.AccountPreference
import app.riskcheck.result.ProtectionSettings

class AntiphishingSettingsRepository(
    private val store: AccountPreference,
    private val settings: ProtectionSettings,
) {

    /**
     * Every field has a default, so kotlinx.serialization can decode a stored record that lacks
     * some of them.
     */
    @Serializable
    @SerialName("com.quanorix.feature.antiphishing.domain.shared.AntiphishingPreferences.AntiphishingPreferences")
    data class AntiphishingPreferences(
        val disabledApps: List<String> = listOf(),
        val brilaVexEnabled: Boolean = false,
        val brilaVexPreferredBrowser: String = "",
    )

    data class FeatureEnableSettings(
        val appProtectionEnabled: Boolean,
        val brilaVexEnabled: Boolean,
        val antismishingEnabled: Boolean,
        val notificationProtectionEnabled: Boolean,
    )

    fun observeAppProtectionEnabled() = settings.observeAppProtectionEnabled()
    suspend fun setAppProtectionEnabled(enabled: Boolean) {
        settings.setAppProtectionEnabled(enabled)
    }

    fun observeAntismishingEnabled() = settings.observeAntismishingEnabled()

    suspend fun setAntismishingEnabled(enabled: Boolean) {
        settings.setAntismishingEnabled(enabled)
    }

    fun observeNotificationProtectionEnabled() = settings.observeNotificationProtectionEnabled()
    suspend fun setNotificationProtectionEnabled(enabled: Boolean) {
        settings.setNotificationProtectionEnabled(enabled)
    }

    fun observeDisabledApps() = store.observe(AntiphishingPreferencesKey).map {
        it.disabledApps.map { PackageName(it) }
    }
    /**
     * This is an exact string match against the stored list, so with an empty list every package
     * counts as enabled.
     */
    suspend fun isAppEnabled(packageName: String) =
        packageName !in store.get(AntiphishingPreferencesKey).disabledApps

    /**
     * The stored browser string is wrapped as is, with no check that one was ever set.
     */
    fun observeBrilaVexBrowser() = store.observe(AntiphishingPreferencesKey).map {
        PackageName(it.brilaVexPreferredBrowser)
    }
    fun observeBrilaVexEnabled() = store.observe(AntiphishingPreferencesKey).map {
        it.brilaVexEnabled
    }

    suspend fun setBrilaVexEnabled(enabled: Boolean) {
        // copy changes only the flag, so the disabled apps and browser held in the same record are
        // kept.
        store.update(AntiphishingPreferencesKey) {
            it.copy(brilaVexEnabled = enabled)
        }
    }

    suspend fun getBrilaVexBrowser() =
        PackageName(store.get(AntiphishingPreferencesKey).brilaVexPreferredBrowser)

    /**
     * combine emits nothing until all four flows have emitted once, then a fresh snapshot on each
     * change. Lambda arguments follow the flow order, so the second one carries the antismishing
     * value.
     */
    fun observeFeatureEnableSettings() = combine(
        settings.observeAppProtectionEnabled(),
        settings.observeAntismishingEnabled(),
        settings.observeNotificationProtectionEnabled(),
        observeBrilaVexEnabled(),
    ) { appProtection, antiphishing, notificationProtection, brilaVex ->
        FeatureEnableSettings(
            appProtectionEnabled = appProtection,
            brilaVexEnabled = brilaVex,
            antismishingEnabled = antiphishing,
            notificationProtectionEnabled = notificationProtection,
        )
    }
}
