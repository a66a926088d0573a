/*
 * Applies versioned migration steps that move legacy settings into app state, and after one
 * successful pass skips them for the life of the instance. run checks an in-memory flag, then
 * under the mutex reads the last migrated version, runs only newer steps in priority order and
 * records the highest priority applied. A caller that passed the flag check while another held the
 * lock re-reads the stored version, which by then excludes the steps already applied.
 */
package com.quanorix.core.datastore.universal.migration

import app.callback.Producer
import datastore.DataStoreVersion
import datastore.VersionNumber
import javax.inject.Provider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lu0.o2_2
import ov0.w0_2
import settings.migration.MigrationStep
import settings.migration.MigrationTask
import settings.migration.SettingAccessor
import settings.migration.SubscriptionState

internal class MigrateLegacySettingToAppState(
  private val legacySettings: Provider<Set<MigrationStep>>,
  private val appStateStore: Producer,
  private val legacyStore: SubscriptionState
) : MigrationTask {

  private var migrationDone: Unit? = null

  private val mutex = Mutex()

  override suspend fun run() {
    if (migrationDone != null) {
      return
    }
    mutex.withLock {
      val currentVersion = legacyStore.checkAppStateVersion()
      if (currentVersion.value < VersionNumber.latest.value) {
        migrateLegacySettings(currentVersion)
      }
      migrationDone = Unit
    }
  }

  private suspend fun SettingAccessor.checkAppStateVersion(): VersionNumber {
    val version = read(LatestMigratedAppStateVersion)

    // A stored version above the latest known one throws, so migrationDone stays null and the next
    // run tries again.
    if (version > VersionNumber.latest.value) {
      val message = "Downgrade detected $version is higher than ${VersionNumber.latest}"
      error(message)
    }

    return VersionNumber(version)
  }

  private suspend fun migrateLegacySettings(version: VersionNumber) {
    // Only steps newer than the stored version run, in ascending order.
    val migrations = legacySettings.get()
      .sortedWith(VersionComparator())
      .filter { it.priority > version.value }

    if (migrations.isNotEmpty()) {
      withContext(o2_2.Y) {
        val target = appStateStore.provide()

        migrations.forEach {
          it.migrate(target, legacyStore)
        }

        // For stored version 2 and steps 4, 1, 3, steps 3 then 4 run and 4 is written.
        legacyStore.write(LatestMigratedAppStateVersion, migrations.last().priority)
      }
    }
  }

  private object LatestMigratedAppStateVersion : DataStoreVersion(0, w0_2.a)

  private class VersionComparator : Comparator<MigrationStep> {
    override fun compare(o1: MigrationStep, o2: MigrationStep): Int = compareValues(o1.priority, o2.priority)
  }
}
