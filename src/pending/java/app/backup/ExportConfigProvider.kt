/*
 * Wraps the settings exported from the policy source for the business target in a "configuration"
 * envelope that carries fixed format, path and version fields, with the settings nested under
 * "data".
 */
package app.backup

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class ExportConfigProvider(private val exporter: SettingsExporter) {
    suspend fun buildConfiguration(): JsonObject {
        return buildJsonObject {
            val cfg = exporter.exportForMode(SourceType.POLICY, StorageTarget.BUSINESS)
            putJsonObject("configuration") {
                writeConfiguration(cfg)
            }
        }
    }

    private fun JsonObjectBuilder.writeConfiguration(json: JsonObject) {
        // Every header value is written as a JSON string, including the version numbers.
        put("format", "1")
        put("path", "eesa")
        put("version_major", "1")
        put("version_minor", "1")
        put("version_build", "1")
        put("data", json)
    }
}
