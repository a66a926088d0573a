/*
 * Turns a terms-of-use metadata archive into the highest TermsVersion it lists. The injected
 * BytesDecoder first extracts the file bytes, which are parsed as JSON. Each entry of
 * root.decision_tree.switch.cases contributes its file references, and each reference names a
 * top-level object whose collection.version becomes a TermsVersion. The largest of these by
 * VersionComparator is returned. Malformed JSON, missing keys, wrong shapes and an empty reference
 * list surface as ProcessingException.
 */
package injection4

import app.consent2.TermsVersion
import app.consent2.VersionFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TermsOfUseMetadataParser(private val parser: BytesDecoder) {

    suspend fun parse(metadataArchiveData: ByteArray): TermsVersion {
        val fileData = parser.decode(metadataArchiveData)
        return parseMetadata(fileData)
    }

    private fun parseMetadata(metadataFileData: ByteArray): TermsVersion = try {
        val json = Json.parseToJsonElement(metadataFileData.decodeToString())
        json.readFiles()
            .map { fileRef -> json.readVersion(fileRef) }
            .maxWith(VersionComparator)
    } catch (e: Exception) {
        // Only the two types the JSON walk and maxWith raise are wrapped, and any other exception
        // is rethrown unchanged.
        when (e) {
            is IllegalArgumentException, is NoSuchElementException -> throw ProcessingException("Failed to parse `Terms of Use` metadata.", e)
            else -> throw e
        }
    }

    /**
     * Example: cases [{file:[{reference:"a"},{reference:"b"}]},{file:[{reference:"c"}]}] flattens
     * to ["a","b","c"], and duplicates are kept.
     */
    private fun JsonElement.readFiles(): List<String> =
        getElement("root")
            .getElement("decision_tree")
            .getElement("switch")
            .getElement("cases")
            .jsonArray
            .flatMap { it.getElement("file").jsonArray }
            .map { it.getElement("reference").jsonPrimitive.content }

    /**
     * The key is looked up at the root, so reference "a" reads root["a"]["collection"]["version"].
     */
    private fun JsonElement.readVersion(key: String): TermsVersion =
        getElement(key)
            .getElement("collection")
            .getElement("version")
            .jsonPrimitive
            .content
            .let { version -> TermsVersion(version) }

    /**
     * A missing key throws NoSuchElementException, and jsonObject throws IllegalArgumentException
     * for a non-object. parseMetadata catches both.
     */
    private fun JsonElement.getElement(key: String): JsonElement =
        jsonObject.getOrElse(key) {
            throw NoSuchElementException("No element with key: $key")
        }

    private object VersionComparator : Comparator<TermsVersion> {
        override fun compare(a: TermsVersion?, b: TermsVersion?): Int = a?.value?.compareWith(b?.value)!!

        private fun String?.compareWith(other: String?): Int {
            val a = this?.let {
                TermsVersion(it)
            }
            // Both sides pass through VersionFormatter.format and are then compared as plain
            // strings, so the ordering follows that formatted text.
            return a!!.value.format().compareTo(other.format())
        }

        private fun String?.format(): String {
            val version = this?.let { TermsVersion(it) }
            return VersionFormatter.format(version!!.value)
        }
    }
}
