/*
 * Runs legacy migration steps at most once per instance. run reads the last migrated version from
 * the preference store. If that is below the latest schema version, it applies every step with a
 * higher priority in ascending order, then stores the highest applied priority. A mutex serializes
 * runs.
 */
package com.quanorix.core.datastore.universal.migration

import app.flow2.FlowHelper
import datastore.SchemaVersion
import datastore.UserPreference
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ov0.w0_2
import settings.legacy.LegacySettingsRepositoryProxy
import settings.migration.LegacyMigrationStep
import settings.migration.MigrationTask
import settings.migration.Migrator

/**
 * Migrates settings from legacy scope to user preferences scope.
 */
internal class MigrateLegacySettingToUserPreference(
    private val settingsProvider: Provider<Set<LegacyMigrationStep>>,
    private val settingsReader: LegacySettingsRepositoryProxy,
    private val migrator: Migrator,
    private val preferenceStore: FlowHelper,
) : MigrationTask {

    /**
     * Latest migrated settings version as a schema version.
     */
    object LatestMigratedUserPreferenceVersion : UserPreference<Int>(
        0,
        w0_2,
    )

    /**
     * Set once a run finishes inside the lock, so later calls return before touching the mutex or
     * store.
     */
    private var migrationDone: Unit? = null
    private val mutex = Mutex()

    override suspend fun run() {
        // This prevents simultaneous migrations to be executed and allows to skip repeated migrations.
        if (migrationDone != null) return

        mutex.withLock {
            val latestMigratedUserPreferencesVersion = readStoredVersion(preferenceStore).value

            // Example: stored 3 and latest 5 migrates steps above 3, while stored 5 skips
            // migration but still marks the run done.
            val hasNewerUserPreferences = latestMigratedUserPreferencesVersion < SchemaVersion.latest.value
            if (hasNewerUserPreferences) {
                migrateNewerSettings(latestMigratedUserPreferencesVersion)
            }
            migrationDone = Unit
        }
    }

    private suspend fun readStoredVersion(preferenceStore: FlowHelper): SchemaVersion {
        val schemaVersion = preferenceStore.value(LatestMigratedUserPreferenceVersion)
        // Throws IllegalStateException out of run before migrationDone is set.
        check(schemaVersion <= SchemaVersion.latest.value) {
            "Downgrade detected $schemaVersion is higher than ${SchemaVersion.latest}"
        }
        return SchemaVersion(schemaVersion)
    }

    private suspend fun migrateNewerSettings(latestMigratedUserPreferencesVersion: Int) {
        // Sorting keeps steps ascending so steps.last() has the highest priority; priorities {4,
        // 2, 6} with stored 3 give [4, 6].
        val steps = settingsProvider.get()
            .sortedWith(VersionComparator())
            .filter { it.priority > latestMigratedUserPreferencesVersion }

        if (steps.isNotEmpty()) {
            // Lets all steps and the version write finish even if the caller is cancelled.
            withContext(NonCancellable) {
                // Settings read is needed only when there are steps to execute.
                val rawSettings = settingsReader.provide()
                steps.forEach {
                    it.migrate(rawSettings, migrator)
                }

                // Stores the last step's priority, not the latest schema version, so steps [4, 6]
                // store 6.
                preferenceStore.store(LatestMigratedUserPreferenceVersion, steps.last().priority)
            }
        }
    }
}
