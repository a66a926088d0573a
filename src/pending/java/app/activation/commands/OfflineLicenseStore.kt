/*
 * Handles a pending command that carries offline license bytes: it writes them to a cache file and
 * passes that file's path to the license server's import, which runs on the preferences'
 * dispatcher. SuccessMapper and toError then turn the outcome into a command result. A Unit value
 * becomes a skipped result, and any Throwable becomes one fixed failure code.
 */
package app.activation.commands

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.command4.PendingCommand.BaseCommand
import app.command4.PendingCommand.ByteArrayCommand
import app.command4.PendingCommand.ExecutionResult
import app.commands.CommandHandler
import app.license.LicenseServer
import com.quanorix.framework.android.IAndroidApi
import app.logs.LogCodes
import threading.ConfigProvider as AppPreferences
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import device2.FileUtils
import io.reactivex.rxjava3.functions.Function
import java.io.File
import storage2.StoragePaths
import tu0.r_2

class OfflineLicenseStore(
    private val server: LicenseServer,
    private val storage: StoragePaths,
    private val source: AppPreferences
) : CommandHandler, IAndroidApi {

    // Writes the license bytes to a temporary file and hands its path to the server.
    override fun handle(cmd: BaseCommand): Maybe<ExecutionResult> {
        // Any other BaseCommand subtype makes this cast throw ClassCastException.
        val license = cmd as ByteArrayCommand

        return writeLicenseAsync(
            license.getBytes()
        ).t { path ->
            r_2.b(source.dispatcher) {
                server.importLicense(path)
            }
        }
            .A(SuccessMapper)
            .F(::toError)
            .R()
    }

    private fun writeLicenseFile(logLocation: ByteArray): String {
        // The file name is fixed, so each call overwrites the same file in the cache directory.
        val logFile = File(storage.getCachePath(), "offlineLicense.tmp")
        FileUtils.writeBytes(logFile.canonicalPath, logLocation)
        // This returns the same canonical path that was written to, so the server imports exactly
        // that file.
        return logFile.canonicalPath
    }

    fun writeLicenseAsync(logLocation: ByteArray): Single<String> {
        return Single.x {
            writeLicenseFile(logLocation)
        }.P(Schedulers.d())
            .C(AndroidSchedulers.d())
    }

    /**
     * The throwable is discarded, and every failure maps to offlineLicenseError.
     */
    private fun toError(e: Throwable): ExecutionResult {
        return ExecutionResult.FailedResult(LogCodes.offlineLicenseError)
    }

    private object SuccessMapper : Function<Unit, ExecutionResult> {
        override fun apply(unit: Unit): ExecutionResult {
            return ExecutionResult.SkippedResult.INSTANCE
        }
    }

    companion object
}
