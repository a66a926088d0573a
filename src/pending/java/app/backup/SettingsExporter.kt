/*
 * Merges the settings objects built by every interceptor into one JSON object. For HOME the result
 * is flat; for BUSINESS it is grouped under each builder's category name. Each interceptor
 * supplies a default builder for the source, and builders that return null for the target are
 * skipped. Both paths run on the provider's dispatcher and fail on duplicate keys.
 */
package app.backup

import app.backup.StorageTarget.BUSINESS
import app.backup.StorageTarget.HOME
import app.dispatch.DispatcherProvider
import javax.inject.Provider
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject

class SettingsExporter(
    private val store: Provider<Iterable<SettingsInterceptor>>,
    private val exportBuilder: DispatcherProvider
) {
    suspend fun exportForMode(source: SourceType, target: StorageTarget): JsonObject =
        when (target) {
            HOME -> exportHome(source)
            BUSINESS -> exportBusiness(source)
        }

    private suspend fun exportHome(source: SourceType) = withContext(exportBuilder.dispatcher()) {
        buildJsonObject {
            store
                .get()
                .forEach {
                    val defaultBuilder = it.interceptDefault(source)
                    // A null result skips only this interceptor; return@forEach moves on to the
                    // next one.
                    val config = defaultBuilder.buildFor(HOME) ?: return@forEach
                    config.forEach {
                        // put returns the previous value, so a non-null result means an earlier
                        // object already wrote this key. For example, two interceptors that both
                        // emit "theme" make the export fail.
                        if (put(it.key, it.value) != null) {
                            error("Non unique export key: ${it.key}")
                        }
                    }
                }
        }
    }

    private suspend fun exportBusiness(source: SourceType) = withContext(exportBuilder.dispatcher()) {
        buildJsonObject {
            store.get()
                .mapNotNull { interceptor ->
                    val defaultBuilder = interceptor.interceptDefault(source)
                    // Pairs each built object with its category, or with null when the builder has
                    // no name. groupBy then collects all unnamed objects under one null key.
                    defaultBuilder.buildFor(BUSINESS)?.let { pref ->
                        defaultBuilder.name?.let(::PreferenceCategory) to pref
                    }
                }
                .groupBy({ it.first }, { it.second })
                .forEach { pair -> writeCategoryIfPresent(pair.key?.value, pair.value) }
        }
    }

    private fun JsonObjectBuilder.writeCategoryIfPresent(id: String?, list: List<JsonObject>) {
        if (id != null) {
            putJsonObject(id) {
                list.writeSettings(this)
            }
            return
        }
        // This is reached only by the null-category group, so any BUSINESS settings from an
        // unnamed builder fail the whole export.
        error("User preferences category missing")
    }

    private fun List<JsonObject>.writeSettings(configBuilder: JsonObjectBuilder) {
        configBuilder.putJsonObject("settings") {
            checkUniqueKeys(this)
        }
    }

    /**
     * Keys must be unique within one category's "settings" object, but the same key may appear in
     * different categories.
     */
    private fun List<JsonObject>.checkUniqueKeys(configBuilder: JsonObjectBuilder) {
        forEach {
            it.forEach { data ->
                if (configBuilder.put(data.key, data.value) != null) {
                    error("Non unique export key: ${data.key}")
                }
            }
        }
    }
}
