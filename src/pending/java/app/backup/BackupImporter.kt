/*
 * Restores settings from a backup file. importBackup reads the whole file on the io dispatcher and
 * builds a PreferenceReader along a path chosen by the StorageTarget. It then switches to the main
 * dispatcher and passes that snapshot to every participant from the injected provider, tagged
 * SourceType.LOCAL. For HOME, the configuration.data value goes through the cipher. For BUSINESS,
 * the settings of every section under configuration.data are merged. An IOException,
 * IllegalArgumentException or NoSuchElementException is logged and gives false.
 */
package app.backup

import app.crypto.BackupCipher
import threading.ConfigProvider as AppPreferences
import app.files.openBufferedReader
import app.licensing.logging.Logger2
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.withContext

class BackupImporter(
    private val entries: javax.inject.Provider<Set<BackupParticipant>>,
    private val cipher: BackupCipher,
    private val logger: Logger2,
    private val dispatchers: AppPreferences,
) {
    suspend fun importBackup(
        file: File,
        target: StorageTarget,
    ): Boolean =
        withContext(dispatchers.io) {
            try {
                // The file is read fully into memory before parsing, and use closes the reader
                // even if readText throws.
                val contents = openReader(file, target).use { it.readText() }
                val snapshot = loadForMode(contents, target)

                // Participants are reached only after parsing succeeds, so a failed parse leaves
                // all of them untouched. The provider is queried again on each import.
                withContext(dispatchers.main) {
                    entries.get().forEach { entry ->
                        entry.intercept(snapshot, SourceType.LOCAL)
                    }
                }

                true
            } catch (io: IOException) {
                logger.errorThrowable(
                    "Failed to parse the backup file",
                    io,
                )

                false
            } catch (ignored: IllegalArgumentException) {
                logger.errorThrowable(
                    "Failed to parse the backup file",
                    ignored,
                )

                false
            } catch (missing: NoSuchElementException) {
                logger.errorThrowable(
                    "Failed to parse the backup file",
                    missing,
                )

                false
            }
        }

    private fun openReader(
        file: File,
        target: StorageTarget,
    ): BufferedReader =
        when (target) {
            StorageTarget.HOME ->
                FileInputStream(file).bufferedReader(
                    kotlin.text.Charsets.UTF_8,
                )

            StorageTarget.BUSINESS -> file.openBufferedReader()
        }

    private suspend fun loadForMode(
        contents: String,
        target: StorageTarget,
    ): PreferenceReader =
        when (target) {
            StorageTarget.HOME -> loadHome(contents)
            StorageTarget.BUSINESS -> parseBusinessConfig(contents)
        }

    // Business backups keep settings per section; all sections are merged into one object.
    private fun parseBusinessConfig(contents: String): PreferenceReader {
        val root = pv0.b_2.d.f(contents)
        val configuration = requireItem(root, "configuration")
        val data = requireItem(configuration, "data")
        // Keys from all sections share one map, so a duplicate key keeps the value seen last. For
        // example, sections A{x=1} then B{x=2} yield x=2.
        val entries =
            pv0.k_2.h(data)
                .flatMap { (_, section) ->
                    pv0.k_2.h(requireItem(section, "settings")).entries
                }
                .associate { entry -> entry.key to entry.value }

        return PreferenceReader(
            pv0.c0_2(entries),
        )
    }

    // Home backups store the settings as an encrypted JSON string in configuration.data.
    private suspend fun loadHome(contents: String): PreferenceReader {
        val root = pv0.b_2.d.f(contents)
        val configuration = requireItem(root, "configuration")
        val data = requireItem(configuration, "data")
        val encryptedData = pv0.k_2.i(data).a()
        val decryptedData = encryptString(encryptedData)

        return PreferenceReader(
            pv0.k_2.h(decryptedData),
        )
    }

    /**
     * The text is encoded as UTF-8 bytes and passed to cipher.decrypt. The returned bytes are
     * decoded as UTF-8 before being handed to pv0.b_2.d.f.
     */
    private suspend fun encryptString(data: String) =
        pv0.b_2.d.f(
            String(
                bytes = cipher.decrypt(data.toByteArray(kotlin.text.Charsets.UTF_8)),
                charset = kotlin.text.Charsets.UTF_8,
            ),
        )
}
