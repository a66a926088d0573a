/*
 * Restores detection exclusions and engine settings from two preference snapshots. merge waits for
 * dependencies, copies the settings found in the first snapshot into the exclusion store, then
 * parses the second snapshot's exclusion list into records. Records with an empty label are
 * reported through the logger along with the whole snapshot map. The other records replace any
 * stored rows with the same labels, on the scheduler's dispatcher. publishCategories and
 * collectExclusions are public, but merge runs them in this order and only after the dependency
 * wait finishes.
 */
package app.detection.exclusions

import android.content.Context
import app.backup.PreferenceMerger
import app.backup.PreferenceReader
import app.backup.PreferenceSnapshot
import app.backup.PreferenceCategory
import app.di6.SettingsCategoryFinder
import app.di6.SettingsSupport
import app.inject2.DependencyProvider
import app.licensing.logging.Logger2
import app.licensing.logging.PayloadBuilder
import app.policy.storage.SettingsManager
import com.quanorix.antivirus.detectionexclusions.DetectionExclusionsDatabase
import com.quanorix.commoncore.core.settings.SettingsCategories
import config.store.Scope2
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import storage.ItemRecord
import threading.ConfigProvider as AppPreferences

class ExclusionSync(
    private val context: Context,
    private val exclusionStore: SettingsManager,
    private val categoryRepository: SettingsCategoryFinder,
    private val eventLogger: Logger2,
    private val scheduler: AppPreferences
) : PreferenceMerger, DependencyProvider {

    /**
     * map1 feeds only the settings step and map2 only the exclusions step; neither step starts
     * until the awaited dependenciesReady result completes.
     */
    override suspend fun merge(map1: PreferenceSnapshot, map2: PreferenceSnapshot) {
        dependenciesReady().await()
        publishCategories(map1)
        collectExclusions(map2)
    }

    suspend fun collectExclusions(data: PreferenceSnapshot) {
        // If the snapshot has no exclusion list, this returns before touching the database, so
        // stored exclusions stay as they were.
        val exclusions = data.getList("DetectionExclusions") { parseExclusion(it) } ?: return
        // Entries without an id are reported instead of stored
        val (list, invalidEntries) = exclusions.partition { it.label.isNotEmpty() }
        // The logged payload holds the full snapshot map, not just the bad entries, and the valid
        // entries are stored either way.
        if (invalidEntries.isNotEmpty()) {
            eventLogger.errorPipeline("06ef6a44ad928a2c1c2f1fda0fbcfca3b018e623714ccd523a09bd62137e0f4a") {
                reportExclusions(data, it)
            }
        }
        storeExclusions(list)
    }

    private fun parseExclusion(obj: PreferenceReader): ItemRecord {
        return ItemRecord().apply {
            // A missing Id becomes empty, which sends the record to the error report in
            // collectExclusions; the other fields stay null when absent.
            label = obj.getRawValue("Id").orEmpty()
            category = obj.getRawValue("Path")
            identifier = obj.getRawValue("ThreatName")
            description = obj.getRawValue("Description")
            detail = obj.getRawValue("FileHash")
        }
    }

    private fun reportExclusions(data: PreferenceSnapshot, payload: PayloadBuilder) {
        payload.put("data", data.map2)
    }

    fun publishCategories(data: PreferenceSnapshot) {
        val items = SettingsCategories.entries
            .flatMap { categoryRepository.findSettingsByCategory(PreferenceCategory.requireValue(it.categoryName)) }
            .mapNotNull {
                // Settings with no value in the snapshot at CONFIG_ENGINE scope are dropped. If
                // keys repeat across categories, toMap keeps the last pair.
                val value = SettingsSupport.readSetting(data, it, Scope2.CONFIG_ENGINE)
                value?.let { v -> it to v }
            }
            .toMap()
        // The whole collected map is handed over in a single replaceAll call.
        exclusionStore.replaceAll(items)
    }

    private suspend fun storeExclusions(list: List<ItemRecord>) {
        withContext(scheduler.dispatcher) {
            // Deleting by label before inserting makes a record whose label is already stored
            // replace that row. Rows with other labels are left alone.
            val itemDao = DetectionExclusionsDatabase.getInstance(context).itemDao()
            val labels = list.map { it.label }
            // Delete takes the ids; insert takes the whole records, with path, threat name,
            // description and hash.
            itemDao.delete(labels)
            itemDao.insert(list)
        }
    }
}
