/*
 * Binds one settings category to backup import and export. intercept wraps the incoming reader as
 * a snapshot and loads each setting of the category into the settings repository. interceptDefault
 * builds a snapshot named by the category key, whose business-flagged items are saved from the
 * repository. The source type picks the scope for both directions. Instances are made only through
 * the nested factory, which fixes the category key.
 */
package app.detection.exclusions

import app.backup.ExportBuilder
import app.backup.InputTypeFlags
import app.backup.ItemExportBuilder
import app.backup.PreferenceInterceptor
import app.backup.PreferenceReader
import app.backup.PreferenceSnapshot
import app.backup.SourceType
import app.backup.create
import app.backup.wrap
import app.di6.SettingsCategoryFinder
import app.di6.SettingsSupport
import app.inject2.DependencyProvider
import config.store.Scope2
import kotlinx.coroutines.rx3.await
import settings.SettingsRepository

class ExclusionsBinder private constructor(
    private val settings: SettingsRepository,
    private val repository: SettingsCategoryFinder,
    private val categoryKey: String
) : PreferenceInterceptor, DependencyProvider {

    override suspend fun intercept(data: PreferenceReader, other: SourceType) {
        // Both entry points wait for dependenciesReady before reading the category's setting keys.
        dependenciesReady().await()
        val category = data.wrap()
        loadCategory(category, other)
    }

    override suspend fun interceptDefault(target: SourceType): PreferenceSnapshot {
        dependenciesReady().await()
        return create(categoryKey) { registerExclusions(target, it) }
    }

    private fun applyExclusions(snapshot: ExportBuilder, origin: SourceType, exporter: ItemExportBuilder) {
        // Each key of the category is saved into the exporter from the repository, at the scope
        // chosen for the origin.
        repository.findSettingsByCategory(categoryKey).forEach { key ->
            SettingsSupport.saveSetting(exporter, settings, key, toSource(origin))
        }
    }

    private fun loadCategory(category: PreferenceSnapshot, other: SourceType) {
        repository.findSettingsByCategory(categoryKey).forEach {
            SettingsSupport.loadSetting(category, settings, it, toSource(other))
        }
    }

    private fun toSource(origin: SourceType): Scope2 {
        // POLICY data reads and writes engine-scoped values, and LOCAL data application-scoped
        // ones.
        return when (origin) {
            SourceType.POLICY -> Scope2.CONFIG_ENGINE
            SourceType.LOCAL -> Scope2.APPLICATION
        }
    }

    private fun registerExclusions(origin: SourceType, exporter: ItemExportBuilder) {
        // The settings are saved inside collectFrom with the BUSINESS flag, so the default export
        // gathers them under that input type.
        exporter.collectFrom(InputTypeFlags.BUSINESS) { applyExclusions(it, origin, exporter) }
    }

    class ExclusionsBinderFactory(
        private val settings: SettingsRepository,
        private val repository: SettingsCategoryFinder
    ) {
        /**
         * The constructor is private, so every binder gets its repositories from this factory and
         * only the category key varies.
         */
        fun create(categoryKey: String): ExclusionsBinder {
            return ExclusionsBinder(settings, repository, categoryKey)
        }
    }
}
