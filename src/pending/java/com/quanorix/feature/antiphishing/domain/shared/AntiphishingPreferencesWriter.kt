/*
 * Connects the stored antiphishing preferences with backup import and export. On import, intercept
 * reads the link scanner flag, the preferred browser and the disabled app list from the reader and
 * merges them into the stored preferences. On default export, interceptDefault reads the stored
 * preferences and writes the same three values under the HOME target. Both directions share the
 * key constants, and each list item is wrapped as an entry with a "value" field, so the put and
 * read helpers must stay in step.
 */
package com.quanorix.feature.antiphishing.domain.shared

import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettings.AntiphishingPreferences
import app.flow2.UserPreferenceStore
import app.backup.ExportBuilder
import app.backup.PreferenceInterceptor
import app.backup.PreferenceReader
import app.backup.SourceType
import app.backup.StorageTarget
import app.backup.buildExport

class AntiphishingPreferencesWriter(private val store: UserPreferenceStore) :
    PreferenceInterceptor {
    override suspend fun intercept(reader: PreferenceReader, source: SourceType) {
        // Values missing in the reader keep the stored ones
        store.updateData(AntiphishingPreferencesKey) { preferences ->
            val brilaVexEnabled =
                reader.getBoolean(KEY_LINK_SCANNER_ENABLED)
                    ?: preferences.brilaVexEnabled
            val brilaVexPreferredBrowser =
                reader.getRawValue(KEY_LINK_SCANNER_PREFERRED_BROWSER)
                    ?: preferences.brilaVexPreferredBrowser
            // A list item without a "value" field becomes an empty string through readStringValue
            // instead of being dropped.
            val disabledApps =
                reader.getList(KEY_DISABLED_APPS) { it.readStringValue() }
                    ?: preferences.disabledApps
            // Fields not covered by the backup keys are carried over unchanged by copy.
            preferences.copy(
                disabledApps = disabledApps,
                brilaVexEnabled = brilaVexEnabled,
                brilaVexPreferredBrowser = brilaVexPreferredBrowser
            )
        }
    }

    override suspend fun interceptDefault(source: SourceType) =
        store.getData(AntiphishingPreferencesKey).let { preferences ->
            buildExport {
                configureHome(preferences)
            }
        }

    private fun ExportBuilder.configureHome(preferences: AntiphishingPreferences) = collectFrom(StorageTarget.HOME) {
        preferences.writeSettings(this)
    }

    private fun AntiphishingPreferences.writeSettings(builder: ExportBuilder) {
        with(builder) {
            putBoolean(KEY_LINK_SCANNER_ENABLED, brilaVexEnabled)
            putString(KEY_LINK_SCANNER_PREFERRED_BROWSER, brilaVexPreferredBrowser)
            putList(KEY_DISABLED_APPS, disabledApps) { putStringValue(it) }
        }
    }

    /**
     * This must use the same field name as readStringValue, or exported lists could not be read
     * back.
     */
    private fun ExportBuilder.putStringValue(value: String) {
        putString("value", value)
    }

    private fun PreferenceReader.readStringValue(): String {
        return getRawValue("value").orEmpty()
    }

    companion object {
        private const val KEY_LINK_SCANNER_ENABLED = "ANTIPHISHING_LINK_SCANNER_ENABLED"
        private const val KEY_LINK_SCANNER_PREFERRED_BROWSER =
            "ANTIPHISHING_LINK_SCANNER_PREFERRED_BROWSER"
        private const val KEY_DISABLED_APPS = "ANTIPHISHING_DISABLED_APPS"
    }
}
