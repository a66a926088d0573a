/*
 * Turns a policy JSON string into two preference snapshots and merges them. submit parses the
 * text, descends to policy.data, and builds one snapshot from the eesa settings and one from the
 * standalone exclusions. It merges both through the client and returns true.
 * IllegalArgumentException, which covers kotlinx JSON parse errors and non-object elements read
 * through jsonObject, and NoSuchElementException are logged and yield false; anything else is
 * rethrown.
 */
package app.backup

import java.util.NoSuchElementException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import app.licensing.logging.Logger2

/**
 * Reads the ｢policy/data｣ tree of a policy JSON document and merges its
 * eesa settings and standalone exclusions through [PreferenceMerger].
 */
class PolicySubmitter(
    private val client: PreferenceMerger,
    private val logger: Logger2,
) {
    suspend fun submit(json: String): Boolean {
        try {
            val data = extractPolicy(json)
            val settings = buildEesaSettings(data)
            val exclusions = buildExclusions(data)
            client.merge(settings, exclusions)
            return true
        } catch (e: Exception) {
            when (e) {
                is IllegalArgumentException, is NoSuchElementException -> {
                    logger.errorThrowable("43385eed21271b2e10cf6478e6c5e61a2829991bf588f5d5f80d2a9a5a016c3d", e)
                }

                else -> throw e
            }
        }
        return false
    }

    private fun extractPolicy(json: String): JsonElement = Json.parseToJsonElement(json)
        .requireItem("policy").requireItem("data")

    private fun buildEesaSettings(data: JsonElement): PreferenceSnapshot {
        val eesa = data.findItem("eesa")
        // Each child of eesa must carry a settings object, and all of their entries are flattened
        // into one map. When keys repeat, associate keeps the last one, so
        // {"a":{"settings":{"x":1}},"b":{"settings":{"x":2}}} gives {"x":2}.
        val eesaSettingsMap = eesa?.jsonObject?.entries?.flatMap {
            it.value.requireItem("settings").jsonObject.entries
        }?.associate { it.key to it.value } ?: emptyMap()

        return wrap(
            PreferenceReader(
                JsonObject(eesaSettingsMap),
            ),
        )
    }

    private fun buildExclusions(data: JsonElement): PreferenceSnapshot {
        val standaloneItem = data.findItem("standalone")
        // Only a missing standalone item falls back to an empty map. Once standalone is present,
        // the Settings and ExclusionsManagement items are required, with capital letters as
        // written.
        val exclusions = standaloneItem
            ?.requireItem("Settings")
            ?.requireItem("ExclusionsManagement")
            ?.jsonObject
            ?: emptyMap()

        return wrap(
            PreferenceReader(
                configJson = JsonObject(exclusions),
            ),
        )
    }
}
