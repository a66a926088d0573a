/*
 * Keeps one license in either a main file or a sibling ".offline" file, running all file work on
 * the io dispatcher taken from dispatcherProvider. storeLicense writes the chosen file and then
 * deletes the other one. readLicense prefers the main file, passes the raw bytes through
 * LicenseFileCodec.decode and reports which file it found. IOExceptions become LicenseException
 * when storing or clearing, while a failed read is logged and reported as no license.
 */
package com.quanorix.core.licensing.universal.storage

import hp.LicenseException
import app.license2.LicenseFileCodec
import java.io.IOException
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import app.licensing.logging.Logger2
import threading.ConfigProvider as AppPreferences

internal class LicenseFileStorage(
    private val log: Logger2,
    fileName: String,
    private val fileSystem: FileSystem,
    private val dispatcherProvider: AppPreferences,
) {
    private val licenseFile = fileName.toPath()
    /**
     * The offline path is the same name with ".offline" appended, so both files share one
     * directory.
     */
    private val offlineLicenseFile = "$fileName.offline".toPath()

    /**
     * Result of readLicense: None covers both a missing license and a read that failed with
     * IOException.
     */
    sealed interface LicenseReadResult {
        class LicenseData(
            val data: ByteArray,
            val offline: Boolean,
        ) : LicenseReadResult

        data object None : LicenseReadResult
    }

    suspend fun clearLicenseFiles() {
        try {
            withContext(dispatcherProvider.io) {
                fileSystem.delete(licenseFile)
                // With okio's default, deleting a missing file is not an error, so clearing when
                // nothing is stored succeeds.
                fileSystem.delete(offlineLicenseFile)
            }
        } catch (e: IOException) {
            throw LicenseException("Failed to clear license files", e)
        }
    }

    suspend fun readLicense(): LicenseReadResult {
        return try {
            withContext(dispatcherProvider.io) {
                when {
                    // The main file is checked first, so if both files exist the offline one is
                    // ignored.
                    fileSystem.exists(licenseFile) -> {
                        val bytes = fileSystem.source(licenseFile)
                            .buffer()
                            .use { it.readByteArray() }

                        LicenseReadResult.LicenseData(
                            data = LicenseFileCodec.decode(bytes),
                            offline = false,
                        )
                    }
                    fileSystem.exists(offlineLicenseFile) -> {
                        val bytes = fileSystem.source(offlineLicenseFile)
                            .buffer()
                            .use { it.readByteArray() }

                        LicenseReadResult.LicenseData(
                            data = LicenseFileCodec.decode(bytes),
                            offline = true,
                        )
                    }
                    else -> LicenseReadResult.None
                }
            }
        } catch (e: IOException) {
            log.errorThrowable("dc4d2ec173fb70d3029f5393021ddd5f8eb305f5570e3a8c4d15f86344dd89b5", e)
            // Callers get None here, the same as when no file exists.
            LicenseReadResult.None
        }
    }

    suspend fun storeLicense(
        bytes: ByteArray,
        offline: Boolean,
    ) {
        try {
            withContext(dispatcherProvider.io) {
                // This is the main file's directory, which also holds the offline file.
                val directory = licenseFile.parent!!
                if (!fileSystem.exists(directory)) {
                    fileSystem.createDirectories(directory, mustCreate = true)
                }
                if (offline) {
                    fileSystem.sink(offlineLicenseFile)
                        .buffer()
                        .use { it.write(bytes) }
                    // Removes the main file, which readLicense would otherwise return instead of
                    // this offline license.
                    fileSystem.delete(licenseFile)
                } else {
                    fileSystem.sink(licenseFile)
                        .buffer()
                        .use { it.write(bytes) }
                    // Removes any stale offline file so only the newly written variant remains.
                    fileSystem.delete(offlineLicenseFile)
                }
            }
        } catch (e: IOException) {
            throw LicenseException("Failed to store license file", e)
        }
    }
}
