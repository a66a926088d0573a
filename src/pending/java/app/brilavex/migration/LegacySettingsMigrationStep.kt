/*
 * Copies the legacy BrilaVex settings into the antiphishing preferences during settings migration.
 * With no legacy store, migrate does nothing; otherwise it reads one snapshot and writes its
 * enabled flag and preferred browser into the preferences entry.
 */
package app.brilavex.migration

import androidx.datastore.core.DataStore
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingPreferencesKey
import java.util.Optional
import kotlinx.coroutines.flow.first
import priority.MigrationStepPriority
import settings.migration.LegacyMigrationStep
import settings.migration.SettingLookup
import settings.migration.SettingUpdater

class LegacySettingsMigrationStep(
    private val settingsSource: Optional<DataStore<BrilaVexLegacySettings>>
) : LegacyMigrationStep {

    override val priority: MigrationStepPriority = MigrationStepPriority(7)

    override suspend fun migrate(lookup: SettingLookup, updater: SettingUpdater) {
        // An empty Optional means there is no legacy store, so the preferences stay untouched.
        if (!settingsSource.isPresent) return

        // first() suspends until the store emits its current value, then stops collecting.
        val legacySettings = settingsSource.get().data.first()
        // copy keeps all other fields; both BrilaVex fields are overwritten even when the legacy
        // values are only the data class defaults.
        updater.update(AntiphishingPreferencesKey) { settings ->
            settings.copy(
                brilaVexEnabled = legacySettings.enabled,
                brilaVexPreferredBrowser = legacySettings.preferredBrowserPackageName
            )
        }
    }
}
