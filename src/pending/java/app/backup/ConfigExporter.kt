/*
 * Exports the current settings for a mode as a JSON backup file. backupFile moves onto the
 * dispatcher held by the injected preferences, has buildConfig pick the builder for the mode, and
 * only then opens the writer for that mode. For HOME, the exported settings object is serialized,
 * passed to the uploader, and the returned string is stored. For BUSINESS, the object is embedded
 * directly. An IOException is logged and reported as false, while every other exception propagates
 * to the caller.
 */
package app.backup

import app.charsets.c_2
import threading.ConfigProvider as AppPreferences
import files.createBufferedWriter
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import app.licensing.logging.Logger2
import app.backup.ByteUploader

/**
 * Builds the configuration document for a mode from [source] and writes it
 * to a backup file.
 */
class ConfigExporter(
    private val source: SettingsExporter,
    private val uploader: ByteUploader,
    private val logger: Logger2,
    private val dispatcher: AppPreferences,
) {
    /**
     * FileOutputStream truncates an existing file when it opens, which is why backupFile calls
     * this only after the config string is ready.
     */
    private fun openWriter(
        file: File,
        type: InputTypeFlags,
    ): BufferedWriter = when (type) {
        InputTypeFlags.HOME -> BufferedWriter(OutputStreamWriter(FileOutputStream(file), c_2.b), DEFAULT_BUFFER_SIZE)
        InputTypeFlags.BUSINESS -> file.createBufferedWriter()
    }

    private fun fillConfigData(config: JsonObject, builder: JsonObjectBuilder) {
        builder.put("data", config)
    }

    private fun fillConfigString(data: String, builder: JsonObjectBuilder) {
        builder.put("data", data)
    }

    private suspend fun buildBusinessConfig(): String {
        val json = buildJsonObject {
            val config = source.exportForMode(
                backend = SourceType.LOCAL,
                inputType = InputTypeFlags.BUSINESS,
            )
            // Produces {"configuration":{"data":{...settings...}}}, with the exported object
            // nested as-is.
            putJsonObject("configuration") { fillConfigData(config, this) }
        }
        return json.toString()
    }

    private suspend fun buildHomeConfig(): String {
        val json = buildJsonObject {
            val config = source.exportForMode(
                backend = SourceType.LOCAL,
                inputType = InputTypeFlags.HOME,
            )
            // The settings are sent as bytes in charset c_2.c, and the string that upload returns
            // takes their place, giving {"configuration":{"data":"<returned string>"}}.
            val bytes = config.toString().toByteArray(c_2.c)
            val data = uploader.upload(bytes)
            putJsonObject("configuration") { fillConfigString(data, this) }
        }
        return json.toString()
    }

    /**
     * The when has no else branch, so a new InputTypeFlags constant needs a branch both here and
     * in openWriter.
     */
    private suspend fun buildConfig(type: InputTypeFlags): String = when (type) {
        InputTypeFlags.HOME -> buildHomeConfig()
        InputTypeFlags.BUSINESS -> buildBusinessConfig()
    }

    suspend fun backupFile(file: File, type: InputTypeFlags): Boolean = withContext(dispatcher.dispatcher) {
        try {
            // The config is built before the file is opened, and truncated, so a failure while
            // building or uploading leaves an existing backup as it was.
            val config = buildConfig(type)
            openWriter(file, type).use { writer ->
                writer.write(config)
            }
            // This is a labelled return from the withContext lambda, so the trailing false is
            // reached only through the catch.
            return@withContext true
        } catch (e: IOException) {
            logger.errorThrowable("Failed to create a backup file", e)
        }
        // Reached only after an IOException has been logged; other exceptions, including
        // cancellation, leave withContext unhandled.
        false
    }
}
